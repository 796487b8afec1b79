/*
 * Holds the views of fragment_profile_avatar_info, an image, a name, a description and a toolbar,
 * as final references assigned once in the constructor. Callers get an instance from inflate or
 * bind, both of which delegate to DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Views of layout fragment_profile_avatar_info, by id.
 */
public abstract class FragmentProfileAvatarInfoBinding extends ViewDataBinding {

    public final TextView dragonDesc;
    public final ImageView dragonImage;
    public final TextView dragonName;
    public final Toolbar toolbar;

    /**
     * Parameters arrive in the same order as the fields, matching slots 1 to 4 of the subclass's
     * id table.
     */
    protected FragmentProfileAvatarInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView dragonDesc, ImageView dragonImage, TextView dragonName, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.dragonDesc = dragonDesc;
        this.dragonImage = dragonImage;
        this.dragonName = dragonName;
        this.toolbar = toolbar;
    }

    /**
     * Passing a null root gives a view without layout parameters from a parent.
     */
    public static FragmentProfileAvatarInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_avatar_info, root, attachToRoot);
    }

    public static FragmentProfileAvatarInfoBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

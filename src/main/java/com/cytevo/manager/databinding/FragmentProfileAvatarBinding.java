/*
 * Exposes the four id-bearing views of fragment_profile_avatar to fragment code. The fields are
 * final and filled by the subclass constructor. The two static factories go through
 * DataBindingUtil, which maps the layout to that subclass.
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
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Views of layout fragment_profile_avatar, by id.
 */
public abstract class FragmentProfileAvatarBinding extends ViewDataBinding {

    public final ImageView dragonImage;
    public final TextView dragonName;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected FragmentProfileAvatarBinding(Object bindingComponent, View root, int localFieldCount, ImageView dragonImage, TextView dragonName, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.dragonImage = dragonImage;
        this.dragonName = dragonName;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static FragmentProfileAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_avatar, root, attachToRoot);
    }

    /**
     * The view must come from fragment_profile_avatar: the result is cast to this type on return,
     * so a binding of another layout throws ClassCastException.
     */
    public static FragmentProfileAvatarBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

/*
 * Holds the views of fragment_profile_edit as final fields set once by the subclass: an editable
 * bio with its counter, a change_dragon text, a formats row and a toolbar. The static inflate and
 * bind obtain the instance from DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Views of layout fragment_profile_edit, by id.
 */
public abstract class FragmentProfileEditBinding extends ViewDataBinding {

    /**
     * This bio is an EditText, while the fragment_profile2 binding types its bio as
     * ExpandableTextView, so the same id maps to different classes per layout.
     */
    public final EditText bio;
    public final TextView bioCounter;
    public final TextView changeDragon;
    public final LinearLayout formats;
    public final Toolbar toolbar;

    protected FragmentProfileEditBinding(Object bindingComponent, View root, int localFieldCount, EditText bio, TextView bioCounter, TextView changeDragon, LinearLayout formats, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bio = bio;
        this.bioCounter = bioCounter;
        this.changeDragon = changeDragon;
        this.formats = formats;
        this.toolbar = toolbar;
    }

    public static FragmentProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_edit, root, attachToRoot);
    }

    /**
     * Fails with ClassCastException if the view belongs to a different binding layout.
     */
    public static FragmentProfileEditBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

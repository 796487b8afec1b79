/*
 * Holds the views of the fragment_profile2 layout as final fields, set once by a subclass
 * constructor. inflate and bind get an instance through DataBindingUtil, which picks the concrete
 * class from the layout.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.cytevo.manager.ui.controller.ExpandableTextView;

/**
 * Views of layout fragment_profile2, by id.
 */
public abstract class FragmentProfile2Binding extends ViewDataBinding {

    public final TextView addBio;
    public final ExpandableTextView bio;
    public final Toolbar toolbar;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 0, so no
     * observable fields are tracked.
     */
    protected FragmentProfile2Binding(Object bindingComponent, View root, int localFieldCount, TextView addBio, ExpandableTextView bio, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.addBio = addBio;
        this.bio = bio;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * returned root view itself.
     */
    public static FragmentProfile2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile2, root, attachToRoot);
    }

    public static FragmentProfile2Binding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

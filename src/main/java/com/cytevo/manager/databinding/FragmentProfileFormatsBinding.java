/*
 * Wraps the fragment_profile_formats layout, whose only view with an id is the toolbar. The
 * constructor stores it, and the static factories create or look up the binding through
 * DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Views of layout fragment_profile_formats, by id.
 */
public abstract class FragmentProfileFormatsBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    protected FragmentProfileFormatsBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    /**
     * attachToRoot true adds the inflated root to root; false leaves attaching to the caller.
     */
    public static FragmentProfileFormatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_formats, root, attachToRoot);
    }

    public static FragmentProfileFormatsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

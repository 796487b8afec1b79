/*
 * Holds the four views of the onboarding tip image layout as final fields set once by the
 * protected constructor: a button, an image, and title and description text views. inflate builds
 * the layout from its resource and bind wraps an existing tree, both via DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout fragment_onboarding_tip_image: its views by id.
 */
public abstract class FragmentOnboardingTipImageBinding extends ViewDataBinding {

    public final MaterialButton btnGotIt;
    public final ImageView ivTip;
    public final TextView tvDescription;
    public final TextView tvTitle;

    /**
     * tvDescription comes before tvTitle, and both are TextViews, so reversing them compiles but
     * crosses the fields.
     */
    protected FragmentOnboardingTipImageBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnGotIt, ImageView ivTip, TextView tvDescription, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnGotIt = btnGotIt;
        this.ivTip = ivTip;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    public static FragmentOnboardingTipImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_tip_image, root, attachToRoot);
    }

    public static FragmentOnboardingTipImageBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

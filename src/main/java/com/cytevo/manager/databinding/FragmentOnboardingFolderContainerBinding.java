/*
 * Holds the three views of the onboarding folder container layout, two tip text views and a
 * continue button, in final fields set once by the protected constructor. inflate creates the
 * layout and bind wraps an existing tree; both delegate to DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout fragment_onboarding_folder_container: its views by id.
 */
public abstract class FragmentOnboardingFolderContainerBinding extends ViewDataBinding {

    public final TextView tvTipList;
    public final TextView tvTipGrid;
    public final MaterialButton btnContinue;

    /**
     * tvTipList and tvTipGrid share the TextView type, so passing them in the wrong order compiles
     * and swaps the two fields.
     */
    protected FragmentOnboardingFolderContainerBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTipList, TextView tvTipGrid, MaterialButton btnContinue) {
        super(bindingComponent, root, localFieldCount);
        this.tvTipList = tvTipList;
        this.tvTipGrid = tvTipGrid;
        this.btnContinue = btnContinue;
    }

    public static FragmentOnboardingFolderContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_folder_container, root, attachToRoot);
    }

    public static FragmentOnboardingFolderContainerBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

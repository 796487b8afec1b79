/*
 * Gives typed access to the continue button and don't-show-again checkbox of layout
 * bottom_sheet_mass_scan_info. The concrete subclass finds both views and passes them to the
 * constructor, so callers never search by id themselves.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.CheckBox;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout bottom_sheet_mass_scan_info: its views by id.
 */
public abstract class BottomSheetMassScanInfoBinding extends ViewDataBinding {

    public final MaterialButton btnContinue;
    public final CheckBox cbDontShowAgain;

    protected BottomSheetMassScanInfoBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnContinue, CheckBox cbDontShowAgain) {
        super(bindingComponent, root, localFieldCount);
        this.btnContinue = btnContinue;
        this.cbDontShowAgain = cbDontShowAgain;
    }

    /**
     * Builds the view tree and its binding together. When attachToRoot is true, the tree is added
     * to root; when it is false, root only supplies layout parameters.
     */
    public static BottomSheetMassScanInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_mass_scan_info, root, attachToRoot);
    }

    public static BottomSheetMassScanInfoBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

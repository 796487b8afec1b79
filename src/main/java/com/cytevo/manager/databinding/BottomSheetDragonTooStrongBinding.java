/*
 * Keeps the two views of the sheet that have ids, a free-trial button and a price text, set once
 * through the protected constructor. Instances come from inflate or bind, both going through
 * DataBindingUtil, which supplies the layout's concrete binding.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Binding of res/layout/bottom_sheet_dragon_too_strong.xml, the "dragon too strong" sheet: one field per view with an id.
 */
public abstract class BottomSheetDragonTooStrongBinding extends ViewDataBinding {

    public final Button btnFreeTrial;
    public final TextView price;

    protected BottomSheetDragonTooStrongBinding(Object bindingComponent, View root, int localFieldCount, Button btnFreeTrial, TextView price) {
        super(bindingComponent, root, localFieldCount);
        this.btnFreeTrial = btnFreeTrial;
        this.price = price;
    }

    /**
     * Returns the binding, not the view, so the caller reaches the view through getRoot() when
     * adding it to a parent.
     */
    public static BottomSheetDragonTooStrongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dragon_too_strong, root, attachToRoot);
    }

    public static BottomSheetDragonTooStrongBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

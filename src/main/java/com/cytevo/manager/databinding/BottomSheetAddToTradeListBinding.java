/*
 * Holds the five views of the trade quantity sheet. A caller inflates or binds through the static
 * methods, DataBindingUtil returns the layout's concrete binding, and that binding fills the final
 * fields once through the protected constructor.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the trade quantity sheet (layout bottom_sheet_add_to_trade_list).
 */
public abstract class BottomSheetAddToTradeListBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final ImageButton ibMinus;
    public final TextView tvTradeQuantity;
    public final ImageButton ibPlus;
    public final MaterialButton btnSave;

    /**
     * The fields are final and set only here, so after construction they always refer to views of
     * this one root.
     */
    protected BottomSheetAddToTradeListBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, ImageButton ibMinus, TextView tvTradeQuantity, ImageButton ibPlus, MaterialButton btnSave) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.ibMinus = ibMinus;
        this.tvTradeQuantity = tvTradeQuantity;
        this.ibPlus = ibPlus;
        this.btnSave = btnSave;
    }

    /**
     * Unlike the quiz binding, this class has no single-argument inflate, so callers choose the
     * parent and attachToRoot themselves.
     */
    public static BottomSheetAddToTradeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_add_to_trade_list, root, attachToRoot);
    }

    public static BottomSheetAddToTradeListBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

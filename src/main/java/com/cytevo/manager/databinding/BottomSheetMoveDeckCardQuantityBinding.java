/*
 * Exposes the views of layout bottom_sheet_move_deck_card_quantity: a title, a quantity label,
 * minus and plus buttons and a move button. The concrete subclass supplies them in constructor
 * order, and callers obtain the binding through inflate or bind.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.ImageButton;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout bottom_sheet_move_deck_card_quantity: its views by id.
 */
public abstract class BottomSheetMoveDeckCardQuantityBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView tvQuantity;
    public final ImageButton btnMinus;
    public final ImageButton btnPlus;
    public final MaterialButton btnMove;

    /**
     * Arguments are assigned by position. title and tvQuantity share a type, as do btnMinus and
     * btnPlus, so passing them in the wrong order still compiles but wires the wrong views.
     */
    protected BottomSheetMoveDeckCardQuantityBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView tvQuantity, ImageButton btnMinus, ImageButton btnPlus, MaterialButton btnMove) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.tvQuantity = tvQuantity;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.btnMove = btnMove;
    }

    public static BottomSheetMoveDeckCardQuantityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_move_deck_card_quantity, root, attachToRoot);
    }

    public static BottomSheetMoveDeckCardQuantityBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

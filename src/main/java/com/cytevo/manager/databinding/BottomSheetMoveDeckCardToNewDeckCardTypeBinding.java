/*
 * Binds layout bottom_sheet_move_deck_card_to_new_deck_card_type. A title and two type buttons
 * become final fields set once in the constructor. Callers get an instance from inflate, which
 * creates the views, or from bind, which wraps a root that is already inflated.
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
 * Binding of layout bottom_sheet_move_deck_card_to_new_deck_card_type: its views by id.
 */
public abstract class BottomSheetMoveDeckCardToNewDeckCardTypeBinding extends ViewDataBinding {

    public final TextView title;
    public final MaterialButton btnFirstType;
    public final MaterialButton btnSecondType;

    /**
     * btnFirstType and btnSecondType have the same type, so only argument position decides which
     * button lands in which field.
     */
    protected BottomSheetMoveDeckCardToNewDeckCardTypeBinding(Object bindingComponent, View root, int localFieldCount, TextView title, MaterialButton btnFirstType, MaterialButton btnSecondType) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.btnFirstType = btnFirstType;
        this.btnSecondType = btnSecondType;
    }

    /**
     * With attachToRoot false, adding the view to a parent is left to the caller.
     */
    public static BottomSheetMoveDeckCardToNewDeckCardTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_move_deck_card_to_new_deck_card_type, root, attachToRoot);
    }

    public static BottomSheetMoveDeckCardToNewDeckCardTypeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

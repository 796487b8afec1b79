/*
 * Maps each of the sheet's five view ids to a slot, lets mapBindings collect the views from the
 * root in one walk, and casts the slots into the parent constructor.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of bottom_sheet_add_to_trade_list by id; the layout has no binding expressions.
 */
public class BottomSheetAddToTradeListBindingImpl extends BottomSheetAddToTradeListBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ib_minus, 2);
        sViewsWithIds.put(R.id.tv_trade_quantity, 3);
        sViewsWithIds.put(R.id.ib_plus, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }

    public BottomSheetAddToTradeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 6 slots: index 0 holds the root and 1 to 5 hold the mapped views, and the null
        // argument means no included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Each cast must match the view type in the layout for the id at that index; for example, slot
     * 2 is ib_minus as an ImageButton.
     */
    private BottomSheetAddToTradeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (ImageButton) bindings[2],
                (TextView) bindings[3],
                (ImageButton) bindings[4],
                (MaterialButton) bindings[5]);
    }
}

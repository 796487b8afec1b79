/*
 * Collects the sixteen views of the inflated sell screen by id into slots 1 to 16 of an array. It
 * then casts each slot to the type the abstract binding's constructor expects, in the same order.
 * The id table is static, so it is built once and shared by every instance.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.nvanbenschoten.motion.ParallaxImageView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binds the views of fragment_add_sold_card by id; the layout has no binding expressions.
 */
public class FragmentAddSoldCardBindingImpl extends FragmentAddSoldCardBinding {

    /**
     * Slot order follows the abstract constructor's parameters. Inserting a view means renumbering
     * every later entry and its cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_big_image, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_small_image, 3);
        sViewsWithIds.put(R.id.tv_card_name, 4);
        sViewsWithIds.put(R.id.tv_mana_cost, 5);
        sViewsWithIds.put(R.id.tv_type, 6);
        sViewsWithIds.put(R.id.tv_creature_power, 7);
        sViewsWithIds.put(R.id.tv_date_bought, 8);
        sViewsWithIds.put(R.id.bought_card_currency, 9);
        sViewsWithIds.put(R.id.tv_quantity_bought, 10);
        sViewsWithIds.put(R.id.chip_date_sold, 11);
        sViewsWithIds.put(R.id.sold_card_currency, 12);
        sViewsWithIds.put(R.id.quantity_sold, 13);
        sViewsWithIds.put(R.id.slider_not_trade, 14);
        sViewsWithIds.put(R.id.slider_trade, 15);
        sViewsWithIds.put(R.id.fab_add_card, 16);
    }

    public FragmentAddSoldCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 17 is the top slot, 16, plus one. An id missing from the layout leaves its
        // slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentAddSoldCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's declared class, or construction fails with
        // ClassCastException. For example, slot 1 must be a ParallaxImageView, and slots 14 and 15
        // must be IndicatorSeekBar.
        super(bindingComponent, root, 0,
                (ParallaxImageView) bindings[1],
                (Toolbar) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (Chip) bindings[11],
                (TextView) bindings[12],
                (TextInputEditText) bindings[13],
                (IndicatorSeekBar) bindings[14],
                (IndicatorSeekBar) bindings[15],
                (FloatingActionButton) bindings[16]);
    }
}

/*
 * Produces the settings binding. The public constructor asks mapBindings to walk the root once and
 * place the views of the eighteen ids into a nineteen-slot array. The private constructor casts
 * each slot to its widget type in the parent's parameter order. The id table, the count and the
 * casts must change together when the layout gains or loses a view.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds layout fragment_settings: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Read by mapBindings for every instance; filled once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_cards_download, 1);
        sViewsWithIds.put(R.id.btn_price_download, 2);
        sViewsWithIds.put(R.id.btn_scanner_download, 3);
        sViewsWithIds.put(R.id.btn_settings_card_language, 4);
        sViewsWithIds.put(R.id.btn_settings_reset_download, 5);
        sViewsWithIds.put(R.id.card_latestdate, 6);
        sViewsWithIds.put(R.id.cards_description, 7);
        sViewsWithIds.put(R.id.cards_download_progress, 8);
        sViewsWithIds.put(R.id.cards_up_to_date, 9);
        sViewsWithIds.put(R.id.price_description, 10);
        sViewsWithIds.put(R.id.price_latestdate, 11);
        sViewsWithIds.put(R.id.price_up_to_date, 12);
        // The id is pricedownload_progress, without the separator that the other two progress ids
        // have.
        sViewsWithIds.put(R.id.pricedownload_progress, 13);
        sViewsWithIds.put(R.id.scanner_description, 14);
        sViewsWithIds.put(R.id.scanner_download_progress, 15);
        sViewsWithIds.put(R.id.scanner_latestdate, 16);
        sViewsWithIds.put(R.id.scanner_up_to_date, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
    }

    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 equals the root plus eighteen ids; the highest slot, 18, belongs to toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are cast to MaterialButton and slots 8, 13 and 15 to ProgressBar; a layout
        // view of another class fails its cast here.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ProgressBar) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (ProgressBar) bindings[13], (TextView) bindings[14], (ProgressBar) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (Toolbar) bindings[18]);
    }
}

/*
 * Builds the more menu binding. The public constructor calls mapBindings once over the root with a
 * nineteen-slot array, placing each view whose id is in sViewsWithIds at its slot. The private
 * constructor casts slots 1 to 18 into the superclass parameter order, and passes 0 as the local
 * field count.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Binds layout fragment_more: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentMoreBindingImpl extends FragmentMoreBinding {

    /**
     * Slots follow the superclass parameters: 1 to 11 are the btn_menu ids and 12 to 18 are the
     * remaining views. A new view needs an entry, a bigger array and a cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_menu_about, 1);
        sViewsWithIds.put(R.id.btn_menu_card_search, 2);
        sViewsWithIds.put(R.id.btn_menu_help_support, 3);
        sViewsWithIds.put(R.id.btn_menu_join_dr, 4);
        sViewsWithIds.put(R.id.btn_menu_marketplace, 5);
        sViewsWithIds.put(R.id.btn_menu_other_apps, 6);
        sViewsWithIds.put(R.id.btn_menu_settings, 7);
        sViewsWithIds.put(R.id.btn_menu_sleeve_crafter, 8);
        sViewsWithIds.put(R.id.btn_menu_subscription, 9);
        sViewsWithIds.put(R.id.btn_menu_webshop, 10);
        sViewsWithIds.put(R.id.btn_menu_website, 11);
        sViewsWithIds.put(R.id.menu_join_dr_text, 12);
        sViewsWithIds.put(R.id.menu_login, 13);
        sViewsWithIds.put(R.id.menu_marketplace_desc, 14);
        sViewsWithIds.put(R.id.menu_subscription_desc, 15);
        sViewsWithIds.put(R.id.menu_user_image, 16);
        sViewsWithIds.put(R.id.menu_user_info, 17);
        sViewsWithIds.put(R.id.menu_user_name, 18);
    }

    public FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    /**
     * Each cast checks the runtime type: slot 16 must be an ImageView, and slots 12, 14, 15 and 18
     * must be TextViews.
     */
    private FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (ImageView) bindings[16], (LinearLayout) bindings[17], (TextView) bindings[18]);
    }
}

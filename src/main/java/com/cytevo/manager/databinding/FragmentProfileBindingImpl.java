/*
 * Maps the fragment_profile view tree into the profile binding. One mapBindings pass fills a
 * fourteen-slot array from the id table, and the private constructor casts slots 1 through 13 in
 * order into the parent's thirteen fields. Adding a view means adding an id entry, raising the
 * slot count, adding a cast and adding a parent parameter together.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds layout fragment_profile: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    /**
     * Keys are view ids and values are array slots; the slots must be distinct and below the count
     * given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_profile_change_password, 1);
        sViewsWithIds.put(R.id.btn_profile_delete_account, 2);
        sViewsWithIds.put(R.id.btn_profile_log_out, 3);
        sViewsWithIds.put(R.id.btn_profile_permissions, 4);
        sViewsWithIds.put(R.id.profile_email, 5);
        sViewsWithIds.put(R.id.profile_premium_info, 6);
        sViewsWithIds.put(R.id.profile_subscription_renewal_date, 7);
        sViewsWithIds.put(R.id.profile_subscription_start_date, 8);
        sViewsWithIds.put(R.id.profile_subscription_type, 9);
        sViewsWithIds.put(R.id.profile_try_premium, 10);
        sViewsWithIds.put(R.id.profile_user_image, 11);
        sViewsWithIds.put(R.id.profile_user_name, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }

    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is one slot for the root plus the thirteen mapped ids; toolbar at slot 13 is the
        // highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is cast to LinearLayout and slot 10 to MaterialButton, so each id's view class
        // must match its cast.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (MaterialButton) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (Toolbar) bindings[13]);
    }
}

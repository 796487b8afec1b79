/*
 * Locates the help and support views and passes them to the abstract binding. The public
 * constructor runs one mapBindings pass over the root into a ten-slot array indexed by
 * sViewsWithIds, and the private constructor casts slots 1 to 9 in the superclass parameter order.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Binds layout fragment_help_and_support: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentHelpAndSupportBindingImpl extends FragmentHelpAndSupportBinding {

    /**
     * Nine ids map to slots 1 to 9. Adding a view needs a new entry, a larger array size in the
     * public constructor and a matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_help_support_facebook, 1);
        sViewsWithIds.put(R.id.btn_help_support_feedback, 2);
        sViewsWithIds.put(R.id.btn_help_support_privacy_policy, 3);
        sViewsWithIds.put(R.id.btn_help_support_reddit, 4);
        sViewsWithIds.put(R.id.btn_help_support_report_problems, 5);
        sViewsWithIds.put(R.id.btn_help_support_terms_conditions, 6);
        sViewsWithIds.put(R.id.btn_help_support_twitter, 7);
        sViewsWithIds.put(R.id.btn_help_support_youtube, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public FragmentHelpAndSupportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * A view whose runtime type differs from its cast, such as a non-LinearLayout at slot 3, fails
     * with ClassCastException during construction.
     */
    private FragmentHelpAndSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (Toolbar) bindings[9]);
    }
}

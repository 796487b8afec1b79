/*
 * Builds the help-us binding by finding four views by id in the inflated tree. It hands them, in
 * slot order, to the superclass constructor.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds layout fragment_delete_account_help_us: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentDeleteAccountHelpUsBindingImpl extends FragmentDeleteAccountHelpUsBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_continue, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.warning, 4);
    }

    public FragmentDeleteAccountHelpUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: slot 0 for the root and slots 1 to 4 for the ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentDeleteAccountHelpUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers here must match those in sViewsWithIds. Both buttons share a type, so
        // swapping slots 1 and 2 would still compile but would put the back button into
        // btnContinue.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (RadioGroup) bindings[3], (TextView) bindings[4]);
    }
}

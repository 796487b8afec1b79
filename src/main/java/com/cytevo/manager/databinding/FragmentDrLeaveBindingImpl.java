/*
 * Builds the leave screen binding. mapBindings places the nine views that have ids into a ten-slot
 * array. The private constructor then casts slots 1 to 9 into the superclass fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Finds the views of fragment_dr_leave.xml by id for FragmentDrLeaveBinding.
 */
public class FragmentDrLeaveBindingImpl extends FragmentDrLeaveBinding {

    /**
     * The id-to-slot table, shared by all instances. Its slot order matches the superclass
     * constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back_dr_leave, 1);
        sViewsWithIds.put(R.id.btn_continue_dr_leave, 2);
        sViewsWithIds.put(R.id.dr_leave_buttons_layout, 3);
        sViewsWithIds.put(R.id.dr_leave_dragon_riders_desc, 4);
        sViewsWithIds.put(R.id.dr_leave_dust_unspent, 5);
        sViewsWithIds.put(R.id.dr_leave_marketing_desc, 6);
        sViewsWithIds.put(R.id.dr_leave_unspent_layout, 7);
        sViewsWithIds.put(R.id.progress_dr_leave, 8);
        sViewsWithIds.put(R.id.progress_dr_leave_button, 9);
    }

    public FragmentDrLeaveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is root slot 0 plus nine ids. The null argument means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentDrLeaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5 and 6 are all TextView, 3 and 7 are LinearLayout, and 8 and 9 are
        // ProgressBar. Which view each field gets rests on the table above, not on the casts. A
        // view missing from the layout leaves its field null.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (ProgressBar) bindings[8], (ProgressBar) bindings[9]);
    }
}

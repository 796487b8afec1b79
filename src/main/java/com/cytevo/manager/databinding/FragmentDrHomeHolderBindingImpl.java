/*
 * Builds the holder binding. mapBindings searches the inflated tree for the ten ids in
 * sViewsWithIds and puts each view at its slot in an eleven-slot array. The private constructor
 * then casts slots 1 to 10 into the superclass fields in parameter order.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.cytevo.manager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Finds the views of fragment_dr_home_holder.xml by id for FragmentDrHomeHolderBinding.
 */
public class FragmentDrHomeHolderBindingImpl extends FragmentDrHomeHolderBinding {

    /**
     * Slot numbers run from 1 to 10 in the order of the superclass constructor's parameters,
     * leaving slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.dr_available_dust, 2);
        sViewsWithIds.put(R.id.dr_home_tab_layout, 3);
        sViewsWithIds.put(R.id.dr_home_total_dust, 4);
        sViewsWithIds.put(R.id.dr_home_viewpager, 5);
        sViewsWithIds.put(R.id.dr_pending_dust, 6);
        sViewsWithIds.put(R.id.dr_progress_bar_available_dust, 7);
        sViewsWithIds.put(R.id.dr_progress_bar_pending_dust, 8);
        sViewsWithIds.put(R.id.dr_user_image, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    public FragmentDrHomeHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is 1 root slot plus 10 ids. Adding a view means raising this count and adding an
        // entry to the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentDrHomeHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view missing from the layout leaves its slot null and its field null. A view of
        // another type throws ClassCastException here. Slots 2, 4 and 6 all cast to TextView, so
        // their meaning rests on the table above.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TextView) bindings[2], (TabLayout) bindings[3], (TextView) bindings[4], (ViewPager) bindings[5], (TextView) bindings[6], (ProgressBar) bindings[7], (ProgressBar) bindings[8], (ImageView) bindings[9], (Toolbar) bindings[10]);
    }
}

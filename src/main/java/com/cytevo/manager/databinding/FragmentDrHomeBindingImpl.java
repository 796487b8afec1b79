/*
 * Binds fragment_dr_home by collecting its three views that have ids into an array and casting
 * each one into its field.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Finds the views of fragment_dr_home.xml by id for FragmentDrHomeBinding.
 */
public class FragmentDrHomeBindingImpl extends FragmentDrHomeBinding {

    /**
     * Filled once in the static block below and read on every constructor call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dr_home_collect_dust, 1);
        sViewsWithIds.put(R.id.dr_home_faq, 2);
        sViewsWithIds.put(R.id.recycler_view_dr_home_carousel, 3);
    }

    public FragmentDrHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root slot plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDrHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 both cast to TextView. Swapping them would compile but would exchange
        // drHomeCollectDust and drHomeFaq.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
    }
}

/*
 * Builds the permissions screen binding by walking the inflated view tree once. The public
 * constructor has mapBindings fill a seven-slot array keyed by the id table. The private
 * constructor then casts each slot and hands it to the parent's fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Binds layout fragment_permissions: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentPermissionsBindingImpl extends FragmentPermissionsBinding {

    /**
     * Maps each view id to its array slot; slot 0 holds the root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_permissions_dragon_riders, 1);
        sViewsWithIds.put(R.id.btn_permissions_dragon_riders_webshop, 2);
        sViewsWithIds.put(R.id.progress_permissions_dragon_riders_webshop, 3);
        sViewsWithIds.put(R.id.switch_permissions_dragon_riders, 4);
        sViewsWithIds.put(R.id.switch_permissions_dragon_riders_webshop, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public FragmentPermissionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot stays null if its id is not found in the tree, and a view of another class throws
        // ClassCastException at its cast.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (ProgressBar) bindings[3], (SwitchCompat) bindings[4], (SwitchCompat) bindings[5], (Toolbar) bindings[6]);
    }
}

/*
 * Fills the fragment_profile2 binding: mapBindings scans the root once into a four-slot array, and
 * the private constructor casts slots 1 to 3 into the parent's addBio, bio and toolbar fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.cytevo.manager.ui.controller.ExpandableTextView;

/**
 * Binds layout fragment_profile2: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentProfile2BindingImpl extends FragmentProfile2Binding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_bio, 1);
        sViewsWithIds.put(R.id.bio, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public FragmentProfile2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root plus the three ids in the table; a count below 4 would put slot
        // 3 past the array's end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentProfile2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ExpandableTextView) bindings[2], (Toolbar) bindings[3]);
    }
}

/*
 * Builds the profile edit binding from a root view. mapBindings collects the five id-bearing views
 * into a six-slot array. The private constructor then casts them, bio as EditText and formats as
 * LinearLayout, before the parent stores them.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Binds layout fragment_profile_edit: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentProfileEditBindingImpl extends FragmentProfileEditBinding {

    /**
     * Static and shared by all instances; filled once during class initialisation.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bio, 1);
        sViewsWithIds.put(R.id.bio_counter, 2);
        sViewsWithIds.put(R.id.change_dragon, 3);
        sViewsWithIds.put(R.id.formats, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public FragmentProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 6: the root at slot 0 and five ids at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (Toolbar) bindings[5]);
    }
}

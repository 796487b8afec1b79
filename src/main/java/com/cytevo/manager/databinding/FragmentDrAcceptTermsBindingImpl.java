/*
 * Creates the accept-terms binding. mapBindings walks the inflated tree and fills a five-slot
 * array using the id-to-slot table. The private constructor then casts each slot into the matching
 * superclass field.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Finds the views of fragment_dr_accept_terms.xml by id for FragmentDrAcceptTermsBinding.
 */
public class FragmentDrAcceptTermsBindingImpl extends FragmentDrAcceptTermsBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dr_terms_btn_cancel, 1);
        sViewsWithIds.put(R.id.dr_terms_btn_save_continue, 2);
        sViewsWithIds.put(R.id.progress_dr_accept_terms, 3);
        sViewsWithIds.put(R.id.recycler_view_terms_conditions, 4);
    }

    public FragmentDrAcceptTermsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is root slot 0 plus four ids. Any slot number in sViewsWithIds must be at most 4 to
        // fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentDrAcceptTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: cancel, save-and-continue, progress,
        // then the list. A missing view leaves its field null.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[4]);
    }
}

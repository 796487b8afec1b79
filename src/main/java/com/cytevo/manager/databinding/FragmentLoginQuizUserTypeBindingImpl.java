/*
 * Wires the four user-type buttons. The public constructor collects them with one mapBindings pass
 * into a five-slot array, and the private constructor casts slots 1 to 4 to MaterialButton in the
 * order collector, everything, player, trader.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds layout fragment_login_quiz_user_type: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentLoginQuizUserTypeBindingImpl extends FragmentLoginQuizUserTypeBinding {

    /**
     * Static and shared by every instance; the slot numbers fix the argument order passed to the
     * superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collector, 1);
        sViewsWithIds.put(R.id.everything, 2);
        sViewsWithIds.put(R.id.player, 3);
        sViewsWithIds.put(R.id.trader, 4);
    }

    public FragmentLoginQuizUserTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentLoginQuizUserTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
    }
}

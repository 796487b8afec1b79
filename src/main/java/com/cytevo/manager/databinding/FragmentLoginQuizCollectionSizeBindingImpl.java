/*
 * Fills the collection-size binding. mapBindings walks the root once into a five-slot array keyed
 * by sViewsWithIds, and the private constructor casts slots 1 to 4 to the superclass field types.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binds layout fragment_login_quiz_collection_size: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentLoginQuizCollectionSizeBindingImpl extends FragmentLoginQuizCollectionSizeBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_pile, 1);
        sViewsWithIds.put(R.id.collection_detail, 2);
        sViewsWithIds.put(R.id.collection_size, 3);
        sViewsWithIds.put(R.id.slider, 4);
    }

    /**
     * The null argument means no included layouts are resolved. The size 5 is one more than the
     * highest slot in sViewsWithIds.
     */
    public FragmentLoginQuizCollectionSizeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Slot 4 must be an IndicatorSeekBar at runtime or the cast throws while the binding is built.
     */
    private FragmentLoginQuizCollectionSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (IndicatorSeekBar) bindings[4]);
    }
}

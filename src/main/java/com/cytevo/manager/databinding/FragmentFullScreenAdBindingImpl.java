/*
 * Builds the binding for the full-screen ad layout. The public constructor walks the root view
 * once through mapBindings and puts each view whose id is in sViewsWithIds into its slot of an
 * eight-slot array. The private constructor then casts slots 1 to 7 for the superclass.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.view.circulartimerview.CircularTimerView;

/**
 * Finds the views of fragment_full_screen_ad.xml by id for FragmentFullScreenAdBinding.
 */
public class FragmentFullScreenAdBindingImpl extends FragmentFullScreenAdBinding {

    /**
     * Slot numbers here must stay in step with the array size 8 and the cast order in the private
     * constructor; this map leaves slot 0 unused.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_btn, 1);
        sViewsWithIds.put(R.id.ad_close, 2);
        sViewsWithIds.put(R.id.ad_image, 3);
        sViewsWithIds.put(R.id.ad_layout, 4);
        sViewsWithIds.put(R.id.ad_try_premium, 5);
        sViewsWithIds.put(R.id.buttons_layout, 6);
        sViewsWithIds.put(R.id.progress_circular, 7);
    }

    public FragmentFullScreenAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentFullScreenAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (CircularTimerView) bindings[7]);
    }
}

/*
 * Builds the sold list binding in one pass over the root. mapBindings fills an eight-slot array by
 * id, and the private constructor casts slots 1 to 7 and forwards them in field order. With no
 * binding expressions, the superclass is given 0 and tracks no observable fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binds the views of fragment_sold_list by id; the layout has no binding expressions.
 */
public class FragmentSoldListBindingImpl extends FragmentSoldListBinding {

    /**
     * Unlike the other tables here, the ids are listed in field order rather than alphabetically;
     * only the slot numbers matter.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ib_switch_view, 2);
        sViewsWithIds.put(R.id.rv_sold_list, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.overlay, 6);
        sViewsWithIds.put(R.id.speed_dial, 7);
    }

    public FragmentSoldListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven ids, with speed_dial at slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSoldListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1],
                (ImageButton) bindings[2],
                (RecyclerView) bindings[3],
                (TextView) bindings[4],
                (ProgressBar) bindings[5],
                (SpeedDialOverlayLayout) bindings[6],
                (SpeedDialView) bindings[7]);
    }
}

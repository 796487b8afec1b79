/*
 * Binds the landing page layout by collecting seven views by id into an array and casting them
 * into the superclass fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Finds the views of fragment_dr_landing_page.xml by id for FragmentDrLandingPageBinding.
 */
public class FragmentDrLandingPageBindingImpl extends FragmentDrLandingPageBinding {

    /**
     * Entries 1 to 7 follow the superclass parameter order. Each slot is the array index that the
     * private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_join_now, 1);
        sViewsWithIds.put(R.id.dr_faq_go_to, 2);
        sViewsWithIds.put(R.id.dr_faq_go_to_layout, 3);
        sViewsWithIds.put(R.id.recycler_view_carousel1, 4);
        sViewsWithIds.put(R.id.recycler_view_carousel2, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.what_dragon_rider_layout, 7);
    }

    public FragmentDrLandingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is root slot 0 plus 7 ids. Every slot number put in the table must be below 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentDrLandingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 both become RecyclerView, and slots 3 and 7 both become LinearLayout.
        // Their order therefore rests on the table above matching this call. A missing view leaves
        // its field null.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[4], (RecyclerView) bindings[5], (ScrollView) bindings[6], (LinearLayout) bindings[7]);
    }
}

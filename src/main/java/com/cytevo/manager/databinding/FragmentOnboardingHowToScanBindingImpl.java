/*
 * Locates the pager and tab views. mapBindings walks the root once into a three-slot array keyed
 * by sViewsWithIds, and the private constructor casts slot 1 to ViewPager2 and slot 2 to
 * TabLayout.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * FragmentOnboardingHowToScanBinding over the views of the inflated layout.
 */
public class FragmentOnboardingHowToScanBindingImpl extends FragmentOnboardingHowToScanBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.tabs, 2);
    }

    /**
     * Array size 3 is the highest slot, 2, plus one; the null includes argument means no included
     * layouts.
     */
    public FragmentOnboardingHowToScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentOnboardingHowToScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (TabLayout) bindings[2]);
    }
}

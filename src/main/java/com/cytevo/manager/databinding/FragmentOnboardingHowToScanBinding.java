/*
 * Exposes the ViewPager2 and TabLayout of the how-to-scan onboarding layout as final fields set by
 * the protected constructor. inflate builds the layout and bind wraps an existing tree through
 * DataBindingUtil; no linking between pager and tabs is done here.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of layout fragment_onboarding_how_to_scan: its views by id.
 */
public abstract class FragmentOnboardingHowToScanBinding extends ViewDataBinding {

    public final ViewPager2 pager;
    public final TabLayout tabs;

    protected FragmentOnboardingHowToScanBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 pager, TabLayout tabs) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }

    /**
     * The root group, if given, supplies layout parameters; the inferred return cast fails if the
     * layout maps to another binding class.
     */
    public static FragmentOnboardingHowToScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_how_to_scan, root, attachToRoot);
    }

    public static FragmentOnboardingHowToScanBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

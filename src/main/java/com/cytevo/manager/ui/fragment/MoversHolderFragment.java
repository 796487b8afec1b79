/*
 * Price movers screen with one pager page per time frame and a Filters item in the toolbar.
 * TIME_FRAMES gives both the page count and the value each page is built with, and also goes to
 * attachViewPager2, which ties the tabs to the pager. The Filters item replaces this screen with
 * the filters screen.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Price movers: a page per time frame (daily, weekly, monthly) and the filters.
 */
public class MoversHolderFragment extends FragmentBase {

    /**
     * Fixed order: position 0 is daily, 1 weekly and 2 monthly, for both the pages and the tabs.
     */
    private static final List<String> TIME_FRAMES = Arrays.asList("Daily", "Weekly", "Monthly");

    public static MoversHolderFragment newInstance() {
        return new MoversHolderFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_movers_holder;
    }

    @Override
    protected Integer getBottomNavigationId() {
        return R.id.navigation_movers_fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(true);
        // Sends the open event each time setup runs.
        FirebaseAnalyticsHelper.sendEventOpenMovers();

        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        // The item is added in code with a plain title, not from a menu resource.
        toolbar.getMenu().add("Filters").setOnMenuItemClickListener(item -> {
            navigationHelper.navigateToFiltersFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Replace);
            return true;
        });
        ViewPager2 pager = getView().findViewById(R.id.pager);
        // The adapter is built on this fragment, so the pages are child fragments of the movers
        // screen.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its time frame string; position 1 builds the "Weekly" page.
                return MoversFragment.newInstance(TIME_FRAMES.get(position));
            }

            @Override
            public int getItemCount() {
                return TIME_FRAMES.size();
            }
        });
        attachViewPager2((TabLayout) getView().findViewById(R.id.tabs), pager, TIME_FRAMES);
    }
}

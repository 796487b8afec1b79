/*
 * Hosts the statistics screen as a tab strip over a ViewPager with inventory, decks and sold
 * pages; flavors other than MTG and Yugioh get only the sold page. newInstance stores the starting
 * page (folderType) and the carousel index (folderPosition) in the arguments. setup saves the
 * index under DASHBOARD_SCROLL for DashboardFolderFragment to scroll to, then builds the toolbar,
 * tabs and pager, and each tab selection sends one analytics event for its page.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnResultGetDecksListEvent;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.ui.adapter.TabPagerAdapter;
import com.cytevo.manager.ui.fragment.generated.DashboardHolderFragmentGenerated;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.google.android.material.tabs.TabLayout;

public class DashboardHolderFragment extends DashboardHolderFragmentGenerated {
    public static final String TAG = "DashboardHolderFragment";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;

    /**
     * folderType is a page index in the order pages are added in setupViewPager; folderPosition is
     * the folder to centre in the inventory carousel.
     */
    public static DashboardHolderFragment newInstance(int folderType, int folderPosition) {
        DashboardHolderFragment fragment = new DashboardHolderFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "folderType", folderType);
        BundleHelper.put(args, "folderPosition", folderPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * folderType and folderPosition are inherited fields used after super.setup(args). The scroll
     * preference is written before the pager creates DashboardFolderFragment, which reads it when
     * its folders load.
     */
    @Override
    protected void setup(Bundle args) {
        super.setup(args);
        setBottomNavigationViewVisibility(false);
        tabLayout = getView().findViewById(R.id.tabLayout);
        viewPager = getView().findViewById(R.id.dashboard_viewPager);

        PreferencesHelper.setPreferences(getAppCompatActivity(), Constants.DASHBOARD_SCROLL, folderPosition);

        // setup toolbar
        setupToolbar();

        // setup tab layout
        setupTabLayout();

        // setup view pager
        setupViewPager();

        ImageView imageView = getView().findViewById(R.id.ad_image);
        loadAd(imageView);
    }

    private void setupToolbar() {
        toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener((view) -> getAppCompatActivity().onBackPressed());
    }

    private void setupTabLayout() {
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        // setupWithViewPager runs before the pager has an adapter; the TabLayout fills its tabs
        // from the adapter once setupViewPager sets it.
        tabLayout.setupWithViewPager(viewPager);
    }

    private final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab indices follow the order in which pages are added in setupViewPager; other flavors
            // only have the sold tab.
            switch (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isYugioh() ? tab.getPosition() : 2) {
                case 0:
                    FirebaseAnalyticsHelper.sendEventOpenFolderStatistics();
                    break;
                case 1:
                    FirebaseAnalyticsHelper.sendEventOpenDeckStatistics();
                    break;
                case 2:
                    FirebaseAnalyticsHelper.sendEventOpenSoldStatistics();
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void setupViewPager() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isYugioh()) {
            tabPagerAdapter.addFragment(DashboardFolderFragment.newInstance(), getString(R.string.inventory));
            tabPagerAdapter.addFragment(DashboardDeckFragment.newInstance(), getString(R.string.decks));
        }
        tabPagerAdapter.addFragment(SoldListStatisticsFragment.newInstance(), getString(R.string.sold));

        // A limit of 3 covers all of the at most three pages, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setCurrentItem(folderType);
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {
    }

    @Override
    public void HandleOnResultGetDecksListEvent(OnResultGetDecksListEvent event) {
        LogHelper.getInstance().debug(TAG, "OnResultGetDecksListEvent");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners that setupTabLayout and setupToolbar attached.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        toolbar.setNavigationOnClickListener(null);
    }
}

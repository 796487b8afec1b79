package com.cytevo.manager.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages: the fragments added, each with its tab title.
 */
public class TabPagerAdapter2 extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    private final FragmentManager fragmentManager;

    public TabPagerAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titleList.add(title);
    }

    /**
     * The page the pager shows at that position (tagged "f" + its id): once the pager has restored
     * its state, as on coming back to the screen, that is an earlier instance than the one added.
     */
    public Fragment getItem(int position) {
        Fragment shown = fragmentManager.findFragmentByTag("f" + getItemId(position));
        return shown != null ? shown : fragments.get(position);
    }

    public List<String> getTitleList() {
        return titleList;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

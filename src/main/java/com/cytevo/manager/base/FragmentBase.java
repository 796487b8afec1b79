/*
 * Base fragment for screens hosted in MainActivity. During setup it shows the bottom navigation
 * bar again if that bar is gone. In onStart it checks the menu item a subclass names through
 * getBottomNavigationId, and in onResume it reports the subclass's simple name as the current
 * screen to analytics. It also offers helpers for ads, system bar heights, linking tabs to a
 * pager, resizing the view, and trimming the back stack. The tab mediator created by
 * attachViewPager2 is kept in a field and detached in onDestroyView.
 */
package com.cytevo.manager.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.cytevo.appbase.base.CommonFragmentBase;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.manager.helper.AdsHelper;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public class FragmentBase extends CommonFragmentBase {

    protected NavigationHelper navigationHelper = NavigationHelper.getInstance();

    private TabLayoutMediator tabLayoutMediator;

    @Override
    protected int getMainLayoutRes() {
        return 0;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Only a GONE bar is changed; an INVISIBLE bar is left as it is.
        if (getBottomNavigationView() != null && getBottomNavigationView().getVisibility() == View.GONE) {
            getBottomNavigationView().setVisibility(View.VISIBLE);
        }
    }

    protected BottomNavigationView getBottomNavigationView() {
        // Valid only while the fragment is attached to a MainActivity; the cast fails for any
        // other host.
        return ((MainActivity) getActivity()).getBottomNavigationView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null result means there is no item to check; a non-null id must exist in the bottom
        // menu, or findItem returns null.
        Integer id = getBottomNavigationId();
        if (id != null) {
            BottomNavigationView bottomNavigationView = getBottomNavigationView();
            bottomNavigationView.getMenu().findItem(id).setChecked(true);
        }
    }

    protected Integer getBottomNavigationId() {
        return null;
    }

    protected void loadAd(ImageView adImage) {
        // The helper keeps its first context for the life of the process: the application's
        // outlives this activity, so banners still load after the app is opened again.
        AdsHelper adsHelper = AdsHelper.getInstance(getAppCompatActivity().getApplicationContext());
        // Nothing is shown when ads are off or no image view is passed in; the click handler gets
        // the current activity, not the application context.
        if (adsHelper.showAds() && adImage != null) {
            adImage.setVisibility(View.VISIBLE);
            adImage.setOnClickListener(v -> adsHelper.adClick(getAppCompatActivity()));
            adsHelper.setAdImage(adImage);
        }
    }

    protected int getStatusBarHeight() {
        return getBarHeight("status_bar_height");
    }

    protected int getNavigationBarHeight() {
        return getBarHeight("navigation_bar_height");
    }

    public boolean hasNavBar(Resources resources) {
        // getIdentifier returns 0 when the framework has no such boolean, and that case counts as
        // no navigation bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private int getBarHeight(String key) {
        // A missing dimension gives id 0 and a height of 0, so callers get 0 rather than an
        // exception on devices without that resource.
        int id = getResources().getIdentifier(key, "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void setBottomNavigationViewVisibility(boolean isVisible) {
        getBottomNavigationView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void attachViewPager2(TabLayout tabLayout, ViewPager2 pager2, List<String> titles) {
        // Tab text is read from titles by pager position, so the list needs at least as many
        // entries as the adapter has pages.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, pager2,
                (tab, position) -> tab.setText(titles.get(position)));
        tabLayoutMediator.attach();
    }

    public void resizeFragment(int width, int height) {
        View view = this.getView();
        if (view != null) {
            // Width and height are pixels or the MATCH_PARENT or WRAP_CONTENT constants; before
            // the view exists, the call does nothing.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching runs before the superclass tears down the view, so the mediator lets go of the
        // tab layout and pager while they still exist.
        detachViewPager2();
        super.onDestroyView();
    }

    public void detachViewPager2() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    public void clearOtherFragmentsThen(String targetFragmentTag) {
        // popBackStack only queues its work, so the entry count and indices stay fixed while the
        // loop below scans them.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        if (targetFragmentTag != null) {
            // Pop every named back stack entry other than the target, leaving the topmost entry out of the scan
            for (int i = 0; i < fragmentManager.getBackStackEntryCount() - 1; i++) {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
                if (entry.getName() != null && !entry.getName().equals(targetFragmentTag)) {
                    fragmentManager.popBackStack(entry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        } else {
            // With a null name and the inclusive flag, every back stack entry is popped.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent value) {
    }

    /**
     * No-op hook that subclasses may override.
     */
    public void clearLayout() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the runtime class, so each subclass reports its own name without overriding
        // onResume.
        FirebaseAnalyticsHelper.setCurrentScreen(getClass().getSimpleName());
    }

}

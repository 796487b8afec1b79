package com.cytevo.appbase.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows screens in a container: replace or add, each on the back stack under the fragment's tag,
 * so a tag names both the fragment and its back-stack entry.
 */
public class FragmentHelper {

    private static FragmentHelper instance;

    public static synchronized FragmentHelper getInstance() {
        if (instance == null) {
            instance = new FragmentHelper();
        }
        return instance;
    }

    public void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag,
                                Integer enterAnim, Integer exitAnim) {
        transaction(activity, enterAnim, exitAnim).replace(containerId, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss();
    }

    public void addFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag,
                            Integer enterAnim, Integer exitAnim) {
        transaction(activity, enterAnim, exitAnim).add(containerId, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * The fragment of the top back-stack entry, or null when the back stack is empty.
     */
    public Fragment getActiveFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        return count == 0 ? null : manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).getName());
    }

    private FragmentTransaction transaction(FragmentActivity activity, Integer enterAnim, Integer exitAnim) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (enterAnim != null || exitAnim != null) {
            transaction.setCustomAnimations(enterAnim == null ? 0 : enterAnim, exitAnim == null ? 0 : exitAnim);
        }
        return transaction;
    }
}

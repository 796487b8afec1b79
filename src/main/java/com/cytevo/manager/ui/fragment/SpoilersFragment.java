package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.base.FragmentBase;

/**
 * Spoilers screen; only named by NavigationHelperGenerated, with no caller.
 */
public class SpoilersFragment extends FragmentBase {

    public static SpoilersFragment newInstance() {
        return new SpoilersFragment();
    }
}

package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.base.FragmentBase;

/**
 * Advanced-search page of another game; only named by NavigationHelperGenerated, with no caller.
 */
public class AdvSearchTypeFragment extends FragmentBase {

    public static AdvSearchTypeFragment newInstance() {
        return new AdvSearchTypeFragment();
    }
}

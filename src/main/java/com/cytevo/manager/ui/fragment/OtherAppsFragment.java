/*
 * Other apps screen, shown from the fragment_other_apps layout with no logic of its own.
 */
package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Other apps screen; NavigationHelper opens it.
 */
public class OtherAppsFragment extends FragmentBase {

    public static OtherAppsFragment newInstance() {
        return new OtherAppsFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_other_apps;
    }
}

/*
 * This holds no logic of its own: only a factory plus the layout resource handed to FragmentBase
 * through getMainLayoutRes.
 */
package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Activity screen; NavigationHelper opens it.
 */
public class ActivityFragment extends FragmentBase {

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_activity;
    }
}

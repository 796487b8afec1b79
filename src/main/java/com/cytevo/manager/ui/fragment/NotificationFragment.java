/*
 * Notifications screen, shown from the fragment_notification layout with no logic of its own.
 */
package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Notifications screen; NavigationHelper opens it.
 */
public class NotificationFragment extends FragmentBase {

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_notification;
    }
}

/*
 * This adds only a factory and the layout resource FragmentBase takes through getMainLayoutRes; no
 * other behavior is defined here.
 */
package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * About screen of the More menu.
 */
public class AboutFragment extends FragmentBase {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_about;
    }
}

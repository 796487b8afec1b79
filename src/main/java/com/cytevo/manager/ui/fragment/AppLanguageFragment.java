/*
 * Shows the fragment_app_language layout through the base class and adds no behaviour of its own.
 */
package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * App language screen; NavigationHelper opens it.
 */
public class AppLanguageFragment extends FragmentBase {

    public static AppLanguageFragment newInstance() {
        return new AppLanguageFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_app_language;
    }
}

package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Screen that only the navigation helper names; it has no content of its own.
 */
public class DSLairFragment extends FragmentBase {

    public static DSLairFragment newInstance() {
        return new DSLairFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_ds_lair;
    }
}

package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Screen that only the navigation helper names; it has no content of its own.
 */
public class DSLairTabFragment extends FragmentBase {

    public static DSLairTabFragment newInstance() {
        return new DSLairTabFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_ds_lair_tab;
    }
}

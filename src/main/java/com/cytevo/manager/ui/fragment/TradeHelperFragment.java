package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.base.FragmentBase;

/**
 * Trade helper screen; only NavigationHelperGenerated names it, and nothing opens it.
 */
public class TradeHelperFragment extends FragmentBase {

    public static TradeHelperFragment newInstance() {
        return new TradeHelperFragment();
    }
}

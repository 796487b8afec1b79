package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.base.FragmentBase;

/**
 * Price-history chart screen; only named by NavigationHelperGenerated (the charts show inside the price rows and GraphExpandedActivity).
 */
public class CardGraphFragment extends FragmentBase {

    public static CardGraphFragment newInstance() {
        return new CardGraphFragment();
    }
}

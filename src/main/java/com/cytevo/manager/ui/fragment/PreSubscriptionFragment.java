/*
 * Premium overview screen with a back button and a button that opens the subscription screen. The
 * button's text depends on whether the premium trial has been used.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

/**
 * What premium gives, with a button to the subscription screen: a free trial until the user has
 * used it, then the paid plan.
 */
public class PreSubscriptionFragment extends FragmentBase {

    public static PreSubscriptionFragment newInstance() {
        return new PreSubscriptionFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_pre_subscription;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Toolbar toolbar = requireView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());

        Button button = requireView().findViewById(R.id.btn_pre_subscription_continue);
        // A used trial shows the get-premium text; otherwise the free-trial text. Either way the
        // tap leads to the same subscription screen.
        button.setText(ManagerPreferencesHelper.getInstance().getUsedPremiumTrial() ? R.string.get_premium : R.string.try_premium_free);
        button.setOnClickListener(v -> navigationHelper.navigateToSubscriptionFragment(getAppCompatActivity()));
    }
}

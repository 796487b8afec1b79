package com.cytevo.manager.ui.fragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First-run scan onboarding: the how-to-scan tips as a full screen, ending on the scanner.
 */
public class OnboardingScanFragment extends OnboardingHowToScanFragment {

    public static OnboardingScanFragment newInstance() {
        return new OnboardingScanFragment();
    }

    @Override
    public void finish() {
        navigationHelper.navigateToScanFragment((AppCompatActivity) requireActivity());
    }
}

package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.activity.MainActivity;

/**
 * First-run scan onboarding: the how-to-scan tips as a full screen, ending on the scanner.
 */
public class OnboardingScanFragment extends OnboardingHowToScanFragment {

    public static OnboardingScanFragment newInstance() {
        return new OnboardingScanFragment();
    }

    /** Opens Scan through the Scan tab, which asks for the camera first when it is not allowed. */
    @Override
    public void finish() {
        ((MainActivity) requireActivity()).getBottomNavigationView().setSelectedItemId(R.id.navigation_scan_fragment);
    }
}

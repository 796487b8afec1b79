package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.base.BottomSheetDialogFragmentBase;

/**
 * Card detail onboarding; only named by NavigationHelperGenerated, with no caller (shown as a dialog there).
 */
public class OnboardingCardDetailContainerFragment extends BottomSheetDialogFragmentBase {

    public static OnboardingCardDetailContainerFragment newInstance() {
        return new OnboardingCardDetailContainerFragment();
    }
}

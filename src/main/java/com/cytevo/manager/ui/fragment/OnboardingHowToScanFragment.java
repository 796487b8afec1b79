/*
 * Full-screen sheet of scan tips shown one page at a time. Each TIPS row becomes an
 * OnboardingTipImageFragment page with its position, title and text. Only the last page shows the
 * button that calls finish(). A subclass can override finish() to end the tips differently.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.databinding.FragmentOnboardingHowToScanBinding;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * How to scan: pages of tips (OnboardingTipImageFragment), shown as a sheet from the scanner's
 * toolbar; the last page's button closes it.
 */
public class OnboardingHowToScanFragment extends BottomSheetDialogFragmentBase {

    /**
     * Each row is {title, text}; the row count sets the page count and which page is last.
     */
    private static final String[][] TIPS = {
            {"Fill the frame", "Hold the card flat so that it fills the camera picture, with little around it."},
            {"Good light", "Scan in even light, without glare or shadows on the card."},
            {"Hold still", "Keep the card still for a moment; the card opens as soon as it is recognised."}};

    public static OnboardingHowToScanFragment newInstance() {
        return new OnboardingHowToScanFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_onboarding_how_to_scan;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        FragmentOnboardingHowToScanBinding binding = FragmentOnboardingHowToScanBinding.bind(getView());
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Only position 2, the last of three, gets showActions true.
                return OnboardingTipImageFragment.newInstance(position, TIPS[position][0], TIPS[position][1], position == TIPS.length - 1);
            }

            @Override
            public int getItemCount() {
                return TIPS.length;
            }
        });
        // The empty tab configuration gives one blank tab per page, so the tabs only mark the
        // current page.
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) -> { }).attach();
    }

    /** Called by the last tip's button. */
    public void finish() {
        // In a sheet the dialog is dismissed; otherwise the screen is left through the activity's
        // back handling.
        if (getShowsDialog()) {
            dismiss();
        } else {
            requireActivity().onBackPressed();
        }
    }
}

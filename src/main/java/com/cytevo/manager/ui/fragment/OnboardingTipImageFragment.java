/*
 * One page of the scan tips, built from its arguments. It shows an image picked by its index, its
 * title and its text. Its button is visible only when showActions is set. A tap on it calls
 * finish() on the parent tips sheet, which is the parent because that sheet's pager adds the pages
 * as child fragments.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.databinding.FragmentOnboardingTipImageBinding;

/**
 * One tip of the scan onboarding: a picture, a title and a text; with showActions, the button that
 * ends the onboarding.
 */
public class OnboardingTipImageFragment extends FragmentBase {

    private static final String ARG_INDEX = "index";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_SHOW_ACTIONS = "showActions";
    /**
     * Images go by page position; there are three, matching the three tips.
     */
    private static final int[] IMAGES = {R.drawable.ic_icon_eye_scan, R.drawable.ic_loading_card, R.drawable.card_pile_1};

    public static OnboardingTipImageFragment newInstance(int index, String title, String description, boolean showActions) {
        OnboardingTipImageFragment fragment = new OnboardingTipImageFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_INDEX, index);
        BundleHelper.put(args, ARG_TITLE, title);
        BundleHelper.put(args, ARG_DESCRIPTION, description);
        BundleHelper.put(args, ARG_SHOW_ACTIONS, showActions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_onboarding_tip_image;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        FragmentOnboardingTipImageBinding binding = FragmentOnboardingTipImageBinding.bind(getView());
        Bundle args = requireArguments();
        // floorMod wraps any index into the array: index 3 shows IMAGES[0], and -1 shows
        // IMAGES[2].
        binding.ivTip.setImageResource(IMAGES[Math.floorMod(args.getInt(ARG_INDEX), IMAGES.length)]);
        binding.tvTitle.setText(args.getString(ARG_TITLE));
        binding.tvDescription.setText(args.getString(ARG_DESCRIPTION));
        // The button is hidden on every page except the one built with showActions.
        binding.btnGotIt.setVisibility(args.getBoolean(ARG_SHOW_ACTIONS) ? View.VISIBLE : View.GONE);
        binding.btnGotIt.setOnClickListener(v -> {
            // Only a tips sheet parent, including OnboardingScanFragment with its own finish(),
            // gets the call; with any other parent the tap does nothing.
            if (getParentFragment() instanceof OnboardingHowToScanFragment) {
                ((OnboardingHowToScanFragment) getParentFragment()).finish();
            }
        });
    }
}

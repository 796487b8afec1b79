/*
 * Onboarding tips for the deck screen, either as a dialog or as a pushed fragment. The listLayout
 * argument chooses whether the list tip or the grid tip is shown. Continue dismisses the dialog
 * when shown as one; otherwise it pops the back stack.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;

/**
 * Tips for the deck screen, for the list or the grid layout the user is looking at.
 */
public class OnboardingDeckContainerFragment extends DialogFragment {

    private static final String ARG_LIST_LAYOUT = "listLayout";

    public static OnboardingDeckContainerFragment newInstance(boolean listLayout) {
        OnboardingDeckContainerFragment fragment = new OnboardingDeckContainerFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_LIST_LAYOUT, listLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_deck_container, container, false);
        // Missing arguments, or no stored flag, mean false, so the grid tip is shown.
        boolean listLayout = getArguments() != null && getArguments().getBoolean(ARG_LIST_LAYOUT);
        view.findViewById(R.id.tv_tip_list).setVisibility(listLayout ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_tip_grid).setVisibility(listLayout ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            // getShowsDialog tells the two ways apart: a dialog is dismissed, while an added
            // fragment pops its back stack entry.
            if (getShowsDialog()) {
                dismiss();
            } else {
                getParentFragmentManager().popBackStack();
            }
        });
        return view;
    }
}

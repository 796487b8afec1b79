/*
 * Onboarding tips for the folder screen, built with view binding. The listLayout argument shows
 * either the list tip or the grid tip. close() ends the tips either way: it dismisses a dialog or
 * pops the back stack for an added fragment.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.databinding.FragmentOnboardingFolderContainerBinding;

/**
 * Tips for the folder screen, for the list or the grid layout the user is looking at.
 */
public class OnboardingFolderContainerFragment extends DialogFragment {

    private static final String ARG_LIST_LAYOUT = "listLayout";

    public static OnboardingFolderContainerFragment newInstance(boolean listLayout) {
        OnboardingFolderContainerFragment fragment = new OnboardingFolderContainerFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_LIST_LAYOUT, listLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOnboardingFolderContainerBinding binding = FragmentOnboardingFolderContainerBinding.inflate(inflater, container, false);
        // Without arguments the flag reads as false and the grid tip is shown.
        boolean listLayout = getArguments() != null && getArguments().getBoolean(ARG_LIST_LAYOUT);
        binding.tvTipList.setVisibility(listLayout ? View.VISIBLE : View.GONE);
        binding.tvTipGrid.setVisibility(listLayout ? View.GONE : View.VISIBLE);
        binding.btnContinue.setOnClickListener(v -> close());
        return binding.getRoot();
    }

    private void close() {
        // Shown as a dialog, dismiss removes it; added as a plain fragment, there is no dialog, so
        // the back stack entry is popped.
        if (getShowsDialog()) {
            dismiss();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}

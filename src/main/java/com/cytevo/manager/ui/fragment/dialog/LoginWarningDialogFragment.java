/*
 * A dialog telling a logged-out user that the screen needs an account, with buttons to cancel or
 * go to login. A single boolean argument decides which of two messages to show: one for the lists
 * tab and one for the rewards programme.
 */
package com.cytevo.manager.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.NavigationHelper;

/**
 * Tells a logged-out user that the screen needs an account and offers the login screen. The
 * lists tab and the rewards programme each have their own message.
 */
public class LoginWarningDialogFragment extends DialogFragment {

    private static final String ARG_FOR_LISTS = "forLists";

    public static LoginWarningDialogFragment newInstance(boolean forLists) {
        LoginWarningDialogFragment fragment = new LoginWarningDialogFragment();
        Bundle args = new Bundle();
        // The flag is stored in the arguments, so the right message is still shown after the
        // dialog is recreated.
        args.putBoolean(ARG_FOR_LISTS, forLists);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_warning, container, false);
        // requireArguments throws if the dialog was made without newInstance.
        boolean forLists = requireArguments().getBoolean(ARG_FOR_LISTS);
        // Exactly one of the two messages is visible: lists when the flag is true, rewards when it
        // is false.
        view.findViewById(R.id.login_warning_lists).setVisibility(forLists ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.login_warning_rewards).setVisibility(forLists ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The dialog is dismissed before the navigation, so it does not stay on top of the
            // login screen.
            dismiss();
            // The cast means the host activity must be an AppCompatActivity.
            NavigationHelper.getInstance().navigateToLoginFragment((AppCompatActivity) requireActivity());
        });
        return view;
    }
}

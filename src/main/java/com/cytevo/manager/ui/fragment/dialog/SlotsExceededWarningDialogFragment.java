/*
 * A dialog with two buttons: cancel only closes it, while upgrade closes it and then opens the
 * pre-subscription screen through the shared NavigationHelper instance.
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
 * Shown instead of the new-alert dial when every free price alert slot is used; offers the
 * subscription screen.
 */
public class SlotsExceededWarningDialogFragment extends DialogFragment {

    public static SlotsExceededWarningDialogFragment newInstance() {
        return new SlotsExceededWarningDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_slots_exceeded_warning, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_upgrade).setOnClickListener(v -> {
            // The dialog is dismissed before navigating so it does not stay over the next screen.
            // The cast needs the host to be an AppCompatActivity, or a ClassCastException is
            // thrown.
            dismiss();
            NavigationHelper.getInstance().navigateToPreSubscriptionFragment((AppCompatActivity) requireActivity());
        });
        return view;
    }
}

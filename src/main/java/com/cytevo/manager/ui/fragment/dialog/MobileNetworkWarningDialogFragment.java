/*
 * Warns before the card files are downloaded over mobile data and shows the size of each file. The
 * caller sets the listener, the first-time flag and the sizes through setters before showing the
 * dialog, and onViewCreated reads them to pick the message and fill in the text. Each of the two
 * buttons dismisses the dialog and then calls one of four listener methods, chosen by the
 * first-time flag.
 */
package com.cytevo.manager.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytevo.manager.R;
import com.cytevo.manager.listener.MobileNetworkListener;

/**
 * Asks before downloading the card files over mobile data, with their sizes. First time (no
 * usable files): download or close; otherwise: download the update or continue without it.
 */
public class MobileNetworkWarningDialogFragment extends DialogFragment {

    private MobileNetworkListener mobileNetworkListener;
    private boolean firstTime;
    /**
     * The sizes start as empty strings, so a size field is blank unless showFileSize was called
     * before the view was created.
     */
    private String priceSize = "", cardsSize = "", scannerSize = "";

    public static MobileNetworkWarningDialogFragment newInstance() {
        MobileNetworkWarningDialogFragment fragment = new MobileNetworkWarningDialogFragment();
        // The dialog cannot be cancelled, so the user has to press one of the two buttons.
        fragment.setCancelable(false);
        return fragment;
    }

    public void setMobileNetworkListener(MobileNetworkListener mobileNetworkListener) {
        this.mobileNetworkListener = mobileNetworkListener;
    }

    /**
     * The value read in onViewCreated decides both which message shows and which callbacks the
     * buttons use.
     */
    public void setFirstTimeText(boolean firstTime) {
        this.firstTime = firstTime;
    }

    /**
     * The size texts are applied only in onViewCreated, so calling this after the dialog is shown
     * does not change what is on screen.
     */
    public void showFileSize(String price, String cards, String scanner) {
        priceSize = price;
        cardsSize = cards;
        scannerSize = scanner;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mobile_network_warning, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exactly one of the two messages is visible: the first-time one when firstTime is true,
        // otherwise the update one.
        view.findViewById(R.id.tv_mobile_first_time).setVisibility(firstTime ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_mobile_update).setVisibility(firstTime ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_price_size)).setText(priceSize);
        ((TextView) view.findViewById(R.id.tv_cards_size)).setText(cardsSize);
        ((TextView) view.findViewById(R.id.tv_scanner_size)).setText(scannerSize);
        view.findViewById(R.id.BT_mobile_download).setOnClickListener(v -> {
            dismiss();
            // Without a listener, the button only closes the dialog.
            if (mobileNetworkListener == null) {
                return;
            }
            if (firstTime) {
                // With firstTime true, download is the only way forward, and onDownloadAnStart is
                // called.
                mobileNetworkListener.onDownloadAnStart();
            } else {
                // On an update, onMobileDownloadAnStart is called instead.
                mobileNetworkListener.onMobileDownloadAnStart();
            }
        });
        view.findViewById(R.id.BT_mobile_not_now).setOnClickListener(v -> {
            dismiss();
            if (mobileNetworkListener == null) {
                return;
            }
            if (firstTime) {
                // On the first run the other choice closes the app through onCloseApp.
                mobileNetworkListener.onCloseApp();
            } else {
                // On an update, the user can go on with the current files through
                // onContinueWithoutDownload.
                mobileNetworkListener.onContinueWithoutDownload();
            }
        });
    }
}

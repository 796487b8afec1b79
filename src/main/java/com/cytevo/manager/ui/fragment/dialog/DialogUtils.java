/*
 * Builds one reusable message dialog from the dialog_internet_connection layout and shows it with
 * the text and button behaviour the caller chooses. getInstance keeps a single instance per
 * Context. Every showWarning overload passes its arguments on to the four-parameter version, which
 * acts only while the dialog is hidden. A separate static helper shows a reset confirmation
 * through DialogHelper and then calls reDownloadDbs on CardRepository.
 */
package com.cytevo.manager.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.repository.CardRepository;

public class DialogUtils {

    /**
     * Created on the first getInstance call and kept, along with the Context it was built with,
     * until a getInstance call passes a different Context.
     */
    private static DialogUtils INSTANCE = null;
    /**
     * Built once in the constructor and reused by every showWarning call, so text and listeners
     * set by one call carry over to the next unless that call replaces them.
     */
    private final Dialog dialog;
    private final Context context;

    private DialogUtils(Context context) {
        dialog = new Dialog(context);
        this.context = context;
        // The title feature is requested before setContentView, which Android requires: window
        // features must be set before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        dialog.setContentView(R.layout.dialog_internet_connection);
        Window window = dialog.getWindow();
        // This later call replaces the white background set above, so the window ends up
        // transparent and only the layout's own views show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Wrap-content size plus centre gravity keep the dialog the size of its layout and in the
        // middle of the screen.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        Button button = dialog.findViewById(R.id.BT_retry);
        // By default the retry button only closes the dialog, and it is relabelled with the OK
        // string.
        button.setOnClickListener(view -> dialog.dismiss());
        button.setText(R.string.ok_button);
    }

    /**
     * Not synchronized. Later calls with the same context return the existing instance; a
     * different context builds a new one.
     */
    public static DialogUtils getInstance(Context context) {
        // Contexts are compared by reference, so passing a different Activity object, even one of
        // the same class, replaces the cached instance and its Dialog.
        if (INSTANCE == null || INSTANCE.context != context)
            INSTANCE = new DialogUtils(context);
        return INSTANCE;
    }

    public boolean isNotShowing() {
        // showWarning uses this as its guard; it returns false whenever the dialog is on screen.
        return dialog != null && !dialog.isShowing();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (isShowing())
            dialog.dismiss();
    }

    public void showWarning(String message) {
        showWarning(message, null, null, true);
    }

    public void showWarning(String message, View.OnClickListener onItemClickListener) {
        showWarning(message, onItemClickListener, null, true);
    }

    public void showWarning(String message, View.OnClickListener onItemClickListener, boolean cancel) {
        showWarning(message, onItemClickListener, null, cancel);
    }

    public void showWarning(String message, View.OnClickListener onItemClickListener, DialogInterface.OnKeyListener onKeyListener) {
        showWarning(message, onItemClickListener, onKeyListener, true);
    }

    public void showWarning(String message, View.OnClickListener onItemClickListener, DialogInterface.OnKeyListener onKeyListener, boolean cancel) {
        // While the dialog is already visible, the whole call is ignored: the shown dialog keeps
        // its text, listeners and cancel flag.
        if (isNotShowing()) {
            TextView textView = dialog.findViewById(R.id.tv_newtwork_label);
            // A null message leaves whatever text the label already holds, either from the layout
            // or from an earlier call on this shared dialog.
            if (message != null)
                textView.setText(message);
            Button button = dialog.findViewById(R.id.BT_retry);
            // A null click listener restores plain dismiss, so a listener from a previous call is
            // never left on the button.
            if (onItemClickListener == null)
                button.setOnClickListener(view -> dialog.dismiss());
            else
                button.setOnClickListener(onItemClickListener);
            // Unlike the click listener, a null key listener is not cleared, so one set by an
            // earlier call stays active.
            if (onKeyListener != null)
                dialog.setOnKeyListener(onKeyListener);
            // Controls only dismissal by touching outside the dialog; the overloads without this
            // flag pass true.
            dialog.setCanceledOnTouchOutside(cancel);
            dialog.show();
        }
    }

    public static void downloadAgainDialog(AppCompatActivity activity) {
        DialogHelper.showAlertDialog(activity, R.string.warning,
                R.string.download_again_message,
                R.string.reset,
                R.string.cancel,
                (dialog, which) -> {
                    dialog.dismiss();
                    // The application context is passed rather than the Activity, and the null
                    // check skips the re-download when no repository comes back.
                    CardRepository cardRepository = CardRepository.getInstance(activity.getApplicationContext());
                    if (cardRepository != null) cardRepository.reDownloadDbs(true);
                },
                (dialog, which) -> dialog.dismiss(), R.style.AlertDialogTheme);
    }

}

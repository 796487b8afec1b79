/*
 * Thin wrappers for dialogs. showDialogFragment shows a fragment through the activity's support
 * fragment manager. The three showAlertDialog overloads all lead into the eight-argument one,
 * which builds an AlertDialog with the given theme and shows it at once. Title, message and button
 * texts are string resource ids.
 */
package com.cytevo.appbase.helper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows dialog fragments and simple alert dialogs built from string resources.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void showDialogFragment(FragmentActivity activity, DialogFragment dialogFragment, String tag) {
        // show commits its transaction asynchronously, so the fragment cannot yet be found by tag
        // right after this returns.
        dialogFragment.show(activity.getSupportFragmentManager(), tag);
    }

    public static AlertDialog showAlertDialog(Context context, int title, int message, int positiveText,
                                              DialogInterface.OnClickListener positiveListener, int theme) {
        // A negative text of 0 gives this dialog only the positive button.
        return showAlertDialog(context, title, message, positiveText, 0, positiveListener, null, theme);
    }

    public static AlertDialog showAlertDialog(Context context, int title, int message, int positiveText, int negativeText,
                                              DialogInterface.OnClickListener positiveListener, int theme) {
        // The negative button gets no listener, so pressing it only closes the dialog.
        return showAlertDialog(context, title, message, positiveText, negativeText, positiveListener, null, theme);
    }

    /**
     * A button with no listener just closes the dialog; a text of 0 leaves the negative button out.
     */
    public static AlertDialog showAlertDialog(Context context, int title, int message, int positiveText, int negativeText,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negativeListener, int theme) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener);
        if (negativeText != 0) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // builder.show() creates the dialog, displays it and returns it, so callers can dismiss it
        // later.
        return builder.show();
    }
}

/*
 * Ties each lifecycle step of a bottom sheet to a hook the subclass overrides. onCreateDialog
 * applies the outside-touch and back-button options, onCreateView inflates getMainLayoutRes, and
 * onViewCreated calls setup. onStart, which runs once the dialog and view exist, pushes the drag,
 * collapse, peek and full-screen options into the dialog's BottomSheetBehavior. Error events reach
 * HandleOnErrorEvent only while the fragment is registered on busHelper.
 */
package com.cytevo.appbase.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the bottom sheets: inflates the subclass's layout, runs setup once the view exists and
 * applies the sheet options the subclass chooses (draggable, full screen, back button ...).
 */
public abstract class CommonBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected BusHelper busHelper = BusHelper.getInstance();

    protected abstract int getMainLayoutRes();

    protected abstract void setup(Bundle savedInstanceState);

    public abstract void HandleOnErrorEvent(OnErrorEvent event);

    /**
     * EventBus 2 finds this method by its name and calls it on the main thread for every
     * OnErrorEvent posted, whatever action it answers; a subclass can compare event.getAction() to
     * pick its own.
     */
    public void onEventMainThread(OnErrorEvent event) {
        HandleOnErrorEvent(event);
    }

    public boolean isDraggable() {
        return true;
    }

    public boolean isCancelableOutside() {
        return true;
    }

    public boolean setPeekHeightAuto() {
        return false;
    }

    public boolean blockBackButton() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Whether hiding skips the collapsed state.
     */
    public boolean skipCollapse() {
        return false;
    }

    public void hideBottomSheet() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        if (blockBackButton()) {
            // Returning true consumes both the down and the up event of Back, so it neither
            // cancels nor dismisses the sheet; every other key returns false and is handled as
            // usual.
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutRes = getMainLayoutRes();
        // A layout id of 0 falls back to the superclass's onCreateView instead of inflating.
        return layoutRes != 0 ? inflater.inflate(layoutRes, container, false)
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup runs only after the view exists, so subclasses can look up their views there; it
        // runs again whenever the view is re-created, with savedInstanceState non-null on a
        // restore.
        setup(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The behavior exists only on a BottomSheetDialog, and the full-screen step needs the
        // view's parent, so both are checked first. onStart runs on every start, so these options
        // are reapplied each time the sheet comes back to the foreground.
        if (!(getDialog() instanceof BottomSheetDialog) || getView() == null) {
            return;
        }
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) getDialog()).getBehavior();
        behavior.setDraggable(isDraggable());
        behavior.setSkipCollapsed(skipCollapse());
        // When false, the peek height is left as the behavior already has it.
        if (setPeekHeightAuto()) {
            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        }
        if (isFullScreen()) {
            // The sheet is the parent of this fragment's view.
            View sheet = (View) getView().getParent();
            // MATCH_PARENT makes the sheet fill its parent, requestLayout applies the new height,
            // and STATE_EXPANDED opens it fully rather than at the peek height.
            sheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            sheet.requestLayout();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}

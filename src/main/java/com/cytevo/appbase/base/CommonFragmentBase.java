package com.cytevo.appbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;

/**
 * Base of the screens, shown in a container or as a dialog: inflates the subclass's layout, runs
 * setup once the view exists and hands the error events it receives while registered on the bus to
 * HandleOnErrorEvent.
 */
public abstract class CommonFragmentBase extends DialogFragment {

    protected BusHelper busHelper = BusHelper.getInstance();
    /** Set by the show calls: only then is the screen a dialog, not when a pager adds it with no container. */
    private boolean shownAsDialog;

    protected abstract int getMainLayoutRes();

    protected abstract void setup(Bundle savedInstanceState);

    public abstract void HandleOnErrorEvent(OnErrorEvent event);

    public void onEventMainThread(OnErrorEvent event) {
        HandleOnErrorEvent(event);
    }

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        shownAsDialog = true;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        shownAsDialog = true;
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        shownAsDialog = true;
        super.showNow(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && !shownAsDialog)
            setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutRes = getMainLayoutRes();
        return layoutRes != 0 ? inflater.inflate(layoutRes, container, false)
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup(savedInstanceState);
    }
}

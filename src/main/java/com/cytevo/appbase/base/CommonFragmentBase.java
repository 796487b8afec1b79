package com.cytevo.appbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;

/**
 * Base of the screens, shown in a container or as a dialog: inflates the subclass's layout, runs
 * setup once the view exists and hands the error events it receives while registered on the bus to
 * HandleOnErrorEvent.
 */
public abstract class CommonFragmentBase extends DialogFragment {

    protected BusHelper busHelper = BusHelper.getInstance();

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

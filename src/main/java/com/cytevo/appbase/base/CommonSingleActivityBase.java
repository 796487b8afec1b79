package com.cytevo.appbase.base;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;

/**
 * Base of the activities: sets the content from the subclass's layout (or lets it inflate its
 * binding), inflates its menu and then runs setup.
 */
public abstract class CommonSingleActivityBase extends AppCompatActivity {

    protected BusHelper busHelper = BusHelper.getInstance();

    protected abstract boolean useBinding();

    protected abstract int getLayoutRes();

    protected abstract int getMenuRes();

    public abstract void HandleOnErrorEvent(OnErrorEvent event);

    public void onEventMainThread(OnErrorEvent event) {
        HandleOnErrorEvent(event);
    }

    /**
     * With useBinding, the subclass inflates its binding here and sets it as the content.
     */
    protected void setupBinding() {
    }

    protected void setup() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useBinding()) {
            setupBinding();
        } else if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }
        setup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuRes() != 0) {
            getMenuInflater().inflate(getMenuRes(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }
}

package com.cytevo.appbase.base;

import android.content.Context;

/**
 * Base of the managers: singletons that handle the actions posted on the bus and post events back.
 */
public abstract class ManagerBase {

    public abstract void setContext(Context context);
}

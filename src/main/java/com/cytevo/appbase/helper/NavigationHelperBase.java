package com.cytevo.appbase.helper;

/**
 * Base of the app's navigation helper, whose navigateTo methods show a screen in one of these modes.
 */
public abstract class NavigationHelperBase {

    public enum NavigationMode {
        Replace,
        Add,
        Dialog
    }
}

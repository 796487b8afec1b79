package com.cytevo.manager.listener;

/**
 * A fragment that handles the back key itself: true when it consumed the press.
 */
public interface IOnBackPressed {
    boolean onBackPressed();
}

package com.cytevo.manager.listener;

/**
 * Told when the user changes the sort order, so the list is loaded again.
 */
public interface OrderReloadListener {
    void onOrderByChanged();
}

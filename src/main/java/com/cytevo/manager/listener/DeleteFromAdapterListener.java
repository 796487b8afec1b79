package com.cytevo.manager.listener;

/**
 * Told when a row is deleted from a list, so its screen drops the row.
 */
public interface DeleteFromAdapterListener {
    void onDelete(int position);
}

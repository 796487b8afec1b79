package com.cytevo.manager.listener;

/**
 * Receives the layout id of the card recognised by the scanner.
 */
public interface ScanListener {
    void onScan(int layoutId);
}

package com.cytevo.manager.listener;

/**
 * Receives the card tapped in the image grid of a search.
 */
public interface AdvancedSearchListener {
    void onAdvancedSearchItemClick(long layoutId);
}

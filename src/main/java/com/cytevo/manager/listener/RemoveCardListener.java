package com.cytevo.manager.listener;

/**
 * Told when a card is removed from the deck being edited.
 */
public interface RemoveCardListener {
    void remove(int position);
}

package com.cytevo.manager.listener;

import com.cytevo.manager.api.model.LayoutInfoModel;

/**
 * Receives the card picked from a search result.
 */
public interface SearchListener {
    void onItemClick(LayoutInfoModel layoutInfoModel);
}

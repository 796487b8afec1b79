package com.cytevo.manager.listener;

import com.cytevo.manager.api.model.ExpansionModel;

/**
 * Told when the user picks another expansion for the card being added.
 */
public interface ExpansionChangeListener {
    void onChangeExpansion(ExpansionModel expansionModel);
}

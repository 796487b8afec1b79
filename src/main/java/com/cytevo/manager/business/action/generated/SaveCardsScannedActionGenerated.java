package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * Saves the scanned cards.
 */
public abstract class SaveCardsScannedActionGenerated extends ActionBase {

}

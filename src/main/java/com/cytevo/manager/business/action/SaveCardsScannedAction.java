package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.SaveCardsScannedActionGenerated;

/**
 * @see SaveCardsScannedActionGenerated
 */
public class SaveCardsScannedAction extends SaveCardsScannedActionGenerated {}

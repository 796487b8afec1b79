package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.DeleteMyAccountActionGenerated;

/**
 * @see DeleteMyAccountActionGenerated
 */
public class DeleteMyAccountAction extends DeleteMyAccountActionGenerated {}

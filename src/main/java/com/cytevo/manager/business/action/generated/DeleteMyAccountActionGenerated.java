package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * Deletes the account of the current user.
 */
public abstract class DeleteMyAccountActionGenerated extends ActionBase {
}

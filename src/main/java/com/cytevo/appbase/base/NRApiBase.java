package com.cytevo.appbase.base;

/**
 * Base of the API clients generated for the sync, export, user and transaction services.
 */
public abstract class NRApiBase extends ApiBase {
}

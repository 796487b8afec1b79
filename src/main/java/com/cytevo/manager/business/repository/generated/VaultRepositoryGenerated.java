package com.cytevo.manager.business.repository.generated;

/**
 * Base of VaultRepository, the front for the rewards, balance, claims and user API clients.
 */
public abstract class VaultRepositoryGenerated {
}

package com.cytevo.manager.business.repository;

/**
 * Shared advanced-search repository handle injected into the generated managers; the searches run
 * through AdvSearchRepository.
 */
public class AdvSearchDatabaseRepository {
    private static AdvSearchDatabaseRepository instance;

    public static synchronized AdvSearchDatabaseRepository getInstance() {
        if (instance == null) {
            instance = new AdvSearchDatabaseRepository();
        }
        return instance;
    }
}

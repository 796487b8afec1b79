package com.cytevo.manager.business.repository;

/**
 * Shared repository handle injected into the generated managers; the data itself is read through
 * CardRepository.
 */
public class DatabaseRepository {
    private static DatabaseRepository instance;

    public static synchronized DatabaseRepository getInstance() {
        if (instance == null) {
            instance = new DatabaseRepository();
        }
        return instance;
    }
}

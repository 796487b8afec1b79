package com.cytevo.manager.api.enumeration;

/**
 * File format of a deck export; sent by name as the "format" query parameter.
 */
public enum DeckExportFormatServiceEnum {
    CSV
}

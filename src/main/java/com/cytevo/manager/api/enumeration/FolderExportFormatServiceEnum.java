package com.cytevo.manager.api.enumeration;

/**
 * File format of a folder, trade list or wish list export; sent by name as the "format" query parameter.
 */
public enum FolderExportFormatServiceEnum {
    All
}

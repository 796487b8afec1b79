package com.cytevo.manager;

/**
 * App-wide constant values: preference keys, layout modes, dashboard tabs and login result extras.
 */
public final class Constants {

    // Intent extra carrying the result of the AppAuth login, and its two values.
    public static final String APP_AUTH = "APP_AUTH";
    public static final String APP_AUTH_SUCCESS = "APP_AUTH_SUCCESS";
    public static final String APP_AUTH_FAILED = "APP_AUTH_FAILED";

    // Card layouts of the text search and the deck screens, stored as preference values.
    public static final String ADV_SEARCH_LAYOUT_LIST = "list";
    public static final String ADV_SEARCH_LAYOUT_GRID = "grid";
    public static final String DECK_CARD_LAYOUT_LIST = "list";
    public static final String DECK_CARD_LAYOUT_GRID = "grid";

    // Preference keys.
    public static final String INVENTORY_SHOW_PRICES = "INVENTORY_SHOW_PRICES";
    public static final String TRADELIST_SHOW_PRICES = "TRADELIST_SHOW_PRICES";
    public static final String DASHBOARD_SCROLL = "DASHBOARD_SCROLL";

    // Dashboard tabs, in the order DashboardHolderFragment adds them.
    public static final int DASHBOARD_INVENTORY = 0;
    public static final int DASHBOARD_DECK = 1;

    private Constants() {
    }
}

/*
 * Holds eight per-table row counts, filled either from a JSON object by key or one by one through
 * the setters.
 */
package com.cytevo.appbase.api;

import org.json.JSONObject;

/**
 * Row counts per synced table, from the server or the device, compared to detect a drift.
 */
public class SyncValidation {

    private int folders;
    private int folderCards;
    private int decks;
    private int deckCards;
    private int wishlists;
    private int wishlistCards;
    private int alerts;
    private int soldCards;

    public SyncValidation() {
    }

    /**
     * optInt gives 0 for a missing key or a value that is not a number, so an absent table reads
     * as an empty one. A numeric string such as "12" still reads as 12, and a fraction is
     * truncated, so 3.7 becomes 3.
     */
    public SyncValidation(JSONObject json) {
        folders = json.optInt("folders");
        folderCards = json.optInt("folderCards");
        decks = json.optInt("decks");
        deckCards = json.optInt("deckCards");
        wishlists = json.optInt("wishlists");
        wishlistCards = json.optInt("wishlistCards");
        alerts = json.optInt("alerts");
        soldCards = json.optInt("soldCards");
    }

    public void setFolders(int folders) {
        this.folders = folders;
    }

    public void setFolderCards(int folderCards) {
        this.folderCards = folderCards;
    }

    public void setDecks(int decks) {
        this.decks = decks;
    }

    public void setDeckCards(int deckCards) {
        this.deckCards = deckCards;
    }

    public void setWishlists(int wishlists) {
        this.wishlists = wishlists;
    }

    public void setWishlistCards(int wishlistCards) {
        this.wishlistCards = wishlistCards;
    }

    public void setAlerts(int alerts) {
        this.alerts = alerts;
    }

    public void setSoldCards(int soldCards) {
        this.soldCards = soldCards;
    }
}

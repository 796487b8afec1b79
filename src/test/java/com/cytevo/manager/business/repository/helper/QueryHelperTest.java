/*
 * Runs QueryHelper.NEW_OR_UPDATE_DECK_CARD_QUERY against a DeckCard table in a fresh in-memory
 * database, which setUp creates and tearDown closes for each test. After each upsert, row() reads
 * the table's single row as its quantity, its friendlyId and the row count.
 */
package com.cytevo.manager.business.repository.helper;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deck-card upsert adds to a live row, starts over on a deleted one and keeps the row's friendlyId. */
@RunWith(RobolectricTestRunner.class)
public class QueryHelperTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        // The primary key (game card, type, deck) is what makes repeated upserts land on the same
        // row.
        db.execSQL("CREATE TABLE DeckCard (FK_GameCard_Id INTEGER, FK_Layout_Id INTEGER,Type INTEGER,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,FK_Deck_FriendlyId TEXT, PRIMARY KEY(FK_GameCard_Id,Type,FK_Deck_FriendlyId))");
    }

    @After
    public void tearDown() {
        db.close();
    }

    private void upsert(int deleted, String newFriendlyId, int amount) {
        // There are 17 bind values in four groups, and each group repeats game card 7 and deck
        // "deck", so every call targets one row.
        db.execSQL(QueryHelper.NEW_OR_UPDATE_DECK_CARD_QUERY, new Object[]{
                7, 1, 100, deleted, 0, "deck",
                7, 0, "deck", newFriendlyId,
                7, 0, "deck", amount,
                7, 0, "deck"});
    }

    private String row() {
        try (Cursor c = db.rawQuery("SELECT Quantity, friendlyId, COUNT(*) FROM DeckCard", null)) {
            c.moveToFirst();
            return c.getInt(0) + " " + c.getString(1) + " " + c.getInt(2);
        }
    }

    @Test
    public void upsertAddsToLiveRowAndRestartsDeletedRow() {
        upsert(0, "first", 2);
        upsert(0, "second", 3);
        // A live row adds the amount (2 + 3 = 5) and keeps the friendlyId it was created with;
        // "second" is dropped.
        assertEquals("5 first 1", row());

        db.execSQL("UPDATE DeckCard SET deleted = 1");
        upsert(0, "third", 3);
        // Once the row is marked deleted, the quantity starts over at 3 instead of 8, but the
        // friendlyId stays "first".
        assertEquals("3 first 1", row());
    }
}

package com.cytevo.manager.business.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * SQLite helper for the card database. The methods below are one-way schema upgrades that each run
 * inside a single transaction.
 */
public class CardRepository extends SQLiteOpenHelper {

    /**
     * Rebuilds Folder, FolderCard, Deck, DeckCard, WishList and WishListCard with the new column
     * sets and primary keys. Only non-deleted rows are kept, and duplicate card rows are merged.
     */
    private void updateForDatabaseV71(SQLiteDatabase db) {
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v71 Started");
            // Every drop and create below runs in this transaction. Any exception skips
            // setTransactionSuccessful, so endTransaction rolls the whole upgrade back and the old
            // tables stay intact. The exception is logged and reported but not rethrown.
            db.beginTransaction();
            // GET ALL NO DELETED FOLDERS
            HashSet<FolderModel> allFolders = new HashSet<>();
            String QUERY = "select * from Folder where deleted =0";
            Cursor c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                FolderModel item = new FolderModel();
                item.setName(c.getString(c.getColumnIndexOrThrow("Name")));
                item.setFK_CoverCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_CoverCard_Id")));
                // Every migrated folder gets the same fixed updatedAt value that the v97 upgrade
                // also writes.
                item.setUpdatedAt(678073875);
                item.setDeleted(false);
                item.setVersion(null);
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                allFolders.add(item);
            }
            c.close();
            // DROP ONLY IF WE GET THE FOLDERS
            db.execSQL("DROP TABLE Folder");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE Folder (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,orderRow INTEGER)");
            // INSERT ALL THE FOLDERS AGAIN
            for (FolderModel folder : allFolders) {
                // Values are positional and must match the column order of the CREATE TABLE above,
                // with dataVersion and orderRow left null.
                db.execSQL("INSERT INTO Folder VALUES(?,?,?,?,?,?,?)",
                        new String[]{folder.getName(),
                                String.valueOf(folder.getFK_CoverCard_Id()),
                                String.valueOf(folder.getUpdatedAt()),
                                String.valueOf(0),
                                null,
                                folder.getFriendlyId(),
                                null});
            }
            // GET ALL NO DELETED FOLDER CARDS
            List<FolderCardModel> allFolderCards = new ArrayList<>();
            // The inner join runs against the Folder table already rebuilt above, which holds only
            // non-deleted folders. Cards of deleted or missing folders are therefore dropped, so
            // this step must stay after the folder rebuild.
            QUERY = "select FolderCard.* from FolderCard inner join Folder on Folder.friendlyId=FolderCard.FK_Folder_FriendlyId where FolderCard.deleted=0";
            c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                FolderCardModel item = new FolderCardModel();
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setFK_Folder_FriendlyId(c.getString(c.getColumnIndexOrThrow("FK_Folder_FriendlyId")));
                item.setQuantity(c.getInt(c.getColumnIndexOrThrow("Quantity")));
                item.setFK_PhysicalCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                item.setFK_GameCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_GameCard_Id")));
                item.setFK_Printing_Id(c.getInt(c.getColumnIndexOrThrow("FK_Printing_Id")));
                item.setFK_Language_Id(c.getInt(c.getColumnIndexOrThrow("fK_Language_Id")));
                item.setTradeQuantity(c.getInt(c.getColumnIndexOrThrow("tradeQuantity")));
                item.setPriceBought(c.getInt(c.getColumnIndexOrThrow("priceBought")));
                // valueOf throws on a null or unknown condition name, which aborts and rolls back
                // the whole upgrade.
                item.setCondition(ConditionEnumServiceEnum.valueOf(c.getString(c.getColumnIndexOrThrow("condition"))));
                allFolderCards.add(item);
            }
            c.close();
            // DROP ONLY IF WE GET THE FOLDER_CARDS
            db.execSQL("DROP TABLE FolderCard");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE FolderCard (FK_PhysicalCard_Id INTEGER, FK_GameCard_Id INTEGER, FK_Printing_Id INTEGER," +
                    "condition TEXT, fK_Language_Id INTEGER ,Quantity INTEGER,tradeQuantity INTEGER,priceBought INTEGER,dateBought INTEGER,altered INTEGER," +
                    "updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,FK_Folder_FriendlyId TEXT,[order] INTEGER, PRIMARY KEY(FK_PhysicalCard_Id,condition,fK_Language_Id,priceBought,FK_Folder_FriendlyId,FK_Printing_Id,dateBought))");
            // INSERT ALL THE FOLDER CARDS AGAIN, MERGING DUPLICATES
            for (FolderCardModel folderCard : allFolderCards) {
                // Rows that agree on physical card, condition, language, price, folder and
                // printing are merged into one. Each subquery reads the row an earlier loop pass
                // may already have written under that key, and INSERT OR REPLACE then overwrites
                // it. Quantity and tradeQuantity are summed, and the friendlyId of the first row
                // inserted is kept. For example, two source rows with Quantity 2 and 3 leave one
                // row with Quantity 5. Every migrated row gets dateBought 20190725, written as a
                // literal in the SQL and also bound in each subquery, so the two must stay equal
                // or merging stops. The 32 bound values must follow the placeholder order exactly.
                db.execSQL("INSERT OR REPLACE INTO FolderCard (FK_PhysicalCard_Id, FK_GameCard_Id, FK_Printing_Id, condition, fK_Language_Id, tradeQuantity, priceBought, updatedAt,dateBought, deleted, FK_Folder_FriendlyId, friendlyId, Quantity)VALUES(?" +
                                ",?" +
                                ",?" +
                                ",?" +
                                ",?" +
                                ", coalesce(( SELECT tradeQuantity FROM FolderCard WHERE FK_PhysicalCard_Id = ?  AND condition = ? AND fK_Language_Id = ? AND priceBought = ? AND FK_Folder_FriendlyId = ? AND FK_Printing_Id=? AND deleted = 0 AND dateBought=?),0)" +
                                "+?" +
                                ",?" +
                                "," + System.currentTimeMillis() + ",20190725" + ",?" +
                                ",?,coalesce((" +
                                "SELECT friendlyId FROM FolderCard WHERE FK_PhysicalCard_Id = ? " +
                                " AND condition = ? " +
                                "AND fK_Language_Id = ?" +
                                " AND priceBought = ? " +
                                "AND FK_Folder_FriendlyId = ? " +
                                "AND FK_Printing_Id=? " +
                                "AND deleted = 0 " +
                                "AND dateBought=?),?),coalesce((" +
                                "SELECT Quantity FROM FolderCard WHERE " +
                                "FK_PhysicalCard_Id = ? AND " +
                                "condition = ? AND " +
                                "fK_Language_Id = ? AND " +
                                "priceBought = ? AND " +
                                "FK_Folder_FriendlyId = ? " +
                                "AND FK_Printing_Id=? " +
                                "AND deleted = 0 " +
                                "AND dateBought=?),0)+?)",
                        new String[]{String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getFK_GameCard_Id()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(20190725),
                                String.valueOf(folderCard.getTradeQuantity()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(0),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(20190725),
                                String.valueOf(folderCard.getFriendlyId()),
                                String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(20190725),
                                String.valueOf(folderCard.getQuantity())});
            }
            ////DECK
            HashSet<DeckModel> allDecks = new HashSet<>();
            // GET ALL NO DELETED DECKS
            QUERY = "select * from Deck where deleted=0";
            c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                DeckModel item = new DeckModel();
                item.setName(c.getString(c.getColumnIndexOrThrow("Name")));
                item.setFK_CoverCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_CoverCard_Id")));
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setUpdatedAt(678073875);
                item.setDeleted(false);
                item.setVersion(null);
                allDecks.add(item);
            }
            c.close();
            // DROP ONLY IF WE GET THE DECKS
            db.execSQL("DROP TABLE Deck");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE Deck (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,Type INTEGER,orderRow INTEGER)");
            // INSERT ALL THE DECKS AGAIN
            for (DeckModel deck : allDecks) {
                // Values are positional in the new column order, and every migrated deck gets Type
                // 0.
                db.execSQL("INSERT INTO Deck VALUES(?,?,?,?,?,?,?,?)",
                        new String[]{deck.getName(),
                                String.valueOf(deck.getFK_CoverCard_Id()),
                                String.valueOf(deck.getUpdatedAt()),
                                String.valueOf(0),
                                null,
                                deck.getFriendlyId(),
                                String.valueOf(0),
                                null});
            }
            // GET ALL THE NO DELETED DECK CARDS
            List<DeckCardModel> allDeckCards = new ArrayList<>();
            // The join is against the rebuilt Deck table, so cards of deleted or missing decks are
            // not carried over.
            QUERY = "select DeckCard.* from DeckCard inner join Deck on Deck.friendlyId =DeckCard.FK_Deck_FriendlyId where DeckCard.deleted=0;";
            c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                DeckCardModel item = new DeckCardModel();
                item.setFK_GameCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_GameCard_Id")));
                item.setFK_Layout_Id(c.getLong(c.getColumnIndexOrThrow("FK_Layout_Id")));
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setFK_Deck_FriendlyId(c.getString(c.getColumnIndexOrThrow("FK_Deck_FriendlyId")));
                item.setQuantity(c.getInt(c.getColumnIndexOrThrow("Quantity")));
                item.setType(DeckCardTypeEnumServiceEnum.fromValue(c.getInt(c.getColumnIndexOrThrow("Type"))));
                item.setUpdatedAt((int) System.currentTimeMillis());
                item.setDeleted(false);
                item.setVersion(null);
                allDeckCards.add(item);
            }
            c.close();

            // DROP ONLY IF WE GET THE DECK_CARDS
            db.execSQL("DROP TABLE DeckCard");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE DeckCard (FK_GameCard_Id INTEGER, FK_Layout_Id INTEGER,Type INTEGER,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,FK_Deck_FriendlyId TEXT, PRIMARY KEY(FK_GameCard_Id,Type,FK_Deck_FriendlyId))");
            // INSERT ALL THE DECKS CARDS AGAIN
            for (DeckCardModel deckCard : allDeckCards) {
                // Rows are merged on game card, Type and deck, which is the new primary key.
                // Quantity is summed and the first friendlyId is kept, while FK_Layout_Id and
                // updatedAt come from the last row merged. The 15 bound values follow the
                // placeholder order.
                db.execSQL("INSERT OR REPLACE INTO DeckCard (FK_GameCard_Id,FK_Layout_Id, Type, Quantity, updatedAt, deleted, dataVersion, friendlyId, FK_Deck_FriendlyId) VALUES(?,?,?,coalesce((SELECT Quantity FROM DeckCard WHERE FK_GameCard_Id = ? AND Type = ? AND FK_Deck_FriendlyId = ? AND deleted = 0),0) + ?,?,?,?, coalesce((SELECT friendlyId FROM DeckCard WHERE FK_GameCard_Id = ? AND Type = ? AND FK_Deck_FriendlyId = ? AND deleted = 0),?),?)",
                        new String[]{
                                String.valueOf(deckCard.getFK_GameCard_Id()),
                                String.valueOf(deckCard.getFK_Layout_Id()),
                                String.valueOf(deckCard.getType().getIntValue()),
                                String.valueOf(deckCard.getFK_GameCard_Id()),
                                String.valueOf(deckCard.getType().getIntValue()),
                                String.valueOf(deckCard.getFK_Deck_FriendlyId()),
                                String.valueOf(deckCard.getQuantity()),
                                String.valueOf(deckCard.getUpdatedAt()),
                                String.valueOf(0),
                                null,
                                String.valueOf(deckCard.getFK_GameCard_Id()),
                                String.valueOf(deckCard.getType().getIntValue()),
                                String.valueOf(deckCard.getFK_Deck_FriendlyId()),
                                deckCard.getFriendlyId(),
                                deckCard.getFK_Deck_FriendlyId()
                        });
            }
            ////WISH LIST
            List<WishListCardModel> allCards = new ArrayList<>();
            QUERY = "select * from WishListCard where WishListCard.deleted=? ";
            c = executeRawQuery(db, QUERY, new String[]{String.valueOf(0)});
            while (c.moveToNext()) {
                WishListCardModel item = new WishListCardModel();
                item.setFK_PhysicalCard_Id(c.getLong(c.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                item.setFK_GameCard_Id(c.getLong(c.getColumnIndexOrThrow("FK_GameCard_Id")));
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setFK_Printing_Id(c.getLong(c.getColumnIndexOrThrow("FK_Printing_Id")));
                item.setFK_Language_Id(c.getLong(c.getColumnIndexOrThrow("fK_Language_Id")));
                item.setFK_WishList_FriendlyId(c.getString(c.getColumnIndexOrThrow("FK_WishList_FriendlyId")));
                String condition = c.getString(c.getColumnIndexOrThrow("condition"));
                // As with folder cards, a null or unknown condition aborts the whole upgrade.
                item.setCondition(ConditionEnumServiceEnum.valueOf(condition));
                item.setDeleted(false);
                item.setQuantity(c.getInt(c.getColumnIndexOrThrow("Quantity")));
                allCards.add(item);
            }
            c.close();

            // DROP ONLY IF WE GET THE CARDS
            db.execSQL("DROP TABLE WishList");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE WishList (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, [order] INTEGER)");
            ContentValues contentValues = new ContentValues();
            // This random id becomes the friendlyId of the only wish list and the
            // FK_WishList_FriendlyId of every migrated wish list card.
            String defaultId = UUID.randomUUID().toString();
            contentValues.put("Name", "defaultWishList");
            contentValues.put("FK_CoverCard_Id", 0);
            contentValues.put("friendlyId", defaultId);
            contentValues.put("deleted", 0);
            contentValues.put("updatedAt", System.currentTimeMillis());
            db.replace("WishList", null, contentValues);

            // DROP ONLY IF WE GET THE CARDS
            db.execSQL("DROP TABLE WishListCard");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE WishListCard (FK_PhysicalCard_Id INTEGER, FK_GameCard_Id INTEGER, FK_Printing_Id INTEGER,condition TEXT, fK_Language_Id INTEGER ,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, FK_WishList_FriendlyId TEXT, PRIMARY KEY(FK_PhysicalCard_Id,condition,fK_Language_Id,FK_Printing_Id))");
            // INSERT ALL THE CARDS AGAIN
            for (WishListCardModel wishListCard : allCards) {
                // Every card is moved into the single default wish list created above. Rows are
                // merged on physical card, game card, condition, language and printing, summing
                // Quantity and keeping the first friendlyId. The 19 bound values follow the
                // placeholder order, and the subqueries list FK_GameCard_Id second, unlike the
                // column list.
                db.execSQL("INSERT OR REPLACE INTO WishListCard (FK_WishList_FriendlyId,FK_PhysicalCard_Id, FK_GameCard_Id, FK_Printing_Id, condition, fK_Language_Id, updatedAt, deleted, friendlyId, Quantity) VALUES(?,?,?,?,?,?," +
                                System.currentTimeMillis() +
                                ",?, coalesce((SELECT friendlyId FROM WishListCard WHERE " +
                                "FK_PhysicalCard_Id = ? AND "+
                                "FK_GameCard_Id = ? AND "+
                                " condition = ? AND " +
                                "fK_Language_Id = ? AND " +
                                "FK_Printing_Id=? AND " +
                                "deleted = 0),?),coalesce(" +
                                "(SELECT Quantity FROM WishListCard " +
                                "WHERE FK_PhysicalCard_Id = ? " +
                                "AND FK_GameCard_Id = ? " +
                                "AND condition = ? " +
                                "AND fK_Language_Id = ? " +
                                "AND FK_Printing_Id=? " +
                                "AND deleted = 0),0) + ?)",
                        new String[]{defaultId,
                                String.valueOf(wishListCard.getFK_PhysicalCard_Id()),
                                String.valueOf(wishListCard.getFK_GameCard_Id()),
                                String.valueOf(wishListCard.getFK_Printing_Id()),
                                String.valueOf(wishListCard.getCondition()),
                                String.valueOf(wishListCard.getFK_Language_Id()),
                                String.valueOf(0),
                                String.valueOf(wishListCard.getFK_PhysicalCard_Id()),
                                String.valueOf(wishListCard.getFK_GameCard_Id()),
                                String.valueOf(wishListCard.getCondition()),
                                String.valueOf(wishListCard.getFK_Language_Id()),
                                String.valueOf(wishListCard.getFK_Printing_Id()),
                                String.valueOf(wishListCard.getFriendlyId()),
                                String.valueOf(wishListCard.getFK_PhysicalCard_Id()),
                                String.valueOf(wishListCard.getFK_GameCard_Id()),
                                String.valueOf(wishListCard.getCondition()),
                                String.valueOf(wishListCard.getFK_Language_Id()),
                                String.valueOf(wishListCard.getFK_Printing_Id()),
                                String.valueOf(wishListCard.getQuantity())});
            }
            // Dropping a table also drops its indexes, so indexes are created again only after
            // every table has been rebuilt.
            createIndex(db);
            db.setTransactionSuccessful();
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v71 Finished");
        } catch (Exception e) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v71 Failed", e);
            e.printStackTrace();
            FirebaseCrashlyticsHelper.nonFatalException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds PRIMARY KEY(friendlyId) to Deck, Folder and WishList by copying them through temporary
     * tables, because SQLite cannot add a key to an existing table. Card rows that are deleted or
     * have no id or parent id are then purged, and the sync fields on every row are reset.
     */
    private void updateForDatabaseV97(SQLiteDatabase db) {
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v97 Started");
            // A failure anywhere rolls back every step, because the catch only logs and reports
            // the error.
            db.beginTransaction();
            // The backup columns must match the live tables in count and order, since the copies
            // below use SELECT *.
            db.execSQL("CREATE TEMPORARY TABLE Deck_backup (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,Type INTEGER,orderRow INTEGER)");
            db.execSQL("CREATE TEMPORARY TABLE Folder_backup (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,orderRow INTEGER)");
            db.execSQL("CREATE TEMPORARY TABLE WishList_backup (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, [order] INTEGER)");
            db.execSQL("INSERT INTO Deck_backup SELECT * FROM Deck WHERE deleted=0");
            db.execSQL("INSERT INTO Folder_backup SELECT * FROM Folder WHERE deleted=0");
            db.execSQL("INSERT INTO WishList_backup SELECT * FROM WishList WHERE deleted=0");
            db.execSQL("DROP TABLE Deck");
            db.execSQL("DROP TABLE Folder");
            db.execSQL("DROP TABLE WishList");
            db.execSQL("CREATE TABLE Deck (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,Type INTEGER,orderRow INTEGER, PRIMARY KEY(friendlyId))");
            db.execSQL("CREATE TABLE Folder (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,orderRow INTEGER, PRIMARY KEY(friendlyId))");
            db.execSQL("CREATE TABLE WishList (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, [order] INTEGER, PRIMARY KEY(friendlyId))");
            // Two non-deleted rows sharing a friendlyId would violate the new key here and roll
            // back the upgrade.
            db.execSQL("INSERT INTO Deck SELECT * FROM Deck_backup");
            db.execSQL("INSERT INTO Folder SELECT * FROM Folder_backup");
            db.execSQL("INSERT INTO WishList SELECT * FROM WishList_backup");
            db.execSQL("DROP TABLE Deck_backup");
            db.execSQL("DROP TABLE Folder_backup");
            db.execSQL("DROP TABLE WishList_backup");
            // Deleted card rows are purged outright rather than kept as soft-deleted.
            db.execSQL("DELETE FROM DeckCard where friendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM FolderCard where friendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM WishListCard where friendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM DeckCard where FK_Deck_FriendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM FolderCard where FK_Folder_FriendlyId IS NULL  OR deleted <> 0");
            db.execSQL("DELETE FROM WishListCard where FK_WishList_FriendlyId IS NULL  OR deleted <> 0");
            // Every row gets the same fixed updatedAt value and a null dataVersion.
            db.execSQL("UPDATE Deck SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE Folder SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE WishList SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE DeckCard SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE FolderCard SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE WishListCard SET updatedAt = 678073875, dataVersion =null");
            createIndex(db);
            db.setTransactionSuccessful();
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v97 Finished");
        } catch (Exception e) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v97 Failed", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

}

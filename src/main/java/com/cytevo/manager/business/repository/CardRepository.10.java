package com.cytevo.manager.business.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import java.util.List;

/**
 * Card lookups over the local SQLite database. Every reader reports a failure to Crashlytics as
 * non-fatal instead of throwing, and closes its cursor in finally. Callers therefore learn of a
 * failure only from the value returned.
 */
public class CardRepository extends SQLiteOpenHelper {

    /**
     * Loads the wish list card with the given friendlyId.
     */
    public WishListCardModel getWishListCard(final String friendlyId) {
        final WishListCardModel wishListCard = new WishListCardModel();
        Cursor cursor = null;

        try {
            cursor = executeRawQuery("select * from WishListCard where friendlyId=?", new String[]{friendlyId});
            // When several rows share the friendlyId, each pass overwrites the same object, so the
            // last row read wins.
            while (cursor.moveToNext()) {
                wishListCard.setFK_PhysicalCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                wishListCard.setFK_GameCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                wishListCard.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                wishListCard.setFK_Printing_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                wishListCard.setFK_Language_Id(cursor.getLong(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                wishListCard.setFK_WishList_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_WishList_FriendlyId")));
                // valueOf accepts only the exact name of a ConditionEnumServiceEnum constant. Any
                // other stored text, or NULL, throws, and the catch below then returns the fields
                // read so far.
                wishListCard.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                wishListCard.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                wishListCard.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
                // String.valueOf turns a NULL dataVersion into the text "null", not a Java null,
                // so callers never see a missing version as null.
                wishListCard.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                wishListCard.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // This never returns null. A miss yields an empty model and a failed read a partly filled
        // one, so callers cannot detect either by a null check.
        return wishListCard;
    }

    /**
     * Reads one Folder row the same way. It returns an empty model, never null, on a miss.
     */
    private FolderModel getFolder(final String friendlyId) {
        final FolderModel folder = new FolderModel();
        Cursor cursor = null;

        try {
            cursor = executeRawQuery("select * from Folder where friendlyId=?", new String[]{friendlyId});
            while (cursor.moveToNext()) {
                folder.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                folder.setFK_CoverCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                folder.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                folder.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("order")));
                folder.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                folder.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
                folder.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return folder;
    }

    /**
     * Loads one folder card together with the name of its folder.
     */
    public FolderCardModel getFolderCard(final String friendlyId) {
        final FolderCardModel folderCard = new FolderCardModel();
        Cursor cursor = null;

        try {
            // The join adds only folder.name, under an alias, so fc.friendlyId and the other card
            // columns keep unambiguous names. A card whose folder row is missing still loads, with
            // folderName NULL.
            cursor = executeRawQuery("select fc.*, folder.name as folderName from FolderCard as fc left join folder on fc.FK_Folder_FriendlyId = folder.friendlyId  where fc.friendlyId = ? ", new String[]{friendlyId});
            while (cursor.moveToNext()) {
                folderCard.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                folderCard.setFK_Folder_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Folder_FriendlyId")));
                folderCard.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                folderCard.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                folderCard.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                folderCard.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                folderCard.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                folderCard.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
                folderCard.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("priceBought")));
                folderCard.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("dateBought")));
                folderCard.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                folderCard.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                folderCard.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                folderCard.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
                folderCard.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("folderName")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return folderCard;
    }

    /**
     * Looks up the non-deleted folder card whose seven identifying fields all match the arguments.
     */
    public FolderCardModel getFolderCardByUniqueConstraint(long physicalCardId, ConditionEnumAppEnum condition, long languageId, int priceBought, String folderFriendlyId, long printingId, int dateBought) {
        Cursor cursor = null;
        FolderCardModel folderCardModel = null;
        try {
            // The order here must match the seven placeholders in the query. The condition is
            // bound through its toString, so that text has to equal what the condition column
            // stores.
            String[] params = new String[]{
                    String.valueOf(physicalCardId),
                    String.valueOf(condition),
                    String.valueOf(languageId),
                    String.valueOf(priceBought),
                    folderFriendlyId,
                    String.valueOf(printingId),
                    String.valueOf(dateBought)
            };

            // Deleted rows are skipped here. The two checkIf lookups below match deleted rows too.
            cursor = executeRawQuery("select * from FolderCard where FK_PhysicalCard_Id= ? AND condition=? AND fK_Language_Id=? AND priceBought=? AND FK_Folder_FriendlyId=? AND FK_Printing_Id =? AND dateBought=? " +
                    "AND deleted = 0", params);
            // Only the first matching row is read. folderName is not selected, so it stays unset.
            if (cursor.moveToFirst()) {
                folderCardModel = new FolderCardModel();
                folderCardModel.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));

                folderCardModel.setFK_Folder_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Folder_FriendlyId")));
                folderCardModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                folderCardModel.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                folderCardModel.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                folderCardModel.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                folderCardModel.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                folderCardModel.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
                folderCardModel.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("priceBought")));
                folderCardModel.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("dateBought")));
                folderCardModel.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                folderCardModel.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                folderCardModel.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                folderCardModel.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Null when no live row matches or the query fails.
        return folderCardModel;
    }

    /**
     * Finds a wish list card with the same physical card, printing, language and condition as the
     * given card. Returns null when none matches.
     */
    private WishListCardModel checkIfWishListCardExistsInFolder(WishListCardModel cardInCollection) {
        WishListCardModel wishListCard = null;
        Cursor cursor = null;

        try {
            // Only the physical card is narrowed in SQL, so this searches every wish list, deleted
            // rows included. The other fields are compared below.
            cursor = executeRawQuery("select * from WishListCard where FK_PhysicalCard_Id=?", new String[]{String.valueOf(cardInCollection.getFK_PhysicalCard_Id())});
            while (cursor.moveToNext()) {
                WishListCardModel wishListCardBase = new WishListCardModel();
                // If reading this row fails, the card read so far is returned
                wishListCard = wishListCardBase;
                wishListCardBase.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                wishListCardBase.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion")));
                wishListCardBase.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                wishListCardBase.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                wishListCardBase.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                wishListCardBase.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                wishListCardBase.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                wishListCardBase.setFK_Printing_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                wishListCardBase.setFK_Language_Id(cursor.getLong(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                wishListCardBase.setFK_WishList_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_WishList_FriendlyId")));
                wishListCardBase.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                // Printing and language are compared with equals, so a null on the passed card
                // throws and ends the scan through the catch.
                if (cardInCollection.getFK_PhysicalCard_Id() == wishListCardBase.getFK_PhysicalCard_Id()
                        && cardInCollection.getFK_Printing_Id().equals(wishListCardBase.getFK_Printing_Id())
                        && cardInCollection.getFK_Language_Id().equals(wishListCardBase.getFK_Language_Id())
                        && wishListCardBase.getCondition().equals(cardInCollection.getCondition())) {
                    // First match wins
                    break;
                }
                // Cleared so that a row that did not match is never returned when the loop runs
                // out.
                wishListCard = null;
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return wishListCard;
    }

    /**
     * Finds a card in the same folder whose physical card, game card, printing, language, price,
     * condition and purchase date all equal the given card's. Returns null when none matches.
     */
    private FolderCardModel checkIfFolderCardExistsInFolder(FolderCardModel cardInCollection) {
        FolderCardModel folderCard = null;
        Cursor cursor = null;

        try {
            // The folder and physical card are narrowed in SQL. Deleted rows are not filtered out.
            cursor = executeRawQuery("select * from FolderCard where FK_PhysicalCard_Id=? and FK_Folder_FriendlyId= ?", new String[]{String.valueOf(cardInCollection.getFK_PhysicalCard_Id()), cardInCollection.getFK_Folder_FriendlyId()});
            while (cursor.moveToNext()) {
                FolderCardModel folderCardB = new FolderCardModel();
                // If reading this row fails, the card read so far is returned
                folderCard = folderCardB;
                folderCardB.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                folderCardB.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion")));
                folderCardB.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);

                folderCardB.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                folderCardB.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                folderCardB.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                folderCardB.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                folderCardB.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                folderCardB.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
                folderCardB.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("priceBought")));
                folderCardB.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                folderCardB.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("dateBought")));

                // Quantity, trade quantity and the deleted flag play no part in the match, so rows
                // that differ only there count as the same card.
                if (cardInCollection.getFK_PhysicalCard_Id() == folderCardB.getFK_PhysicalCard_Id()
                        && cardInCollection.getFK_GameCard_Id() == folderCardB.getFK_GameCard_Id()
                        && cardInCollection.getFK_Printing_Id() == folderCardB.getFK_Printing_Id()
                        && cardInCollection.getFK_Language_Id() == folderCardB.getFK_Language_Id()
                        && cardInCollection.getPriceBought() == folderCardB.getPriceBought()
                        && folderCardB.getCondition().equals(cardInCollection.getCondition())
                        && folderCardB.getDateBought() == cardInCollection.getDateBought()) {
                    // First match wins
                    break;
                }
                // Cleared so that finishing the loop without a match yields null.
                folderCard = null;
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return folderCard;
    }

    /**
     * Picks the deck reader for the current build flavor.
     */
    public List<DeckLayoutModel> getDecks() {
        if (FlavorUtilsKt.isMTG()) {
            return getDecksMtg();
        } else if (FlavorUtilsKt.isYugioh()) {
            return getDecksYugioh();
        } else if (FlavorUtilsKt.isPokemon()) {
            return getDecksPokemon();
        } else {
            // Any flavor other than the three named ones falls back to getDecksYugioh.
            return getDecksYugioh();
        }
    }

}

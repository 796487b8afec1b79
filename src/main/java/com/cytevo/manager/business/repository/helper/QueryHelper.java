/*
 * Holds three SQLite "upsert" statements for deck, folder and wish-list cards. Each one uses
 * INSERT OR REPLACE, so a row that clashes with a unique constraint is replaced rather than
 * duplicated. Correlated subqueries inside VALUES read the row being replaced. They keep its
 * friendlyId, add the bound amount to its quantity only while it is not deleted, and carry over
 * its dataVersion. Callers must bind every placeholder in textual order, and each subquery repeats
 * its key values.
 */
package com.cytevo.manager.business.repository.helper;

public class QueryHelper {

    /**
     * Takes 17 arguments: six column values, then three key values (game card, type, deck) for
     * each of the three subqueries. A fallback friendlyId follows the first subquery and the
     * quantity to add follows the second. For example, an existing non-deleted row with Quantity 3
     * and a bound 2 is written back as 5. A deleted row restarts from 0, giving 2, but keeps its
     * friendlyId. With no matching row, dataVersion has no coalesce and becomes NULL.
     */
    public static String NEW_OR_UPDATE_DECK_CARD_QUERY = " INSERT OR REPLACE INTO DeckCard (FK_GameCard_Id, FK_Layout_Id, updatedAt, deleted, type, FK_Deck_FriendlyId, friendlyId, Quantity, dataVersion)  VALUES(?,?,?,?,?,?,  coalesce((      SELECT friendlyId      FROM DeckCard      WHERE FK_GameCard_Id = ?          AND type = ?          AND FK_Deck_FriendlyId = ?),?),  coalesce((      SELECT Quantity      FROM DeckCard      WHERE FK_GameCard_Id = ?          AND type = ?          AND FK_Deck_FriendlyId = ?          AND deleted = 0),0) + ?,  (SELECT dataVersion      FROM DeckCard      WHERE FK_GameCard_Id = ?          AND type = ?          AND FK_Deck_FriendlyId = ?)  ) ";

    /**
     * Takes 43 arguments. The match key has seven values: physical card, date bought, printing,
     * condition, language, price bought and folder. It is repeated for the trade-quantity,
     * friendlyId, quantity and dataVersion subqueries, and each subquery is followed by its own
     * added amount or fallback value. In SQL, "=" is never true against NULL, so a NULL date or
     * price in the key makes every subquery miss. Trade quantity and quantity then start from 0,
     * and the fallback friendlyId and dataVersion are used.
     */
    public static String NEW_OR_UPDATE_FOLDER_CARD_QUERY = " INSERT OR REPLACE INTO FolderCard (      FK_PHYSICALCARD_ID,      FK_GAMECARD_ID,      FK_PRINTING_ID,      CONDITION,      FK_LANGUAGE_ID,      TRADEQUANTITY,      PRICEBOUGHT,      DATEBOUGHT,      ALTERED,      UPDATEDAT,      DELETED,      FK_FOLDER_FRIENDLYID,      FRIENDLYID,      QUANTITY,      DATAVERSION)  VALUES(      ?, ?, ?, ?, ?,      coalesce((          SELECT TRADEQUANTITY FROM FOLDERCARD          WHERE              FK_PHYSICALCARD_ID = ?              AND DATEBOUGHT = ?              AND FK_PRINTING_ID = ?              AND CONDITION = ?              AND FK_LANGUAGE_ID = ?              AND PRICEBOUGHT = ?              AND FK_FOLDER_FRIENDLYID = ?              AND DELETED = 0), 0) + ?,      ?, ?, ?, ?, ?, ?,      coalesce((          SELECT FRIENDLYID FROM FOLDERCARD          WHERE              FK_PHYSICALCARD_ID = ?              AND DATEBOUGHT = ?              AND FK_PRINTING_ID = ?              AND CONDITION = ?              AND FK_LANGUAGE_ID = ?              AND PRICEBOUGHT = ?              AND FK_FOLDER_FRIENDLYID = ?),?),      coalesce((          SELECT QUANTITY FROM FOLDERCARD          WHERE              FK_PHYSICALCARD_ID = ?              AND DATEBOUGHT = ?              AND FK_PRINTING_ID = ?              AND CONDITION = ?              AND FK_LANGUAGE_ID = ?              AND PRICEBOUGHT = ?              AND FK_FOLDER_FRIENDLYID = ?              AND DELETED = 0),0) + ?,      coalesce((          SELECT DATAVERSION FROM FOLDERCARD          WHERE              FK_PHYSICALCARD_ID = ?              AND DATEBOUGHT = ?              AND FK_PRINTING_ID = ?              AND CONDITION = ?              AND FK_LANGUAGE_ID = ?              AND PRICEBOUGHT = ?              AND FK_FOLDER_FRIENDLYID = ?),?)) ";

    /**
     * Takes 24 arguments. updatedAt is set to the current Unix time in seconds by SQLite and
     * deleted is forced to 0, so neither is bound. The match key is physical card, printing,
     * condition, language and wish list, and the game card is not part of it. Each of the three
     * subqueries takes those five values plus one fallback or added amount.
     */
    public static String NEW_OR_UPDATE_WISH_LIST_CARD_QUERY = " INSERT OR REPLACE INTO WishListCard (     FK_PhysicalCard_Id,      FK_GameCard_Id,      FK_Printing_Id,      condition,      fK_Language_Id,      updatedAt,      deleted,      FK_WishList_FriendlyId,      friendlyId,      Quantity,      dataVersion)  VALUES(      ?, ?, ?, ?, ?,      strftime('%s','now'),      0,      ?,      coalesce((          SELECT friendlyId FROM WishListCard          WHERE              FK_PhysicalCard_Id = ?              AND FK_Printing_Id = ?              AND condition = ?              AND fK_Language_Id = ?              AND FK_WishList_FriendlyId = ?),?),      coalesce((          SELECT Quantity FROM WishListCard          WHERE              FK_PhysicalCard_Id = ?              AND FK_Printing_Id = ?              AND condition = ?              AND fK_Language_Id = ?              AND FK_WishList_FriendlyId = ?              AND deleted = 0),0) + ?,      coalesce((          SELECT dataVersion FROM WishListCard          WHERE              FK_PhysicalCard_Id = ?              AND FK_Printing_Id = ?              AND condition = ?              AND fK_Language_Id = ?              AND FK_WishList_FriendlyId = ?),?))";

}

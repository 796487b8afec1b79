package com.cytevo.manager.business.repository;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.api.model.WishListModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import java.util.List;

/**
 * Local store for folders, decks, wish lists and their cards. Each write method records the
 * failure as a non-fatal crash report and then rethrows. The exceptions are
 * updateFolderCardTradeQuantity and the two batch methods that return a boolean, which report
 * failure through their return value instead.
 */
public class CardRepository extends SQLiteOpenHelper {

	// region Update

	public void updateFolder(FolderModel folder, boolean fromNetwork) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("friendlyId", folder.getFriendlyId());
			values.put("Name", folder.getName());
			// Every upsert writes deleted = 0, so saving a row that was marked for deletion makes
			// it live again.
			values.put("deleted", 0);
			values.put("FK_CoverCard_Id", folder.getFK_CoverCard_Id());

			// Network writes store the server's dataVersion and clear updatedAt. Local writes
			// stamp updatedAt with the current time and leave dataVersion out.
			if (fromNetwork) {
				values.put("dataVersion", folder.getVersion());
				values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			// replace() is INSERT OR REPLACE, so the old row is deleted and a new one inserted.
			// Any column not put here takes the table default rather than keeping its previous
			// value.
			db.replace("Folder", null, values);
		} catch (Exception exception) {
			LogHelper.getInstance().error("CardRepository", "updateFolder", exception);
			FirebaseCrashlyticsHelper.nonFatalException(exception);
			throw exception;
		}
	}

	public void updateFolderCoverCard(long coverCardId, String folderFriendlyId) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("FK_CoverCard_Id", coverCardId);
			values.put("updatedAt", System.currentTimeMillis());

			// This is an update, not an upsert. If no Folder row has this friendlyId, nothing
			// changes and no error is raised.
			db.update("Folder", values, "friendlyId=?", new String[]{folderFriendlyId});
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void updateFolderCard(FolderCardModel folderCard, boolean fromNetwork, boolean onlySaveIfNotDeleted) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", folderCard.getFriendlyId());
			values.put("FK_PhysicalCard_Id", folderCard.getFK_PhysicalCard_Id());
			values.put("FK_GameCard_Id", folderCard.getFK_GameCard_Id());
			values.put("FK_Printing_Id", folderCard.getFK_Printing_Id());
			values.put("condition", folderCard.getCondition().name());
			values.put("fK_Language_Id", folderCard.getFK_Language_Id());
			values.put("Quantity", folderCard.getQuantity());
			values.put("tradeQuantity", folderCard.getTradeQuantity());
			values.put("priceBought", folderCard.getPriceBought());
			values.put("dateBought", folderCard.getDateBought());
			values.put("deleted", 0);
			// When the model has no folder id, the column is left out. Because replace() rebuilds
			// the row, the column then takes its default instead of the stored folder.
			if (folderCard.getFK_Folder_FriendlyId() != null) {
				values.put("FK_Folder_FriendlyId", folderCard.getFK_Folder_FriendlyId());
			}
			if (fromNetwork) {
				values.put("dataVersion", folderCard.getVersion());
				// Even data that came from the network gets a fresh updatedAt when
				// onlySaveIfNotDeleted is set. Otherwise updatedAt is cleared, as in the other
				// network writes.
				if (onlySaveIfNotDeleted)
					values.put("updatedAt", System.currentTimeMillis());
				else
					values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("FolderCard", null, values);
		} catch (SQLiteConstraintException sqlConstraintEx) {
			// This merge path is the only place a constraint failure is handled. If no matching
			// card is found in the folder, nothing is written and the exception is not rethrown.
			// For example, 3 stored plus 2 incoming gives Quantity 5, and the same adding is done
			// for tradeQuantity.
			FolderCardModel folderCardInDb = checkIfFolderCardExistsInFolder(folderCard);
			if (folderCardInDb != null) {
				// Merge the quantities into the card already in the folder and drop the duplicate
				updateFolderCardQuantity(folderCardInDb.getFriendlyId(), folderCardInDb.getQuantity() + folderCard.getQuantity());
				updateTradeListQuantity(folderCardInDb.getFriendlyId(), folderCardInDb.getTradeQuantity() + folderCard.getTradeQuantity());
				// The incoming card's id is passed through the usual mark-for-deletion rules, not
				// deleted directly.
				markFolderCardToBeDeleted(folderCard.getFriendlyId());
			}
		}catch (Exception exception){
			FirebaseCrashlyticsHelper.nonFatalException(exception);
			throw exception;
		}
	}

	private void updateWishList(WishListModel model, boolean fromNetwork) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("Name", model.getName());
			values.put("friendlyId", model.getFriendlyId());
			values.put("deleted", 0);

			if (fromNetwork) {
				values.put("dataVersion", model.getVersion());
				values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("WishList", null, values);
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public boolean updateWishListCard(WishListCardModel model, boolean fromNetwork,
			boolean onlySaveIfNotDeleted) {

		// This method always returns true when it returns at all. Any failure is rethrown instead.
		boolean saved = true;

		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_PhysicalCard_Id", model.getFK_PhysicalCard_Id());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Printing_Id", model.getFK_Printing_Id());
			values.put("condition", model.getCondition().name());
			values.put("fK_Language_Id", model.getFK_Language_Id());
			values.put("Quantity", model.getQuantity());
			values.put("deleted", 0);

			if (fromNetwork) {
				values.put("dataVersion", model.getVersion());
				if (onlySaveIfNotDeleted)
					values.put("updatedAt", System.currentTimeMillis());
				else
					values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("WishListCard", null, values);
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

		return saved;
	}

	public boolean updateWishListCard(WishListCardModel model) {
		boolean saved = true;
		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_PhysicalCard_Id", model.getFK_PhysicalCard_Id());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Printing_Id", model.getFK_Printing_Id());
			values.put("condition", model.getCondition().name());
			values.put("fK_Language_Id", model.getFK_Language_Id());
			values.put("Quantity", model.getQuantity());
			values.put("deleted", 0);
			values.put("updatedAt", System.currentTimeMillis());
			values.put("dataVersion", model.getVersion());

			// Unlike the overload above, this only updates an existing row and never inserts one.
			// It sets dataVersion and updatedAt together.
			db.update("WishListCard", values, "friendlyId=?", new String[]{String.valueOf(model.getFriendlyId())});

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

		return saved;
	}

	public boolean updateFolderCardsTradeQuantity(List<String> listFolderCardFriendlyId, int newTradeQuantity) {
		final SQLiteDatabase db = this.getWritableDatabase();
		boolean saved = false;
		try {
			// getWritableDatabase() hands back the same cached database, so each per-card update
			// joins this transaction.
			db.beginTransaction();
			for (final String friendlyId : listFolderCardFriendlyId) {
				saved = updateFolderCardTradeQuantity(friendlyId, newTradeQuantity);
			}
			saved = true;
			db.setTransactionSuccessful();
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return saved;
	}

	public boolean updateFolderCardTradeQuantity(String folderCardFriendlyId, int newTradeQuantity) {
		boolean saved = true;
		try {
			final SQLiteDatabase db = this.getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("tradeQuantity", newTradeQuantity);
			values.put("updatedAt", System.currentTimeMillis());

			// Errors here are caught and turned into a false return. They are not rethrown.
			db.update("FolderCard", values, "friendlyId=?", new String[]{folderCardFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			saved = false;
		}

		return saved;
	}

	public void updateDeckWithLayoutModel(DeckLayoutModel deckLayoutModel) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			final ContentValues values = new ContentValues();
			values.put("Name", deckLayoutModel.getName());
			values.put("FK_CoverCard_Id", deckLayoutModel.getLayoutId());
			values.put("updatedAt", System.currentTimeMillis());
			// The column name is bracketed because "order" is an SQL keyword.
			values.put("[order]", deckLayoutModel.getOrder());
			// The Deck row is matched on the model's folder friendly id. Only Name, cover, order
			// and updatedAt change; deleted and dataVersion are left as they are.
			db.update("Deck", values, "friendlyId=?", new String[]{String.valueOf(deckLayoutModel.getFolderFriendlyId())});
		}
		catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void updateDeck(DeckModel deck, boolean fromNetwork) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("Name", deck.getName());
			values.put("FK_CoverCard_Id", deck.getFK_CoverCard_Id());
			values.put("deleted", 0);
			values.put("friendlyId", deck.getFriendlyId());

			if (fromNetwork) {
				values.put("dataVersion", deck.getVersion());
				values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("Deck", null, values);
		} catch (Exception exception) {
			LogHelper.getInstance().error("CardRepository", "updateDeck", exception);
			FirebaseCrashlyticsHelper.nonFatalException(exception);
			throw exception;
		}
	}

	public void updateDeckCoverCard(long coverCardId, String deckFriendlyId) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("FK_CoverCard_Id", coverCardId);
			values.put("updatedAt", System.currentTimeMillis());

			db.update("Deck", values, "friendlyId=?", new String[]{deckFriendlyId});
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Update only, so a DeckCard that is not yet stored is not inserted. replaceDeckCard is the
	 * method that inserts.
	 */
	public void updateDeckCard(DeckCardModel model) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Layout_Id", model.getFK_Layout_Id());
			values.put("Quantity", model.getQuantity());
			values.put("Type", model.getType().getIntValue());
			values.put("FK_Deck_FriendlyId", model.getFK_Deck_FriendlyId());
			values.put("deleted", 0);
			values.put("updatedAt", System.currentTimeMillis());

			db.update("DeckCard", values, "friendlyId=?", new String[]{model.getFriendlyId()});
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

	}

	public void replaceDeckCard(DeckCardModel model, boolean fromNetwork,
			boolean onlySaveIfNotDeleted) {

		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Layout_Id", model.getFK_Layout_Id());
			values.put("Quantity", model.getQuantity());
			values.put("Type", model.getType().getIntValue());
			values.put("FK_Deck_FriendlyId", model.getFK_Deck_FriendlyId());
			values.put("deleted", 0);

			if (fromNetwork) {
				values.put("dataVersion", model.getVersion());
				if (onlySaveIfNotDeleted)
					values.put("updatedAt", System.currentTimeMillis());
				else
					values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("DeckCard", null, values);
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	// endregion Update

	// region Delete

	public void markWishListCardsToBeDeleted(List<String> wishListCardsToDelete) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Every card is marked inside one transaction. The first failure skips
			// setTransactionSuccessful, so endTransaction rolls back the whole batch, and the
			// exception is then rethrown.
			db.beginTransaction();
			for (String friendlyId : wishListCardsToDelete) {
				markWishListCardToBeDeleted(friendlyId);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	public void markWishListCardToBeDeleted(String wishListCardFriendlyId) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			final WishListCardModel wishListCardModel = getWishListCard(wishListCardFriendlyId);
			// A row with no server version, either null or the literal string "null", has never
			// been synced, so it is removed outright. A synced row is only flagged deleted = 1
			// with a fresh updatedAt.
			if (wishListCardModel.getVersion() == null || wishListCardModel.getVersion().equals("null")) {
				deleteWishListCard(db, wishListCardFriendlyId);
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", 1);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("WishListCard", values, "friendlyId=?",
						new String[]{wishListCardFriendlyId});
			}
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public boolean markFolderToBeDeleted(String folderFriendlyId) {
		try {
			final FolderModel folderModel = getFolder(folderFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();

			// Folders follow the same rule as cards. An unsynced folder is hard-deleted together
			// with its cards, while a synced one is flagged along with every FolderCard that
			// points to it.
			if (folderModel.getVersion() == null || folderModel.getVersion().equals("null")) {
				deleteFolder(db, folderFriendlyId);
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", 1);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("Folder", values, "friendlyId=?",
						new String[]{folderFriendlyId});
				// The same values object is reused, so the folder's cards get the same deleted
				// flag and timestamp as the folder itself.
				db.update("FolderCard", values, "FK_Folder_FriendlyId=?", new String[]{folderFriendlyId});
			}

			return true;

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void markAlertCardToBeDeleted(String alertCardFriendlyId) {
		try {
			final AlertCardModel model = getAlertCard(alertCardFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();
			if (model.getVersion() == null || model.getVersion().equals("null")) {
				deleteAlertCard(db, model.getFriendlyId());
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", 1);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("AlertCard", values, "FriendlyId=?",
						new String[]{alertCardFriendlyId});
			}

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public boolean markDeckCardsToBeDeleted(List<String> deckCardsToDelete) {
		SQLiteDatabase db = getWritableDatabase();
		boolean success = false;
		try {
			// If a card fails, markDeckCardToBeDeleted rethrows. The transaction then rolls back
			// and this method returns false instead of propagating the error.
			db.beginTransaction();
			for (String friendlyId : deckCardsToDelete) {
				success = markDeckCardToBeDeleted(friendlyId);
			}
			success = true;
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return success;
	}

	public boolean markDeckCardToBeDeleted(String deckCardFriendlyId) {
		boolean successfull = false;
		try {
			SQLiteDatabase db = getWritableDatabase();

			final DeckCardModel deckCardModelInDb = getDeckCard(deckCardFriendlyId);

			if (deckCardModelInDb.getVersion() == null || deckCardModelInDb.getVersion()
					.equals("null")) {
				deleteDeckCard(db, deckCardModelInDb.getFriendlyId());
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", 1);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("DeckCard", values, "friendlyId=?",
						new String[]{deckCardFriendlyId});
				successfull = true;
			}
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
		return successfull;
	}

	public void markFolderCardsToBeDeleted(List<String> deckCardsToDelete) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// As with wish-list cards, one failure rolls back the whole batch and is rethrown.
			db.beginTransaction();
			for (String friendlyId : deckCardsToDelete) {
				markFolderCardToBeDeleted(friendlyId);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	public void markFolderCardToBeDeleted(String folderCardFriendlyId) {
		try {
			final FolderCardModel folderCardModelInDb = getFolderCard(folderCardFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();
			if (folderCardModelInDb.getVersion() == null || folderCardModelInDb.getVersion()
					.equals("null")) {
				deleteFolderCard(db, folderCardModelInDb.getFriendlyId());
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", 1);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("FolderCard", values, "friendlyId=?",
						new String[]{folderCardFriendlyId});
			}

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void markFolderCardToBeDeletedMassScan(String folderCardFriendlyId) {
		try {
			final FolderCardModel folderCardModelInDb = getFolderCard(folderCardFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();
			// A mass scan removes one copy at a time, for example Quantity 3 becomes 2. Only a
			// card with Quantity exactly 1 goes through the delete-or-flag rule.
			if (folderCardModelInDb.getQuantity() != 1) {
				updateFolderCardQuantity(folderCardFriendlyId, folderCardModelInDb.getQuantity() - 1);
				return;
			} else {
				if (folderCardModelInDb.getVersion() == null || folderCardModelInDb.getVersion()
						.equals("null")) {
					deleteFolderCard(db, folderCardModelInDb.getFriendlyId());
				} else {
					final ContentValues values = new ContentValues();
					values.put("deleted", 1);
					values.put("updatedAt", System.currentTimeMillis());

					db.update("FolderCard", values, "friendlyId=?",
							new String[]{folderCardFriendlyId});
				}
			}

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteDeckCard(SQLiteDatabase db, String deckCardFriendlyId) {
		try{
			// Callers may pass null. The helper then opens the writable database itself, which is
			// the same cached instance.
			if (db == null) db = this.getWritableDatabase();
			db.delete("DeckCard", "friendlyId =?",
					new String[]{deckCardFriendlyId});
		}catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private boolean deleteFolderCard(SQLiteDatabase db, String friendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("FolderCard", "friendlyId =?", new String[]{friendlyId});
			return true;
		}catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteAlertCard(SQLiteDatabase db, String friendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("AlertCard", "FriendlyId =?",
					new String[]{friendlyId});
		}catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteFolder(SQLiteDatabase db, String folderFriendlyId) {
		try {
			if (db == null) db = this.getWritableDatabase();
			// The folder row and its cards are deleted as two separate statements, so only a
			// surrounding transaction would make them atomic.
			db.delete("Folder", "friendlyId=?", new String[]{folderFriendlyId});
			db.delete("FolderCard", "FK_Folder_FriendlyId =?", new String[]{folderFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteWishList(SQLiteDatabase db, String wishListFriendlyId) {
		try {
			if (db == null) db = this.getWritableDatabase();
			db.delete("WishList", "friendlyId=?", new String[]{wishListFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

	}

	private void deleteUserDevice(SQLiteDatabase db, String userDeviceFriendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("UserDevice", "friendlyId=?",
					new String[]{userDeviceFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deletePreferences(SQLiteDatabase db, String preferencesFriendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("Preferences", "friendlyId=?",
					new String[]{preferencesFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteNotification(SQLiteDatabase db, String notificationFriendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("Notification", "friendlyId=?",
					new String[]{notificationFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	// endregion Delete

}

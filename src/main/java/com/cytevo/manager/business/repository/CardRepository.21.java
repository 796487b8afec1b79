package com.cytevo.manager.business.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.NotificationModel;
import com.cytevo.manager.api.model.PreferencesModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.api.model.UserPropertyModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.api.model.WishListModel;
import com.cytevo.manager.api.wrapper.SyncEntityWrapper;
import com.cytevo.manager.business.model.EntityModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.exceptions.SyncActionException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardRepository extends SQLiteOpenHelper {

    private String getFilterName() {
        String filterName = "";
        // The switch key is a fixed literal, so only the "pokemon" branch is reached and this
        // always returns "POKEMONFILTERS"; the other branches matter only if the key becomes
        // variable.
        switch ("pokemon".toLowerCase(Locale.ROOT)) {
            case "mtg":
                filterName = "MTGFILTERS";
                break;
            case "yugioh":
                filterName = "YUGIOHFILTERS";
                break;
            case "pokemon":
                filterName = "POKEMONFILTERS";
                break;
            case "fab":
                filterName = "FABFILTERS";
                break;
        }
        return filterName;
    }

    /**
     * Serialises every row of the given table whose friendlyId is null into a JSON array string,
     * one object per row, with each column stored under its column name as a string value.
     */
    private String getAllFromEntity(String entityName) {
        Cursor c = null;
        JSONArray jsonArray = new JSONArray();
        try {
            String query = "select * from " + entityName + " where friendlyId is null";
            c = executeRawQuery(query, null);
            while (c.moveToNext()) {
                JSONObject jObjectFilter = new JSONObject();
                int totalColumn = c.getColumnCount();
                // rowIndex walks the columns of the current row, not the rows.
                for (int rowIndex = 0; rowIndex < totalColumn; rowIndex++) {
                    if (c.getColumnName(rowIndex) != null) {
                        // A failure on one column is logged and skipped so the rest of the row is
                        // still kept.
                        try {
                            jObjectFilter.put(c.getColumnName(rowIndex), c.getString(rowIndex));
                        } catch (Exception e) {
                            LogHelper.getInstance().debug("CardRepository", e.getMessage());
                            FirebaseCrashlyticsHelper.nonFatalException(e);
                        }
                    }
                }
                jsonArray.put(jObjectFilter);
            }
        } catch (Exception e) {
            LogHelper.getInstance().debug("CardRepository", e.getMessage());
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return jsonArray.toString();
    }

    /**
     * Builds the outgoing sync batch for up to take pending entities, keeping the order given by
     * getIdsToSync and resolving each entity to Create, Delete or Update.
     */
    public List<SyncEntityWrapper> sendDataToSync(int take) throws Exception {
        List<SyncEntityWrapper> syncWrapperListToSend = new ArrayList<>();
        List<EntityModel> result = getIdsToSync(take);
        for (EntityModel entityModel : result) {
            Boolean deleted = null;
            String version = null;
            JSONObject json = null;
            String entityName = entityModel.getEntityName();
            // An entity name not matched here leaves deleted null, so the unboxing of deleted
            // below throws NullPointerException and the whole call fails rather than skipping that
            // entity.
            switch (entityModel.getEntityName().toLowerCase(Locale.ROOT)) {
                case "alertcard":
                    AlertCardModel alertCard = getAlertCard(entityModel.getEntityId());
                    version = alertCard.getVersion();
                    deleted = alertCard.getDeleted();
                    json = alertCard.toJson();
                    break;
                case "deckcard":
                    DeckCardModel deckcard = getDeckCard(entityModel.getEntityId());
                    version = deckcard.getVersion();
                    deleted = deckcard.getDeleted();
                    json = deckcard.toJson();
                    break;
                case "deck":
                    DeckModel deck = getDeck(entityModel.getEntityId());
                    version = deck.getVersion();
                    deleted = deck.getDeleted();
                    json = deck.toJson();
                    break;
                case "foldercard":
                    FolderCardModel foldercard = getFolderCard(entityModel.getEntityId());
                    version = foldercard.getVersion();
                    deleted = foldercard.getDeleted();
                    json = foldercard.toJson();
                    break;
                case "folder":
                    FolderModel folder = getFolder(entityModel.getEntityId());
                    version = folder.getVersion();
                    deleted = folder.getDeleted();
                    json = folder.toJson();
                    break;
                case "wishlistcard":
                    WishListCardModel wishlistcard = getWishListCard(entityModel.getEntityId());
                    version = wishlistcard.getVersion();
                    deleted = wishlistcard.getDeleted();
                    json = wishlistcard.toJson();
                    break;
                case "wishlist":
                    WishListModel wishlist = getWishList(entityModel.getEntityId());
                    version = wishlist.getVersion();
                    deleted = wishlist.getDeleted();
                    json = wishlist.toJson();
                    break;
                case "userdevice":
                    UserDeviceModel userdevice = getUserDevice(entityModel.getEntityId());
                    version = userdevice.getVersion();
                    deleted = userdevice.getDeleted();
                    json = userdevice.toJson();
                    break;
                case "preferences":
                    PreferencesModel preferences = getPreferences(entityModel.getEntityId());
                    version = preferences.getVersion();
                    deleted = preferences.getDeleted();
                    json = preferences.toJson();
                    break;
                case "notification":
                    NotificationModel notification = getNotification(entityModel.getEntityId());
                    version = notification.getVersion();
                    deleted = notification.getDeleted();
                    json = notification.toJson();
                    break;
                case "soldcard":
                    SoldCardModel soldCard = getSoldCard(entityModel.getEntityId());
                    version = soldCard.getVersion();
                    deleted = soldCard.getDeleted();
                    json = soldCard.toJson();
                    break;
                case "userproperty":
                    UserPropertyModel userProperty = getUserProperty(entityModel.getEntityId());
                    version = userProperty.getVersion();
                    deleted = userProperty.getDeleted();
                    json = userProperty.toJson();
                    break;
                default:
                    break;
            }
            // A version of null or the literal text "null" marks a row that has never been synced.
            // Deleted takes precedence: a never-synced row that is marked deleted is still sent as
            // Delete, not Create.
            if ((version == null || version.equals("null")) && !deleted) {
                // Add an item to the list
                syncWrapperListToSend.add(new SyncEntityWrapper(json
                        , "Create", entityName));
            } else if (deleted) {
                syncWrapperListToSend.add(new SyncEntityWrapper(json
                        , "Delete", entityName));
            } else {
                syncWrapperListToSend.add(new SyncEntityWrapper(json
                        , "Update", entityName));
            }
        }

        return syncWrapperListToSend;
    }

    /**
     * Applies a server batch to the local tables inside one transaction, so either every entity is
     * written or none is. Returns false on a null list or on any failure; exceptions inside the
     * loop are logged, not rethrown.
     */
    public boolean getDataToSync(List<SyncEntityWrapper> syncEntityWrappers, boolean full) throws Exception {
        boolean result = false;
        // Obtained outside the try, so a failure to open the database propagates to the caller
        // instead of returning false.
        SQLiteDatabase db = this.getWritableDatabase();
        PreferencesModel preferencesModel = null;
        boolean hasPreferences = false;
        try {
            db.beginTransaction();
            // Returning from inside the try still runs the finally block, so the transaction begun
            // above is always ended.
            if (syncEntityWrappers != null) {
                for (SyncEntityWrapper eW : syncEntityWrappers) {
                    // An unknown action is reported and skipped without failing the batch, while
                    // an unknown entity name under a known action is skipped silently.
                    switch (eW.getAction()) {
                        case "Create":
                        case "Update":
                            switch (eW.getEntityName().toLowerCase(Locale.ROOT)) {
                                case "preferences":
                                    // If the batch holds several preferences entities, the last
                                    // one is kept for the post-commit update below.
                                    newPreferences(db, (PreferencesModel) eW.getEntity(), true);
                                    hasPreferences = true;
                                    // A cast failure here or in any other branch is caught below
                                    // and rolls back the whole batch.
                                    preferencesModel = (PreferencesModel) eW.getEntity();
                                    break;
                                case "deckcard":
                                    newDeckCard(db, (DeckCardModel) eW.getEntity(), true);
                                    break;
                                case "userdevice":
                                    newUserDevice(db, (UserDeviceModel) eW.getEntity(), true);
                                    break;
                                case "folder":
                                    newFolder(db, (FolderModel) eW.getEntity(), true);
                                    break;
                                case "wishlist":
                                    newWishList(db, (WishListModel) eW.getEntity(), true);
                                    break;
                                case "deck":
                                    newDeck(db, (DeckModel) eW.getEntity(), true);
                                    break;
                                case "wishlistcard":
                                    newWishListCard(db, (WishListCardModel) eW.getEntity(), true);
                                    break;
                                case "notification":
                                    newNotification(db, (NotificationModel) eW.getEntity(), true);
                                    break;
                                case "foldercard":
                                    newFolderCard(db, (FolderCardModel) eW.getEntity(), true);
                                    break;
                                case "alertcard":
                                    newAlertCard(db, (AlertCardModel) eW.getEntity(), true);
                                    break;
                                case "soldcard":
                                    newSoldCard(db, (SoldCardModel) eW.getEntity(), true);
                                    break;
                                case "userproperty":
                                    newUserProperty(db, (UserPropertyModel) eW.getEntity(), true);
                                    break;
                            }
                            break;
                        case "Delete":
                            // Deletes are matched by friendlyId only, so the rest of the incoming
                            // entity is ignored.
                            switch (eW.getEntityName().toLowerCase(Locale.ROOT)) {
                                case "wishlist":
                                    deleteWishList(db, ((WishListModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "foldercard":
                                    deleteFolderCard(db, ((FolderCardModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "wishlistcard":
                                    deleteWishListCard(db, ((WishListCardModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "alertcard":
                                    deleteAlertCard(db, ((AlertCardModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "userdevice":
                                    deleteUserDevice(db, ((UserDeviceModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "preferences":
                                    deletePreferences(db, ((PreferencesModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "notification":
                                    deleteNotification(db, ((NotificationModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "deckcard":
                                    deleteDeckCard(db, ((DeckCardModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "deck":
                                    deleteDeck(db, ((DeckModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "folder":
                                    deleteFolder(db, ((FolderModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "soldcard":
                                    deleteSoldCard(db, ((SoldCardModel) eW.getEntity()).getFriendlyId());
                                    break;
                                case "userproperty":
                                    deleteUserProperty(db, ((UserPropertyModel) eW.getEntity()).getFriendlyId());
                                    break;
                            }
                            break;
                        default:
                            FirebaseCrashlyticsHelper.nonFatalException(new SyncActionException(eW.toJson().toString()));
                            break;
                    }
                }
            } else {
                return false;
            }
            // Reached only when every entity was processed without an exception; endTransaction
            // then commits, otherwise it rolls back.
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            LogHelper.getInstance().error("CardRepository", "getDataToSync. Failed Get Data", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
        } finally {
            db.endTransaction();
        }

        // In-memory app preferences are updated only after a successful commit, so they never
        // reflect data that was rolled back.
        if (result){
            if (hasPreferences && preferencesModel != null){
                ManagerPreferencesHelper.getInstance().updateAppPreferences(preferencesModel);
            }
        }

        return result;
    }
}

/*
 * Wraps one entity change for sync: the entity, an action, an entity name, a date and an optional
 * sync status and reason. Outgoing changes are serialized with toJson, or a list at once with
 * toJsonArray. Server replies come back through fromJsonArray, which picks a model type by entity
 * name, builds it from the entry's entity object, and applies any friendlyIdToDelete value to it.
 * Entries that throw while being read become APIError items instead, so one bad entry does not
 * stop the rest of the array. Entries whose entity name matches no case produce neither a wrapper
 * nor an error.
 */
package com.cytevo.manager.api.wrapper;

import android.util.Pair;

import com.cytevo.appbase.api.APIError;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StringHelper;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncEntityWrapper {
    /**
     * JSON keys shared by toJson and fromJsonArray; friendlyIdToDelete is only ever read when
     * parsing and never written by toJson.
     */
    private static final String JSON_ACTION = "action";
    private static final String JSON_DATE = "date";
    private static final String JSON_ENTITY = "entity";
    private static final String JSON_ENTITY_NAME = "entityName";
    private static final String JSON_REASON = "reason";
    private static final String JSON_FRIENDLY_ID_TO_DELETE = "friendlyIdToDelete";
    private static final String JSON_SYNC_STATUS = "syncStatus";
    private String action;
    private String entityName;
    /**
     * Default used unless setDate is called; fromJsonArray never reads a date, so every parsed
     * wrapper carries this default.
     */
    private String date = "2010-01-07T18:20:29.190+00:00";
    /**
     * Holds whatever the caller passed in; parsed wrappers hold a model instance, while error
     * wrappers built in fromJsonArray hold the raw JSONObject or null.
     */
    private Object entity;
    private String syncStatus;
    private String reason;

    /**
     * Leaves syncStatus and reason null, so toJson writes no keys for them, because org.json
     * removes a key when it is put with a null value.
     */
    public SyncEntityWrapper(Object entity, String action, String entityName) {
        this.action = action;
        this.entity = entity;
        this.entityName = entityName;
    }

    public SyncEntityWrapper(Object entity, String action, String entityName, String syncStatus, String reason) {
        this.action = action;
        this.entity = entity;
        this.entityName = entityName;
        this.syncStatus = syncStatus;
        this.reason = reason;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Builds a fresh object on each call; action, date and entityName go through
     * JsonHelper.format, while entity, syncStatus and reason are put without conversion.
     */
    public JSONObject toJson() throws org.json.JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(JSON_ACTION, JsonHelper.format(this.action));
        jsonObject.put(JSON_DATE, JsonHelper.format(this.date));
        jsonObject.put(JSON_ENTITY_NAME, JsonHelper.format(this.entityName));
        jsonObject.put(JSON_ENTITY, this.entity);
        // A null status or reason removes the key rather than writing JSON null, so the
        // three-argument constructor yields an object with four keys.
        jsonObject.put(JSON_SYNC_STATUS, this.syncStatus);
        jsonObject.put(JSON_REASON, this.reason);
        return jsonObject;
    }

    /**
     * Keeps list order, so element i of the array is wrapper i; an empty list gives an empty
     * array, and an exception from any element's toJson aborts the whole array.
     */
    public static JSONArray toJsonArray(List<SyncEntityWrapper> syncEntityWrappers) throws org.json.JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < syncEntityWrappers.size(); i++) {
            jsonArray.put(syncEntityWrappers.get(i).toJson());
        }
        return jsonArray;
    }

    /**
     * Drops entries whose status is exactly "Conflict" (case-sensitive) from the given list in
     * place, removing through the iterator so the loop does not hit a
     * ConcurrentModificationException; it returns that same list, not a copy.
     */
    private static List<SyncEntityWrapper> removeConflictsFromResponse(List<SyncEntityWrapper> syncEntityWrappers) {
        Iterator<SyncEntityWrapper> iterator = syncEntityWrappers.iterator();
        while (iterator.hasNext()) {
            SyncEntityWrapper wrapper = iterator.next();
            if (wrapper.getSyncStatus().equals("Conflict")) {
                iterator.remove();
            }
        }
        return syncEntityWrappers;
    }

    /**
     * Returns the parsed wrappers in input order as the first item and one APIError per failed
     * entry as the second; each index is handled independently, so a failure drops only that
     * entry.
     */
    public static Pair<List<SyncEntityWrapper>, List<APIError>> fromJsonArray(JSONArray jsonArray) {
        List<SyncEntityWrapper> syncEntityWrappers = new ArrayList<>();
        List<APIError> apiErrors = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Declared outside the try so the catch can report whatever was read before the
            // failure; if element i is not a JSON object, getJSONObject throws first and every
            // field is still null.
            String entityName = null;
            String reason = null;
            String syncStatus = null;
            String action = null;
            JSONObject entityObject = null;
            String objectId = null;
            try {
                // optJSONObject yields null when the entity key is missing or not an object, and
                // every optString defaults to "", so entityName is never null when the switch
                // runs.
                entityObject = jsonArray.getJSONObject(i).optJSONObject(JSON_ENTITY);
                action = jsonArray.getJSONObject(i).optString(JSON_ACTION, "");
                entityName = jsonArray.getJSONObject(i).optString(JSON_ENTITY_NAME, "");
                objectId = jsonArray.getJSONObject(i).optString(JSON_FRIENDLY_ID_TO_DELETE, "");
                syncStatus = jsonArray.getJSONObject(i).optString(JSON_SYNC_STATUS, "");
                reason = jsonArray.getJSONObject(i).optString(JSON_REASON, "");

                // Lowercasing with Locale.ROOT makes the match independent of the device language;
                // for example, "DeckCard" and "DECKCARD" both reach the "deckcard" case. There is
                // no default branch, so an unknown name is skipped silently.
                switch (entityName.toLowerCase(Locale.ROOT)) {

                    case "deck":
                        // Without an entity object an empty model is built, so an entry that
                        // carries only friendlyIdToDelete still yields a model holding that id.
                        DeckModel deck = entityObject != null ? new DeckModel(entityObject) : new DeckModel();
                        // An empty or missing id leaves whatever id the constructor set; a
                        // non-empty one overrides it.
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            deck.setFriendlyId(objectId);
                        // The wrapper keeps entityName in its original case, not the lowercased
                        // form used for matching.
                        syncEntityWrappers.add(new SyncEntityWrapper(deck, action, entityName, syncStatus, reason));
                        break;

                    // Each remaining case repeats the deck pattern with its own model type; a new
                    // entity type needs a case here and a model with an empty constructor, a
                    // JSONObject constructor and setFriendlyId.
                    case "deckcard":
                        DeckCardModel deckCard = entityObject != null ? new DeckCardModel(entityObject) : new DeckCardModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            deckCard.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(deckCard, action, entityName, syncStatus, reason));
                        break;

                    case "folder":
                        FolderModel folder = entityObject != null ? new FolderModel(entityObject) : new FolderModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            folder.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(folder, action, entityName, syncStatus, reason));
                        break;

                    case "foldercard":
                        FolderCardModel folderCard = entityObject != null ? new FolderCardModel(entityObject) : new FolderCardModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            folderCard.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(folderCard, action, entityName, syncStatus, reason));
                        break;

                    case "wishlist":
                        WishListModel wishList = entityObject != null ? new WishListModel(entityObject) : new WishListModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            wishList.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(wishList, action, entityName, syncStatus, reason));
                        break;

                    case "wishlistcard":
                        WishListCardModel wishListCard = entityObject != null ? new WishListCardModel(entityObject) : new WishListCardModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            wishListCard.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(wishListCard, action, entityName, syncStatus, reason));
                        break;

                    case "soldcard":
                        SoldCardModel soldCard = entityObject != null ? new SoldCardModel(entityObject) : new SoldCardModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            soldCard.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(soldCard, action, entityName, syncStatus, reason));
                        break;

                    case "alertcard":
                        AlertCardModel alertCard = entityObject != null ? new AlertCardModel(entityObject) : new AlertCardModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            alertCard.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(alertCard, action, entityName, syncStatus, reason));
                        break;

                    case "notification":
                        NotificationModel notification = entityObject != null ? new NotificationModel(entityObject) : new NotificationModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            notification.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(notification, action, entityName, syncStatus, reason));
                        break;

                    case "preferences":
                        PreferencesModel preferences = entityObject != null ? new PreferencesModel(entityObject) : new PreferencesModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            preferences.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(preferences, action, entityName, syncStatus, reason));
                        break;

                    case "userdevice":
                        UserDeviceModel userDevice = entityObject != null ? new UserDeviceModel(entityObject) : new UserDeviceModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            userDevice.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(userDevice, action, entityName, syncStatus, reason));
                        break;

                    case "userproperty":
                        UserPropertyModel userProperty = entityObject != null ? new UserPropertyModel(entityObject) : new UserPropertyModel();
                        if (StringHelper.isNotNullOrEmpty(objectId))
                            userProperty.setFriendlyId(objectId);
                        syncEntityWrappers.add(new SyncEntityWrapper(userProperty, action, entityName, syncStatus, reason));
                        break;
                }
            } catch (Exception ex) {
                // Failures from model constructors also land here, so the wrapper holds the raw
                // entity JSON rather than a model, plus any fields read before the throw.
                SyncEntityWrapper error = new SyncEntityWrapper(entityObject, action, entityName, syncStatus, reason);
                APIError apiError = new APIError();
                // The error code is the entity name, which is null if the entry could not be read
                // as an object, and the message is the wrapper's JSON text.
                apiError.setErrorCode(entityName);
                try {
                    apiError.setErrorMessage(error.toJson().toString());
                } catch (JSONException e) {
                    // This class does not override toString, so the fallback message is Object's
                    // default class-and-hash text.
                    apiError.setErrorMessage(error.toString());
                }
                apiErrors.add(apiError);
            }

        }
        // Both lists may be empty; an empty input array gives two empty lists.
        return Pair.create(syncEntityWrappers, apiErrors);
    }
}

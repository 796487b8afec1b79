/*
 * Checks that sync records survive a round trip through SyncEntityWrapper: a folder card is
 * wrapped with an action and entity name, written with toJsonArray and read back with
 * fromJsonArray, and a received Delete record is parsed into a card. fromJsonArray returns a Pair
 * whose first list holds the parsed wrappers and whose second holds the errors.
 */
package com.cytevo.manager.api.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.cytevo.appbase.api.APIError;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.FolderCardModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** What sync sends and reads back: the entity JSON, enum codes and delete records. */
@RunWith(RobolectricTestRunner.class)
public class SyncEntityWrapperTest {

    @Test
    public void folderCardSurvivesTheSyncRecord() throws Exception {
        FolderCardModel card = new FolderCardModel();
        card.setFK_GameCard_Id(7);
        card.setCondition(ConditionEnumServiceEnum.NearMint);
        card.setQuantity(3);
        card.setFK_Folder_FriendlyId("folder-1");
        card.setFriendlyId("card-1");
        card.setVersion("5");
        // The single wrapper carries card.toJson() as its entity, the action "Update" and the
        // entity name "FolderCard", so the read side is checked at index 0.
        JSONArray sent = SyncEntityWrapper.toJsonArray(Collections.singletonList(
                new SyncEntityWrapper(card.toJson(), "Update", "FolderCard")));

        Pair<List<SyncEntityWrapper>, List<APIError>> read = SyncEntityWrapper.fromJsonArray(sent);

        FolderCardModel back = (FolderCardModel) read.first.get(0).getEntity();
        // Comparing the two JSON strings checks every field set above at once, the condition enum
        // included.
        assertEquals(card.toJson().toString(), back.toJson().toString());
        assertEquals("Update", read.first.get(0).getAction());
        assertTrue(read.second.isEmpty());
    }

    @Test
    public void conditionReadsFromItsCodeAndDeleteRecordNamesItsTarget() throws Exception {
        // The entity name arrives in upper case and the condition as its integer code; the cast
        // below still has to hold.
        JSONArray received = new JSONArray().put(new JSONObject()
                .put("action", "Delete").put("entityName", "FOLDERCARD").put("friendlyIdToDelete", "gone")
                .put("entity", new JSONObject().put("condition", ConditionEnumServiceEnum.Played.getIntValue())));

        FolderCardModel card = (FolderCardModel) SyncEntityWrapper.fromJsonArray(received).first.get(0).getEntity();

        assertEquals(ConditionEnumServiceEnum.Played, card.getCondition());
        // The card's friendlyId must equal friendlyIdToDelete, although the entity object sent has
        // no friendlyId of its own.
        assertEquals("gone", card.getFriendlyId());
    }
}

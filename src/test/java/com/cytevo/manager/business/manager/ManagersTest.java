/*
 * Drives the app's managers end to end through the bus, against one local server process for the
 * whole class. Each test posts an action and waits for the event that answers it, or it polls the
 * CardRepository database. The waiting is done by answer(), which scans what onEvent has
 * collected. start() launches MainActivity and registers the test on the bus before each test, and
 * stop() unregisters it afterwards. The card data the tests expect comes from the server's files:
 * game card 1000 is Pikachu, and the tests also look up layouts 501 and 503.
 */
package com.cytevo.manager.business.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.business.action.*;
import com.cytevo.manager.business.event.*;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;

import org.junit.After;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The managers set up by ManagerApplication on the card and price files of the local server:
 * actions posted on the bus, the events they answer and what CardRepository then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    /**
     * One server serves every test of the class; its start sets the cytevo.server property that
     * points the app's hosts at it.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();
    /**
     * A copy-on-write list lets answer() iterate over it while onEvent may still be adding,
     * without a ConcurrentModificationException.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    @Before
    public void start() {
        AppHost.startMain();
        BusHelper.getInstance().register(this);
    }

    @After
    public void stop() {
        BusHelper.getInstance().unregister(this);
    }

    /**
     * Takes every posted event of any type; answer() filters them later by type and by the action
     * they answer.
     */
    public void onEvent(Object event) {
        seen.add(event);
    }

    /** Posts the action and returns the event of that type which answers it. */
    private <T> T answer(ActionBase action, Class<T> type) {
        // Events left in seen by earlier actions do not match, because the check below needs this
        // very action object.
        BusHelper.getInstance().post(action);
        Object[] hit = new Object[1];
        AppHost.waitFor(() -> {
            for (Object e : seen) {
                // The identity check (==) ties the event to this action instance, not just to its
                // class; if several match, the last one is kept.
                if (type.isInstance(e) && ((EventBase) e).getAction() == action) hit[0] = e;
            }
            return hit[0] != null;
        }, 15000);
        return type.cast(hit[0]);
    }

    /**
     * Every card made here has the same key parts: physical card 10, game card 1000, printing 1,
     * language 1 and NearMint. Two cards in one folder differ only in the quantities and the price
     * set by the caller.
     */
    private static FolderCardModel folderCard(String folderId, int quantity, int tradeQuantity) {
        FolderCardModel card = new FolderCardModel();
        card.setFK_Folder_FriendlyId(folderId);
        card.setFK_PhysicalCard_Id(10);
        card.setFK_GameCard_Id(1000);
        card.setFK_Printing_Id(1);
        card.setFK_Language_Id(1);
        card.setCondition(ConditionEnumServiceEnum.NearMint);
        card.setQuantity(quantity);
        card.setTradeQuantity(tradeQuantity);
        card.setPriceBought(100);
        card.setDateBought(20240101);
        return card;
    }

    /**
     * The creation response is only checked for success, so the friendly id is looked up by name
     * in the full folder list; the first folder with that name is returned.
     */
    private String newFolder(String name) {
        FolderModel folder = new FolderModel();
        folder.setName(name);
        assertTrue(answer(new NewFolderAction(folder), OnNewFolderResponseEvent.class).getSuccess());
        for (FolderLayoutModel f : answer(new GetFoldersAction(""), OnFoldersEvent.class).getFolders()) {
            if (name.equals(f.getName())) return f.getFolderFriendlyId();
        }
        throw new AssertionError("no folder " + name);
    }

    /** The expanded group (a grouped row opened to its copies), which no screen test opens. */
    @Test
    public void folderManagerAddsAFolderAndACardAndListsTheExpandedGroup() {
        String folderId = newFolder("Binder");
        assertTrue(answer(new NewFolderCardAction(folderCard(folderId, 3, 0)), OnNewFolderCardResponseEvent.class).getSuccess());

        List<FolderCardLayoutModel> cards = answer(new GetExpandedCardsInFolderAction(folderId, 100), OnExpandedCardsInFolderEvent.class).getCardsInFolder();
        assertFalse(cards.isEmpty());
        assertEquals("Pikachu", cards.get(0).getName());
        assertEquals(3, (int) cards.get(0).getQuantity());
    }

    /** An edit onto another row's key adds its quantity there; the edited row is marked for the server. */
    @Test
    public void folderCardEditedOntoAnotherRowsKeyMergesIntoIt() {
        String folderId = newFolder("Binder");
        FolderCardModel edited = folderCard(folderId, 1, 0);
        edited.setPriceBought(250);
        // The first row (quantity 2, price 100) and the edited row (quantity 1, price 250) differ
        // only in priceBought, so they are stored as two rows.
        answer(new NewFolderCardAction(folderCard(folderId, 2, 0)), OnNewFolderCardResponseEvent.class);
        answer(new NewFolderCardAction(edited), OnNewFolderCardResponseEvent.class);
        SQLiteDatabase db = CardRepository.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // both rows synced, as the server knows them
        db.execSQL("UPDATE FolderCard SET dataVersion = '1', updatedAt = NULL");
        // The distinct price of 250 picks out the second row, so the update targets that stored
        // row.
        edited.setFriendlyId(DatabaseUtils.stringForQuery(db, "SELECT friendlyId FROM FolderCard WHERE priceBought = 250", null));
        // Setting the price back to 100 gives the edited card the first row's key, and that is
        // what triggers the merge.
        edited.setPriceBought(100);
        BusHelper.getInstance().post(new UpdateFolderCardAction(edited));
        // Each row is read as quantity:deleted:(updatedAt > 0), ordered by price. The expected
        // "3:0:1,1:1:1" means the surviving row holds 2 + 1 = 3, is live and is marked changed. It
        // also means the edited row keeps quantity 1, is deleted and is marked changed for the
        // server.
        String rows = "SELECT group_concat(Quantity || ':' || deleted || ':' || (updatedAt > 0)) FROM (SELECT * FROM FolderCard WHERE FK_Folder_FriendlyId = ? ORDER BY priceBought)";
        // No answer event is awaited for this update; the table is polled for up to 15000 ms until
        // the string matches.
        AppHost.waitFor(() -> "3:0:1,1:1:1".equals(DatabaseUtils.stringForQuery(db, rows, new String[]{folderId})), 15000);
    }

    @Test
    public void massScanFillsTheCardFromItsLayoutOrRefusesAnotherExpansion() {
        FolderCardModel scanned = folderCard(null, 1, 0);
        // Layout 501 is expected to fill in game card 1001 (Charmander), physical card 11 and a
        // bought price of 20 on a card that has no folder.
        OnNewFolderCardMassScanResponseEvent found = answer(new NewFolderCardMassScanAction(scanned, 501, -1, 1, "1"), OnNewFolderCardMassScanResponseEvent.class);
        assertEquals(1001, found.getGameCardId());
        assertEquals("Charmander", found.getNewFolderCard().getCardName());
        assertEquals(11, found.getNewFolderCard().getFK_PhysicalCard_Id());
        assertEquals(20, found.getNewFolderCard().getPriceBought());

        // The same scan with the fourth argument changed from 1 to 2 must return no card and the
        // game card id -1.
        OnNewFolderCardMassScanResponseEvent other = answer(new NewFolderCardMassScanAction(folderCard(null, 1, 0), 501, -1, 2, "1"), OnNewFolderCardMassScanResponseEvent.class);
        assertNull(other.getNewFolderCard());
        assertEquals(-1, other.getGameCardId());
    }

    @Test
    public void cardsManagerAnswersTheHeaderOfALayout() {
        // The header for layout 503 is expected to show Snorlax at its top left.
        assertEquals("Snorlax", answer(new GetHeaderInfoAction(503), OnHeaderInfoEvent.class).getHeader().getTopLeft());
    }

    @Test
    public void listsManagerCountsTheCollectionAndTradeList() {
        String folderId = newFolder("Trades");
        answer(new NewFolderCardAction(folderCard(folderId, 3, 1)), OnNewFolderCardResponseEvent.class);

        OnListsCountsEvent event = answer(new GetListsCountsAction(), OnListsCountsEvent.class);
        // The collection count adds up quantities: one row of quantity 3 counts as 3, and its
        // trade quantity of 1 is the trade list count.
        assertEquals(3, event.getCounts().getFolderCardsCount());
        assertEquals(1, event.getCounts().getTradelistCardsCount());
        assertEquals(1, answer(new GetCardsInTradeListAction(""), OnCardsInTradeListEvent.class).getCardsInFolder().size());
    }

    @Test
    public void advanceSearchManagerListsTheExpansions() {
        // The server's card data is expected to hold exactly three expansions.
        assertEquals(3, answer(new GetExpansionListAction(), OnResultGetExpansionListEvent.class).getExpansionList().size());
    }

    /** Totals over all time: running sums per sale date. */
    @Test
    public void soldManagerSumsTheSoldStatistics() {
        // The sale is 2 copies bought at 100 and sold at 300 on 20240101; the next one is 1 copy
        // bought at 600 and sold at 500 on 20240201.
        sell(10, 1000, 2, 100, 300, 20240101);
        sell(13, 1003, 1, 600, 500, 20240201);

        OnResultGetSoldListStatisticsChartsEvent event = answer(new GetSoldListStatisticsChartsAction(
                SoldStatisticsChartTypeAppEnum.totals, SoldStatisticsChartTimelineAppEnum.all), OnResultGetSoldListStatisticsChartsEvent.class);
        List<DashboardSoldChartValueModel> sold = event.getSoldArray(), earned = event.getEarnedArray();
        // There is one point per sale date, and each value is a running sum of the ones before it.
        assertEquals(2, sold.size());
        assertEquals(20240101, sold.get(0).getStartDate());
        assertEquals(600, sold.get(0).getValue(), 0);
        // Sold: 2 × 300 = 600 on the first date, then 600 + 1 × 500 = 1100.
        assertEquals(1100, sold.get(1).getValue(), 0);
        // Earned: (300 − 100) × 2 = 400, then 400 + (500 − 600) × 1 = 300, so a loss lowers the
        // running total.
        assertEquals(400, earned.get(0).getValue(), 0);
        assertEquals(300, earned.get(1).getValue(), 0);
    }

    /**
     * Records one sale with a fixed buy date of 20230101 and fails the test unless the answering
     * event reports success.
     */
    private void sell(long physicalCardId, long gameCardId, int quantity, int bought, int sold, int dateSold) {
        SoldCardModel card = new SoldCardModel();
        card.setFK_PhysicalCard_Id(physicalCardId);
        card.setFK_GameCard_Id(gameCardId);
        card.setFK_Printing_Id(1);
        card.setFK_Language_Id(1);
        card.setCondition(ConditionEnumServiceEnum.NearMint);
        card.setQuantity(quantity);
        card.setPriceBought(bought);
        card.setPriceSold(sold);
        card.setDateBought(20230101);
        card.setDateSold(dateSold);
        assertTrue(answer(new NewSoldCardAction(card), OnResultNewSoldCardEvent.class).getSuccess());
    }
}

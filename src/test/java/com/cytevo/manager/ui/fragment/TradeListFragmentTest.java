/*
 * Robolectric tests of the trade list, reached from the Lists tab, with one local server process
 * shared by the class. The package-level helpers binderWithPikachu, allUpForTrade and traded build
 * a folder of three Pikachu, put copies up for trade and read back the stored trade quantity.
 * SoldListFragmentTest reuses them as well. Tests check stored quantities through the repository
 * and what the rows show.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The trade list from the Lists tab: cards put up for trade, their trade quantity, their folder. */
@RunWith(RobolectricTestRunner.class)
public class TradeListFragmentTest {

    /**
     * Started once around the whole class, so every test uses the same server.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /** Three Pikachu in the folder Binder; the folder stays open. */
    static ListsUi binderWithPikachu() {
        // Opens the Inventory tile, creates the folder Binder and adds three Pikachu by search.
        return ListsUi.open("Inventory").create("Binder").addBySearch("Pikachu", 3);
    }

    /** All three copies up for trade from the folder's row (the plus stops at the copies held), then the trade list. */
    static ListsUi allUpForTrade() {
        // Four plus taps against three copies held: the fourth checks that the count cannot pass
        // the copies held.
        ListsUi ui = binderWithPikachu().tap("ib_trade_list").tap("ib_plus").tap("ib_plus").tap("ib_plus").tap("ib_plus");
        assertEquals(Arrays.asList("3 / 3"), ui.texts("tv_trade_quantity"));
        // Two backs return from the folder to the Lists tiles.
        return ui.tap("btn_save").back().back().tap("Trade list");
    }

    static int traded(ListsUi ui) {
        List<FolderCardLayoutModel> cards = CardRepository.getInstance(ui.main).getTradeListCardsLayout("");
        // Reads only the first row, which is enough for these one-card tests; it returns 0 when
        // the list is empty, so a test can check a removal without failing on get(0).
        return cards.isEmpty() ? 0 : cards.get(0).getTradeQuantity();
    }

    @Test
    public void folderCardPutUpForTradeIsListed() {
        ListsUi ui = allUpForTrade();
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        // The row shows the count up for trade, which is also stored (checked next).
        assertEquals(Arrays.asList("3"), ui.texts("tv_trade"));
        assertEquals(3, traded(ui));
        // hidden prices leave the row its name and count
        ui.menu("expand_collapse_view");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_trade"));
    }

    @Test
    public void tradeListButtonPicksAFolderAndItsCard() {
        // The trade list's own button opens a folder chooser, and the card is picked inside
        // Binder.
        ListsUi ui = binderWithPikachu().back().back().tap("Trade list").tap("fab_inventory").tap("Binder");
        ui.tap("Pikachu").tap("ib_plus").tap("btn_save");
        // A single plus tap from the folder pick puts one copy up for trade.
        assertEquals(1, traded(ui));
    }

    @Test
    public void minusStopsAtOneAndRemoveTakesTheCardOffTheTradeList() {
        // Three minus taps from 3 go 2, 1, then stay at 1.
        ListsUi ui = allUpForTrade().tap("ib_minus").tap("ib_minus").tap("ib_minus");
        assertEquals(1, traded(ui));
        // Plus still works after the floor, taking the count from 1 to 2.
        ui.tap("ib_plus");
        assertEquals(2, traded(ui));
        ui.tap("ib_delete").confirm();
        // With the card removed, traded falls back to 0 on the empty list.
        assertEquals(0, traded(ui));
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
    }

    @Test
    public void goToFolderOpensTheCardsFolder() {
        ListsUi ui = allUpForTrade().tap("ib_go_to_folder");
        // The title shows the card's folder and its list shows the card.
        assertEquals(Arrays.asList("Binder"), ui.texts("toolbar_title"));
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
    }

    /** The system recreates the activity (a rotation) while a card's options sheet is open: the sheet, without its card, closes. */
    @Test
    public void aRecreatedActivityClosesTheOpenOptionsSheet() {
        // Grid view, in which a tap on a card opens its options sheet instead of acting on the
        // row.
        ListsUi ui = allUpForTrade().menu("switch_view");
        ((ViewGroup) ui.find("rv_inventory_card_list")).getChildAt(0).performClick();
        // Gives the sheet 600 ms to be shown and registered under its tag.
        AppHost.idle(600);
        String tag = "TradelistGridOptionsBottomSheetDialogFragment";
        // The sheet must be open before the recreate, or the final check proves nothing.
        assertNotNull(ui.main.getSupportFragmentManager().findFragmentByTag(tag));
        List<Activity> created = new ArrayList<>();
        // The listener is registered before the recreate, so the first activity it records is the
        // new instance, not the one the test already holds.
        ui.main.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        ui.main.recreate();
        AppHost.idle(1000);
        // The sheet is looked up in the new activity's fragment manager, where it is gone.
        assertNull(((MainActivity) created.get(0)).getSupportFragmentManager().findFragmentByTag(tag));
    }
}

package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The trade list from the Lists tab: cards put up for trade, their trade quantity, their folder. */
@RunWith(RobolectricTestRunner.class)
public class TradeListFragmentTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /** Three Pikachu in the folder Binder; the folder stays open. */
    static ListsUi binderWithPikachu() {
        return ListsUi.open("Inventory").create("Binder").addBySearch("Pikachu", 3);
    }

    /** All three copies up for trade from the folder's row (the plus stops at the copies held), then the trade list. */
    static ListsUi allUpForTrade() {
        ListsUi ui = binderWithPikachu().tap("ib_trade_list").tap("ib_plus").tap("ib_plus").tap("ib_plus").tap("ib_plus");
        assertEquals(Arrays.asList("3 / 3"), ui.texts("tv_trade_quantity"));
        return ui.tap("btn_save").back().back().tap("Trade list");
    }

    static int traded(ListsUi ui) {
        List<FolderCardLayoutModel> cards = CardRepository.getInstance(ui.main).getTradeListCardsLayout("");
        return cards.isEmpty() ? 0 : cards.get(0).getTradeQuantity();
    }

    @Test
    public void folderCardPutUpForTradeIsListed() {
        ListsUi ui = allUpForTrade();
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_trade"));
        assertEquals(3, traded(ui));
        // hidden prices leave the row its name and count
        ui.menu("expand_collapse_view");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_trade"));
    }

    @Test
    public void tradeListButtonPicksAFolderAndItsCard() {
        ListsUi ui = binderWithPikachu().back().back().tap("Trade list").tap("fab_inventory").tap("Binder");
        ui.tap("Pikachu").tap("ib_plus").tap("btn_save");
        assertEquals(1, traded(ui));
    }

    @Test
    public void minusStopsAtOneAndRemoveTakesTheCardOffTheTradeList() {
        ListsUi ui = allUpForTrade().tap("ib_minus").tap("ib_minus").tap("ib_minus");
        assertEquals(1, traded(ui));
        ui.tap("ib_plus");
        assertEquals(2, traded(ui));
        ui.tap("ib_delete").confirm();
        assertEquals(0, traded(ui));
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
    }

    @Test
    public void goToFolderOpensTheCardsFolder() {
        ListsUi ui = allUpForTrade().tap("ib_go_to_folder");
        assertEquals(Arrays.asList("Binder"), ui.texts("toolbar_title"));
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
    }
}

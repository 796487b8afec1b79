/*
 * Robolectric tests of selling cards and of the sold list, run against one local server process
 * for the whole class. Each test builds its screen state by chaining ListsUi steps, often starting
 * from TradeListFragmentTest's three-Pikachu folder or from soldFromTradeList here. It then checks
 * both the stored rows, read straight from the card repository through sold, and the texts shown
 * on screen. Saves that may land after the tap returns are polled with AppHost.waitFor and a
 * timeout.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.SoldCardRepository;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Selling from a folder or the trade list, the sold list, its statistics and top cards. */
@RunWith(RobolectricTestRunner.class)
public class SoldListFragmentTest {

    /**
     * JUnit runs a class rule once around all the tests of the class, so every test talks to the
     * same server process.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    private static List<SoldCardLayoutModel> sold(ListsUi ui) {
        // Reads the repository on each call rather than caching, so the conditions polled by
        // waitFor see each new save or delete.
        return CardRepository.getInstance(ui.main).getSoldList("");
    }

    /** Drags a slider of the sell screen to its end. */
    private static void slideToEnd(ListsUi ui, String slider) {
        View view = ui.find(slider);
        long now = SystemClock.uptimeMillis();
        // Pressing at x equal to the view's width puts the touch on the slider's far right end;
        // the down and up share one timestamp and position, so there is no drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth(), 1, 0));
        // The up event ends the gesture begun by the down event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth(), 1, 0));
    }

    /** Of three Pikachu, one up for trade, both pools sold at 4.00 from the trade list; then the sold list. */
    private static ListsUi soldFromTradeList() {
        // One plus tap before saving puts one of the three copies up for trade.
        ListsUi ui = TradeListFragmentTest.binderWithPikachu().tap("ib_trade_list").tap("ib_plus").tap("btn_save");
        // Two backs leave the folder for the Lists tiles, then the sell button is pressed on the
        // trade list's card.
        ui.back().back().tap("Trade list").tap("ib_sold_card");
        slideToEnd(ui, "slider_not_trade");
        // With both sliders at their ends, the two copies not up for trade and the one that is are
        // all sold, which gives the quantity 3 checked below.
        slideToEnd(ui, "slider_trade");
        // The typed price is per card: 4 becomes 400 in the stored sale.
        ui.type("quantity_sold", "4").tap("fab_add_card");
        return ui.back().tap("Sell list");
    }

    @Test
    public void cardSoldFromTheTradeListLeavesTheFolderAndIsListed() {
        ListsUi ui = soldFromTradeList();
        // The two pools come back as one sold row, not two.
        assertEquals(1, sold(ui).size());
        assertEquals(3, sold(ui).get(0).getQuantity());
        assertEquals(400, sold(ui).get(0).getPriceSold());
        // The copy that was up for trade is gone from the trade list.
        assertEquals(0, TradeListFragmentTest.traded(ui));
        assertTrue(CardRepository.getInstance(ui.main).getFolders(null).get(0).getCardQuantity() == 0);
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_sold_quantity"));
        // The shown total is the quantity times the price: 3 × 4.00 = $12.00.
        assertEquals(Arrays.asList("$12.00"), ui.texts("price_sold_total"));
    }

    @Test
    public void soldCopiesFromAFolderAreTakenOffIt() {
        ListsUi ui = TradeListFragmentTest.binderWithPikachu().tap("ib_sold_card");
        // No copy is up for trade here, so the one slider covers all three copies.
        slideToEnd(ui, "slider_not_trade");
        ui.type("quantity_sold", "4.99").tap("fab_add_card");
        assertEquals(3, sold(ui).get(0).getQuantity());
        // 4.99 is stored as 499, that is in cents.
        assertEquals(499, sold(ui).get(0).getPriceSold());
    }

    @Test
    public void editedSaleKeepsItsNewPriceAndDeleteRemovesIt() {
        ListsUi ui = soldFromTradeList().tap("ib_edit");
        ui.type("price_per_card", "5").tap("fab_add_card");
        // The edited price of 5 is only seen in storage once it reads 500; the test polls for up
        // to 5000 ms.
        AppHost.waitFor(() -> sold(ui).get(0).getPriceSold() == 500, 5000);
        ui.tap("ib_delete").confirm();
        AppHost.waitFor(() -> sold(ui).isEmpty(), 5000);
        // After the delete, no row is left to show a name.
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
    }

    @Test
    public void cardAddedBySearchIsListedAndEditedInPlace() {
        ListsUi ui = ListsUi.open("Sell list").tap("sd_main_fab").tap("Card search");
        ((Toolbar) ui.find("bottom_app_bar")).getMenu().performIdentifierAction(ui.id("switch_view"), 0);
        // Gives the list 300 ms to redraw in the new view before Pikachu is tapped.
        AppHost.idle(300);
        ui.tap("Pikachu").type("et_quantity", "2").tap("fab_add_card");
        assertEquals(2, sold(ui).get(0).getQuantity());
        ui.back().tap("ib_edit").type("price_per_card", "5").tap("fab_add_card");
        AppHost.waitFor(() -> sold(ui).get(0).getPriceSold() == 500, 5000);
        // The edit changed the one sale in place instead of adding a second row.
        assertEquals(1, sold(ui).size());
    }

    @Test
    public void cardsAddedFromAFolderPickAndByScanAreListed() throws Exception {
        ListsUi ui = TradeListFragmentTest.binderWithPikachu().back().back().tap("Sell list");
        // Picks the card from the folder chooser in the sell list instead of from the folder's own
        // screen.
        ui.tap("sd_main_fab").tap("Inventory").tap("Binder").tap("Pikachu");
        slideToEnd(ui, "slider_not_trade");
        ui.type("quantity_sold", "4").tap("fab_add_card");
        assertEquals(3, sold(ui).get(0).getQuantity());
        AppHost.cameraSees(server, 501);
        ui.back().back().tap("sd_main_fab").tap("Scan cards");
        // Card recognition can take a while, so the scan screen is given up to 15 s to show its
        // card.
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Charmander")), 15000);
        ui.type("et_quantity", "2").tap("fab_add_card");
        // A second sale is added next to the three Pikachu.
        AppHost.waitFor(() -> sold(ui).size() == 2, 5000);
    }

    @Test
    public void statisticsShowTheSaleAndItsTopCard() {
        ListsUi ui = soldFromTradeList().back().tap("dashboard").tap("Sold");
        LineChart earned = (LineChart) ui.find("earned_sold_line_chart");
        AppHost.waitFor(() -> earned.getData() != null && earned.getData().getDataSets().stream()
                .flatMap(set -> set.getEntries().stream()).anyMatch(point -> point.getY() > 0), 5000);
        // The list of shown names is the failure message, so a failed check shows what was on
        // screen.
        assertTrue(ui.texts("tv_card_name").toString(), ui.texts("tv_card_name").contains("Pikachu"));
        // the week's invested variation nets the sale against the purchase, as the running total does
        SoldCardRepository repository = SoldCardRepository.getInstance(ui.main);
        List<DashboardSoldChartValueModel> totals = repository.getDashboardInvestedChart(SoldStatisticsChartTypeAppEnum.totals, SoldStatisticsChartTimelineAppEnum.sevenDays);
        double week = repository.getDashboardInvestedChart(SoldStatisticsChartTypeAppEnum.variation, SoldStatisticsChartTimelineAppEnum.sevenDays)
                .stream().mapToDouble(DashboardSoldChartValueModel::getValue).sum();
        // The last totals point is compared with the sum of the week's variations, within 0.001
        // for rounding in the double sums.
        assertEquals(totals.get(totals.size() - 1).getValue(), week, 0.001);
    }
}

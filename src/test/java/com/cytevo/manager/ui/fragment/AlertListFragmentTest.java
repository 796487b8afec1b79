package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** D14–D17: price alerts from the Lists tab, within the free tier's two slots. */
@RunWith(RobolectricTestRunner.class)
public class AlertListFragmentTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** An alert below the market price (the screen starts on "lower"), made through the alert list's search. */
    private static ListsUi alert(ListsUi ui, String card, String price) {
        ui.tap("fab_alert_card").tap("Card search").type("search_src_text", card.substring(0, 4));
        AppHost.idle(1000);
        if (ui.texts("tv_card_search").isEmpty()) {
            ((Toolbar) ui.find("bottom_app_bar")).getMenu().performIdentifierAction(ui.id("switch_view"), 0);
            AppHost.idle(300);
        }
        return priced(ui.tap(card)).type("et_alert_price", price).tap("btn_save_alert_card").back();
    }

    /** Waits for the market price the alert screen compares with. */
    private static ListsUi priced(ListsUi ui) {
        AppHost.waitFor(() -> !ui.texts("tv_market_price").get(0).isEmpty(), 5000);
        return ui;
    }

    private static String slots(ListsUi ui) {
        return String.valueOf(((Toolbar) ui.find("toolbar")).getSubtitle());
    }

    private static AlertCardModel stored(ListsUi ui) {
        return CardRepository.getInstance(ui.main).getAlertCardsList(ManagerPreferencesHelper.getInstance().getOrderAlertList()).get(0).getAlertCard();
    }

    /** The alert list of the free tier, whose two slots the sign-in's claims set. */
    private static ListsUi freeTierAlerts() {
        ListsUi ui = ListsUi.open(null);
        ManagerPreferencesHelper.getInstance().setAlertSlots(2);
        return ui.tap("Price alerts");
    }

    @Test
    public void alertMadeBySearchIsListedInAUsedSlot() {
        ListsUi ui = alert(freeTierAlerts(), "Pikachu", "1");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(100, (int) stored(ui).getLowerThreshold());
        assertEquals("1/2", slots(ui));
    }

    @Test
    public void pastTheTwoFreeSlotsTheButtonWarnsInstead() {
        ListsUi ui = alert(alert(freeTierAlerts(), "Pikachu", "1"), "Charmander", "0.01");
        assertEquals(2, CardRepository.getInstance(ui.main).getUsedAlertSlots());
        ui.tap("fab_alert_card");
        assertNotNull(ui.find("btn_upgrade"));
        assertNull(ui.find("Card search"));
    }

    @Test
    public void editedAlertKeepsItsNewPrice() {
        ListsUi ui = alert(freeTierAlerts(), "Pikachu", "1").tap("ib_edit_alert");
        priced(ui).type("et_alert_price", "2").tap("btn_save_alert_card");
        AppHost.waitFor(() -> stored(ui).getLowerThreshold() == 200, 5000);
    }

    @Test
    public void deletedAlertFreesItsSlot() {
        ListsUi ui = alert(freeTierAlerts(), "Pikachu", "1").tap("ib_delete_alert").confirm();
        AppHost.waitFor(() -> CardRepository.getInstance(ui.main).getUsedAlertSlots() == 0, 5000);
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
        assertEquals("0/2", slots(ui));
    }
}

/*
 * Robolectric tests of the price-alert list, each driving the screen through a chained ListsUi
 * helper against a local server started once for the class. Every test signs in with
 * WishListFragmentTest.signedIn, opens "Price alerts" and creates an alert with alert(), which
 * goes through the search, the alert screen and its save button. It then checks the screen (card
 * names and the toolbar subtitle of used/total slots) against the first alert stored in
 * CardRepository. The helpers return the ListsUi they were given, so the steps chain.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Price alerts from the Lists tab, signed in, within the free tier's two slots. */
@RunWith(RobolectricTestRunner.class)
public class AlertListFragmentTest {

    /**
     * One server process serves all tests in the class, so the data each test adds is seen through
     * the app's own storage and screens.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /** An alert below the market price (the screen starts on "lower"), made through the alert list's search. */
    private static ListsUi alert(ListsUi ui, String card, String price) {
        // Only the first four letters are typed: "Pikachu" becomes "Pika". A name shorter than
        // four characters would make substring throw.
        ui.tap("fab_alert_card").tap("Card search").type("search_src_text", card.substring(0, 4));
        AppHost.idle(1000);
        // If no tv_card_search row is shown after the wait, the results are toggled with the
        // bottom bar's switch_view item so the card name can be tapped.
        if (ui.texts("tv_card_search").isEmpty()) {
            ((Toolbar) ui.find("bottom_app_bar")).getMenu().performIdentifierAction(ui.id("switch_view"), 0);
            AppHost.idle(300);
        }
        // The market price must be loaded before the price is typed and saved; back() then returns
        // to the alert list.
        return priced(ui.tap(card)).type("et_alert_price", price).tap("btn_save_alert_card").back();
    }

    /** Waits for the market price the alert screen compares with. */
    private static ListsUi priced(ListsUi ui) {
        // get(0) needs at least one tv_market_price view; the wait polls for up to 5000 ms until
        // its text is non-empty.
        AppHost.waitFor(() -> !ui.texts("tv_market_price").get(0).isEmpty(), 5000);
        return ui;
    }

    private static String slots(ListsUi ui) {
        // The subtitle reads as used/total slots, such as "1/2"; String.valueOf turns a missing
        // subtitle into "null".
        return String.valueOf(((Toolbar) ui.find("toolbar")).getSubtitle());
    }

    private static AlertCardModel stored(ListsUi ui) {
        // Reads the first alert in the order kept in the preferences, which is the only alert in
        // the tests that call this.
        return CardRepository.getInstance(ui.main).getAlertCardsList(ManagerPreferencesHelper.getInstance().getOrderAlertList()).get(0).getAlertCard();
    }

    /** The alert list, signed in: the sign-in's claims give the free tier's two slots (signed out there are none). */
    private static ListsUi freeTierAlerts() throws Exception {
        return WishListFragmentTest.signedIn().tap("Price alerts");
    }

    @Test
    public void alertMadeBySearchIsListedInAUsedSlot() throws Exception {
        ListsUi ui = alert(freeTierAlerts(), "Pikachu", "1");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        // The typed price is stored in hundredths: "1" becomes a lower threshold of 100.
        assertEquals(100, (int) stored(ui).getLowerThreshold());
        assertEquals("1/2", slots(ui));
    }

    @Test
    public void pastTheTwoFreeSlotsTheButtonWarnsAndOffersTheUpgrade() throws Exception {
        ListsUi ui = alert(freeTierAlerts(), "Pikachu", "1");
        // The scan that follows must recognise Charmander, which the next wait checks for up to 15
        // s.
        AppHost.cameraSees(server, 501);
        ui.tap("fab_alert_card").tap("Scan cards");
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Charmander")), 15000);
        // The camera.frames system property is cleared once the scanned card is shown.
        System.clearProperty("camera.frames");
        // 0.01 stays below the market price, so the second alert is accepted and fills both slots.
        priced(ui).type("et_alert_price", "0.01").tap("btn_save_alert_card").back();
        assertEquals(2, CardRepository.getInstance(ui.main).getUsedAlertSlots());
        assertEquals("2/2", slots(ui));
        ui.tap("fab_alert_card");
        // With the slots at 2/2, the add button no longer offers "Card search"; its upgrade button
        // leads to PreSubscriptionFragment.
        assertNull(ui.find("Card search"));
        ui.tap("btn_upgrade");
        assertTrue(ui.main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PreSubscriptionFragment);
    }

    @Test
    public void editedAlertKeepsItsNewPrice() throws Exception {
        ListsUi ui = alert(freeTierAlerts(), "Pikachu", "1").tap("ib_edit_alert");
        // A save with an empty price comes first; the alert stays open, so the second save can
        // store the new price.
        priced(ui).type("et_alert_price", "").tap("btn_save_alert_card");
        ui.type("et_alert_price", "2").tap("btn_save_alert_card");
        // Polls for up to 5 s until the stored threshold is 200, which is "2" in hundredths.
        AppHost.waitFor(() -> stored(ui).getLowerThreshold() == 200, 5000);
    }

    @Test
    public void editScreenShowsTheAlertsPrintingAndRefusesALowerAlertAboveTheMarket() throws Exception {
        ListsUi ui = alert(freeTierAlerts(), "Gengar", "1").tap("ib_edit_alert");
        // A lower alert of 99 is above the market price, so the save is refused with the snackbar
        // checked below.
        priced(ui).type("et_alert_price", "99").tap("btn_save_alert_card");
        assertEquals(Arrays.asList("Holofoil"), ui.texts("tv_foil"));
        assertNotNull(((ImageView) ui.find("iv_card_image")).getDrawable());
        assertEquals(Arrays.asList("The alert price must be lower than the current market price."), ui.texts("snackbar_text"));
    }

    @Test
    public void deletedAlertFreesItsSlot() throws Exception {
        // confirm() answers the delete dialog; the slot count is then polled until it reaches 0.
        ListsUi ui = alert(freeTierAlerts(), "Pikachu", "1").tap("ib_delete_alert").confirm();
        AppHost.waitFor(() -> CardRepository.getInstance(ui.main).getUsedAlertSlots() == 0, 5000);
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
        assertEquals("0/2", slots(ui));
    }
}

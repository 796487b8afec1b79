/*
 * Robolectric tests of the wish list, signed in, with one local server process for the whole
 * class. signedIn signs in and waits until the first sync has written the account's wish list row.
 * wishingPikachu then adds three Pikachu by search. Tests change a wish through the screen, then
 * check both the row's texts and the quantity the repository stores, polling where the save can
 * land late.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.repository.CardRepository;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The wish list from the Lists tab, signed in: add by text search or scan, view, edit, quantity, delete. */
@RunWith(RobolectricTestRunner.class)
public class WishListFragmentTest {

    /**
     * Started once around the whole class and shared by every test.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /** Signed in from the More tab; the sign-in's first sync brings the account's wish list, which the app never makes. */
    static ListsUi signedIn() throws Exception {
        ListsUi ui = ListsUi.open(null);
        AppHost.signIn(ui.main);
        // Waits up to 30 s until the WishList table holds exactly one row, which shows the
        // sign-in's sync has finished before the Lists tab is opened.
        AppHost.waitFor(() -> DatabaseUtils.queryNumEntries(CardRepository.getInstance(ui.main).getReadableDatabase(), "WishList") == 1, 30000);
        return ui.tap("navigation_lists_fragment");
    }

    /** The wish list tile with three Pikachu wished, added by text search. */
    private static ListsUi wishingPikachu() throws Exception {
        ListsUi ui = signedIn().tap("Wish list").addBySearch("Pikachu", 3);
        // Gives the list 500 ms to show the added card before the test reads or taps it.
        AppHost.idle(500);
        return ui;
    }

    private static int stored(ListsUi ui) {
        // The quantity of the first row the repository returns; an empty wish list makes get(0)
        // throw, so callers first make sure a wish is stored.
        return CardRepository.getInstance(ui.main).getWishListCardsLayout("").get(0).getQuantity();
    }

    @Test
    public void cardAddedBySearchIsListed() throws Exception {
        ListsUi ui = wishingPikachu();
        assertEquals(Arrays.asList("Wishlist"), ui.texts("toolbar_title"));
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_wish_quantity"));
        // hidden prices leave the row its name and count
        ui.menu("expand_collapse_view");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_wish_quantity"));
    }

    @Test
    public void scannedCardIsWished() throws Exception {
        // The camera is set up before the scan screen opens, so the first frames can be
        // recognised.
        AppHost.cameraSees(server, 501);
        ListsUi ui = signedIn().tap("Wish list").tap("fab_inventory").tap("Scan cards");
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Charmander")), 15000);
        ui.type("et_quantity", "2").tap("fab_add_card");
        // The save may land after the tap, so the test polls the stored list for up to 5000 ms.
        AppHost.waitFor(() -> !CardRepository.getInstance(ui.main).getWishListCardsLayout("").isEmpty(), 5000);
        assertEquals(2, stored(ui));
    }

    @Test
    public void editedWishKeepsItsNewQuantity() throws Exception {
        ListsUi ui = wishingPikachu().tap("ib_edit");
        // The edit screen fills its field after it opens; typing before it shows 3 could be
        // overwritten.
        AppHost.waitFor(() -> ui.texts("et_quantity").equals(Arrays.asList("3")), 5000);
        ui.type("et_quantity", "5").tap("fab_add_card");
        assertEquals(Arrays.asList("5"), ui.texts("tv_wish_quantity"));
        assertEquals(5, stored(ui));
    }

    @Test
    public void aSearchStillNarrowsTheListAfterAnEdit() throws Exception {
        // A second card, Gengar, lets the search leave one card out.
        ListsUi ui = wishingPikachu().addBySearch("Gengar", 1);
        ((Toolbar) ui.find("toolbar")).getMenu().performIdentifierAction(ui.id("toolbar_search"), 0);
        ui.type("search_src_text", "pika");
        AppHost.idle(600);
        // Opening an edit and coming back must keep both the query and the narrowed list.
        ui.tap("ib_edit").back();
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("pika"), ui.texts("search_src_text"));
    }

    @Test
    public void plusAndMinusChangeTheStoredQuantityDownToOne() throws Exception {
        ListsUi ui = wishingPikachu().tap("ib_plus");
        // One plus tap from 3 is stored as 4.
        AppHost.waitFor(() -> stored(ui) == 4, 5000);
        // Four minus taps from 4 go 3, 2, 1, then stay at 1.
        ui.tap("ib_minus").tap("ib_minus").tap("ib_minus").tap("ib_minus");
        AppHost.waitFor(() -> stored(ui) == 1, 5000);
        assertEquals(Arrays.asList("1"), ui.texts("tv_wish_quantity"));
    }

    @Test
    public void removedWishLeavesTheList() throws Exception {
        ListsUi ui = wishingPikachu().tap("ib_delete").confirm();
        // The delete is polled in storage before the empty row list is checked.
        AppHost.waitFor(() -> CardRepository.getInstance(ui.main).getWishListCardsLayout("").isEmpty(), 5000);
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
    }
}

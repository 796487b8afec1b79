package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.repository.CardRepository;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** D1–D4: the wish list from the Lists tab: add by text search, view, edit, quantity, delete. */
@RunWith(RobolectricTestRunner.class)
public class WishListFragmentTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The wish list tile with three Pikachu wished, added by text search. The account's wish list
     * row is put in first, as the first sync brings it down (the app never makes one; the local
     * server sends none yet).
     */
    private static ListsUi wishingPikachu() {
        ListsUi ui = ListsUi.open(null);
        ContentValues row = new ContentValues();
        row.put("Name", "defaultWishList");
        row.put("friendlyId", "wishlist-1");
        row.put("deleted", 0);
        CardRepository.getInstance(ui.main).getWritableDatabase().replace("WishList", null, row);
        ui.tap("Wish list").addBySearch("Pikachu", 3);
        AppHost.idle(500);
        return ui;
    }

    private static int stored(ListsUi ui) {
        return CardRepository.getInstance(ui.main).getWishListCardsLayout("").get(0).getQuantity();
    }

    @Test
    public void cardAddedBySearchIsListed() {
        ListsUi ui = wishingPikachu();
        assertEquals(Arrays.asList("Wishlist"), ui.texts("toolbar_title"));
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_wish_quantity"));
    }

    @Test
    public void editedWishKeepsItsNewQuantity() {
        ListsUi ui = wishingPikachu().tap("ib_edit");
        AppHost.waitFor(() -> ui.texts("et_quantity").equals(Arrays.asList("3")), 5000);
        ui.type("et_quantity", "5").tap("fab_add_card");
        assertEquals(Arrays.asList("5"), ui.texts("tv_wish_quantity"));
        assertEquals(5, stored(ui));
    }

    @Test
    public void plusAndMinusChangeTheStoredQuantityDownToOne() {
        ListsUi ui = wishingPikachu().tap("ib_plus");
        AppHost.waitFor(() -> stored(ui) == 4, 5000);
        ui.tap("ib_minus").tap("ib_minus").tap("ib_minus").tap("ib_minus");
        AppHost.waitFor(() -> stored(ui) == 1, 5000);
        assertEquals(Arrays.asList("1"), ui.texts("tv_wish_quantity"));
    }

    @Test
    public void removedWishLeavesTheList() {
        ListsUi ui = wishingPikachu().tap("ib_delete").confirm();
        AppHost.waitFor(() -> CardRepository.getInstance(ui.main).getWishListCardsLayout("").isEmpty(), 5000);
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
    }
}

package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** B1–B15: the Lists home, folders and their cards, from the Lists tab. */
@RunWith(RobolectricTestRunner.class)
public class InventoryFragmentTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A folder named Binder holding three Pikachu, added by text search; the folder stays open. */
    private static ListsUi binderWithPikachu() {
        return ListsUi.open("Inventory").create("Binder").addBySearch("Pikachu", 3);
    }

    private static FolderLayoutModel folder(ListsUi ui, String name) {
        for (FolderLayoutModel f : CardRepository.getInstance(ui.main).getFolders(null)) {
            if (name.equals(f.getName())) return f;
        }
        throw new AssertionError("no folder " + name);
    }

    @Test
    public void listsHomeShowsTheSixTiles() {
        ListsUi ui = ListsUi.open(null);
        assertEquals(Arrays.asList("Inventory", "Decks", "Wish list", "Price alerts", "Trade list", "Sell list"), ui.texts("tv_name"));
        assertEquals(Collections.nCopies(6, "0"), ui.texts("tv_quantity"));
    }

    @Test
    public void newFolderOpensAndIsListedWithItsCardsAndValue() {
        ListsUi ui = binderWithPikachu();
        assertEquals(Arrays.asList("Binder"), ui.texts("toolbar_title"));
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_card_quantity"));
        assertEquals(Arrays.asList("$2.50"), ui.texts("price2"));
        ui.back();
        assertEquals(Arrays.asList("Binder"), ui.texts("tv_folder_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_folder_card_quantity"));
        assertEquals(Arrays.asList("7.50"), ui.texts("tv_folder_value"));
    }

    @Test
    public void groupedFolderStillShowsItsCards() {
        ListsUi ui = binderWithPikachu();
        ((Toolbar) ui.find("bottom_app_bar")).getMenu().performIdentifierAction(ui.id("group_view"), 0);
        AppHost.idle(600);
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
    }

    @Test
    public void folderGetsTheCoverOfItsCard() {
        ListsUi ui = binderWithPikachu();
        assertTrue(folder(ui, "Binder").getLayoutId() > 0);
    }

    @Test
    public void plusAndMinusChangeTheStoredQuantity() {
        ListsUi ui = binderWithPikachu().tap("ib_plus").tap("ib_plus").tap("ib_minus");
        ui.back().tap("Binder");
        assertEquals(Arrays.asList("4"), ui.texts("tv_card_quantity"));
        assertEquals(4, folder(ui, "Binder").getCardQuantity());
    }

    @Test
    public void minusStopsAtOne() {
        ListsUi ui = ListsUi.open("Inventory").create("Binder").addBySearch("Pikachu", 1).tap("ib_minus");
        ui.back().tap("Binder");
        assertEquals(Arrays.asList("1"), ui.texts("tv_card_quantity"));
    }

    @Test
    public void editedCardKeepsItsNewQuantity() {
        ListsUi ui = binderWithPikachu().tap("ib_edit").type("et_quantity", "7").tap("fab_add_card");
        ui.back().tap("Binder");
        assertEquals(Arrays.asList("7"), ui.texts("tv_card_quantity"));
    }

    @Test
    public void deletedCardLeavesTheFolder() {
        ListsUi ui = binderWithPikachu().tap("ib_delete").confirm();
        ui.back();
        assertEquals(Arrays.asList("0"), ui.texts("tv_folder_card_quantity"));
    }

    @Test
    public void movedCardGoesToTheOtherFolder() {
        ListsUi ui = ListsUi.open("Inventory").create("Spare").back();
        ui.create("Binder").addBySearch("Pikachu", 3).tap("ib_move_to_folder").tap("Spare");
        ui.back();
        assertEquals(0, folder(ui, "Binder").getCardQuantity());
        assertEquals(3, folder(ui, "Spare").getCardQuantity());
    }

    @Test
    public void renamedFolderIsListedUnderItsNewName() {
        ListsUi ui = ListsUi.open("Inventory").create("Binder").back().tap("ib_edit_folder");
        ui.type("et_name", "Shelf").tap("fab_edit");
        List<String> names = ui.texts("tv_folder_name");
        assertTrue(names.toString(), names.contains("Shelf") && !names.contains("Binder"));
    }

    @Test
    public void deletedFolderLeavesTheList() {
        ListsUi ui = ListsUi.open("Inventory").create("Binder").back().tap("ib_delete_folder").confirm();
        assertEquals(Collections.emptyList(), ui.texts("tv_folder_name"));
    }
}

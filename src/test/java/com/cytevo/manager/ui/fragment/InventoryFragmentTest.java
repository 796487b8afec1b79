/*
 * Drives the Lists tab of a fully started app through ListsUi, tapping and typing as a user would,
 * then checks both the texts on screen and what CardRepository holds. Most tests first build a
 * folder, through binderWithPikachu or a chain of create and addBySearch, and leave it open so the
 * next taps act on it. Leaving a folder with back and tapping it again makes the screen reload it,
 * so values read after that step come from storage and not from the edit just made. Each test
 * starts its own activity, while the server rule is shared by the whole class.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Lists home, folders and their cards, from the Lists tab. */
@RunWith(RobolectricTestRunner.class)
public class InventoryFragmentTest {

    /**
     * As a JUnit class rule it is set up once around all tests of this class and stays up between
     * them.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /** A folder named Binder holding three Pikachu, added by text search; the folder stays open. */
    private static ListsUi binderWithPikachu() {
        return ListsUi.open("Inventory").create("Binder").addBySearch("Pikachu", 3);
    }

    /**
     * Looks a folder up by name among the repository's folders, so assertions can read stored
     * counts and ids; an unknown name fails the test with that name instead of returning null.
     */
    private static FolderLayoutModel folder(ListsUi ui, String name) {
        for (FolderLayoutModel f : CardRepository.getInstance(ui.main).getFolders(null)) {
            if (name.equals(f.getName())) return f;
        }
        throw new AssertionError("no folder " + name);
    }

    @Test
    public void listsHomeShowsTheSixTiles() {
        // With no tile named, open stops on the Lists home; on a fresh app every tile counts zero,
        // one "0" per tile in the same order as the names.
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
        // The row shows the price of one card with its currency sign; the folder value below
        // multiplies it by the quantity.
        assertEquals(Arrays.asList("$2.50"), ui.texts("price2"));
        // Hidden prices leave the row its name and count
        ui.menu("expand_collapse_view");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_card_quantity"));
        assertEquals(Collections.emptyList(), ui.texts("price2"));
        ui.back();
        assertEquals(Arrays.asList("Binder"), ui.texts("tv_folder_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_folder_card_quantity"));
        // The folder value has no currency sign and sums its cards: 3 × 2.50 = 7.50.
        assertEquals(Arrays.asList("7.50"), ui.texts("tv_folder_value"));
        // A card without any price keeps its row, with prices hidden and shown, and says so in the list and the grid
        CardRepository.getInstance(ui.main).getWritableDatabase().execSQL("UPDATE CARDPRICE SET PRICE0 = NULL, PRICE1 = NULL, PRICE2 = NULL,"
                + " PRICE3 = NULL, PRICE4 = NULL, PRICE5 = NULL, PRICE6 = NULL WHERE FK_PHYSICALCARD_ID = ?", new Object[]{10});
        // The update above sets all seven price columns of that physical card row to NULL, and the
        // checks that follow expect that row to be the Binder's only card; reopening makes the
        // folder read it again.
        ui.tap("Binder");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        // A second toggle of the price view: whichever way it now stands, the row keeps its name,
        // count and image, and the missing price shows as the no-price text.
        ui.menu("expand_collapse_view");
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("3"), ui.texts("tv_card_quantity"));
        assertTrue(ui.find("iv_card_image").isShown());
        assertEquals(Arrays.asList("No price"), ui.texts("no_price"));
        // The grid must show the same no-price text as the list.
        ui.menu("switch_view");
        assertEquals(Arrays.asList("No price"), ui.texts("no_price"));
    }

    @Test
    public void groupedFolderStillShowsItsCards() {
        ListsUi ui = binderWithPikachu();
        ((Toolbar) ui.find("bottom_app_bar")).getMenu().performIdentifierAction(ui.id("group_view"), 0);
        // Grouping redraws the list in the background, hence the wait before reading the rows.
        AppHost.idle(600);
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
    }

    @Test
    public void folderShownAsAGridGetsTheCoverOfItsCard() {
        ListsUi ui = ListsUi.open("Inventory").create("Binder").menu("switch_view").addBySearch("Pikachu", 3);
        // Switching to the grid before the first card is added makes the folder take that card's
        // cover, stored as layout id 500.
        assertEquals(Long.valueOf(500), folder(ui, "Binder").getLayoutId());
    }

    @Test
    public void plusAndMinusChangeTheStoredQuantity() {
        // 3 + 1 + 1 − 1 = 4; back and reopen make the screen reload, and the repository must
        // agree.
        ListsUi ui = binderWithPikachu().tap("ib_plus").tap("ib_plus").tap("ib_minus");
        ui.back().tap("Binder");
        assertEquals(Arrays.asList("4"), ui.texts("tv_card_quantity"));
        assertEquals(4, folder(ui, "Binder").getCardQuantity());
    }

    @Test
    public void minusStopsAtOne() {
        // With a quantity of one, minus leaves it at one instead of going to zero or removing the
        // row.
        ListsUi ui = ListsUi.open("Inventory").create("Binder").addBySearch("Pikachu", 1).tap("ib_minus");
        ui.back().tap("Binder");
        assertEquals(Arrays.asList("1"), ui.texts("tv_card_quantity"));
    }

    @Test
    public void editedCardKeepsItsNewValuesInOneRowAndItsPricePaid() {
        ListsUi ui = binderWithPikachu().tap("ib_edit").type("et_price", "1.50").tap("fab_add_card");
        // The first edit stores a price paid of 1.50; this second one changes condition and
        // quantity and empties the price field, and the checks show the empty field keeps 1.50,
        // the same row is updated and Played is stored.
        ui.tap("ib_edit").tap("Played").type("et_quantity", "7").type("et_price", "").tap("fab_add_card");
        ui.back().tap("Binder");
        assertEquals(Arrays.asList("7"), ui.texts("tv_card_quantity"));
        assertEquals(Arrays.asList("$1.50"), ui.texts("tv_invested_value"));
        // Reads the folder's stored card rows by its friendly id; a single row means the two edits
        // changed the row in place.
        List<FolderCardLayoutModel> rows = CardRepository.getInstance(ui.main).getFolderCardsLayout(folder(ui, "Binder").getFolderFriendlyId(), null, null);
        assertEquals(1, rows.size());
        assertEquals(ConditionEnumAppEnum.Played, rows.get(0).getCondition());
    }

    /** A price paid typed on the add screen is kept to the cent, and again when the edit screen saves it. */
    @Test
    public void pricePaidIsStoredToTheCent() {
        // searchAndOpen leaves the add screen open, so the price is typed there; after saving,
        // back returns to the folder row.
        ListsUi ui = ListsUi.open("Inventory").create("Binder").searchAndOpen("Pikachu").type("et_price", "1.06").tap("fab_add_card").back();
        assertEquals(Arrays.asList("$1.06"), ui.texts("tv_invested_value"));
        // Opening edit and saving with no change must leave the stored 1.06 as it was.
        ui.tap("ib_edit").tap("fab_add_card");
        assertEquals(Arrays.asList("$1.06"), ui.texts("tv_invested_value"));
    }

    /** The market price that a foil toggle loads leaves the price paid typed before it. */
    @Test
    public void typedPricePaidStaysOverAFoilToggle() {
        // The foil switch is toggled after the price is typed and before saving.
        ListsUi ui = binderWithPikachu().tap("ib_edit").type("et_price", "6.40").tap("switch_foil").tap("fab_add_card");
        assertEquals(Arrays.asList("$6.40"), ui.texts("tv_invested_value"));
    }

    @Test
    public void priceShownPicksTheColumnOfItsName() {
        // The sort sheet's MARKET choice changes the price column the folder value uses: 9.00 over
        // 3 cards is 3.00 each, against 2.50 each in the default column.
        ListsUi ui = binderWithPikachu().menu("sort_view").tap("MARKET").tap("sort_group_apply").back();
        assertEquals(Arrays.asList("9.00"), ui.texts("tv_folder_value"));
    }

    @Test
    public void deletedCardLeavesTheFolder() {
        // The card's delete asks first; confirm presses the dialog's positive button.
        ListsUi ui = binderWithPikachu().tap("ib_delete").confirm();
        ui.back();
        // The folder row stays, now with a count of 0.
        assertEquals(Arrays.asList("0"), ui.texts("tv_folder_card_quantity"));
    }

    @Test
    public void movedCardGoesToTheOtherFolder() {
        // Spare is created and left empty first so it is offered as a target when the card in
        // Binder is moved.
        ListsUi ui = ListsUi.open("Inventory").create("Spare").back();
        ui.create("Binder").addBySearch("Pikachu", 3).tap("ib_move_to_folder").tap("Spare");
        ui.back();
        // Counts are read from the repository, not from the screen.
        assertEquals(0, folder(ui, "Binder").getCardQuantity());
        assertEquals(3, folder(ui, "Spare").getCardQuantity());
    }

    @Test
    public void renamedFolderIsListedUnderItsNewName() {
        // Back from the new folder returns to the Inventory list, where the folder row's edit
        // button opens the rename.
        ListsUi ui = ListsUi.open("Inventory").create("Binder").back().tap("ib_edit_folder");
        ui.type("et_name", "Shelf").tap("fab_edit");
        List<String> names = ui.texts("tv_folder_name");
        assertTrue(names.toString(), names.contains("Shelf") && !names.contains("Binder"));
    }

    @Test
    public void deletedFolderLeavesTheList() {
        ListsUi ui = ListsUi.open("Inventory").create("Binder").back().tap("ib_delete_folder").confirm();
        // With its only folder gone the list shows no folder name at all, not even the All your
        // cards row.
        assertEquals(Collections.emptyList(), ui.texts("tv_folder_name"));
    }

    @Test
    public void searchFiltersTheFoldersAndAllYourCardsSumsThem() {
        ListsUi ui = ListsUi.open("Inventory").create("Spare").back().create("Binder").addBySearch("Pikachu", 3).back();
        // All your cards comes first and sums its folders: 3 + 0 = 3 over Binder and Spare.
        assertEquals(Arrays.asList("All your cards", "Binder", "Spare"), ui.texts("tv_folder_name"));
        assertEquals(Arrays.asList("3", "3", "0"), ui.texts("tv_folder_card_quantity"));
        // "All your cards" has its options (export of all folders) but no edit or delete.
        View all = ((RecyclerView) ui.find("rv_inventory")).getChildAt(0);
        assertEquals(View.VISIBLE, all.findViewById(ui.id("btn_options")).getVisibility());
        assertEquals(View.GONE, all.findViewById(ui.id("ib_edit_folder")).getVisibility());
        ((Toolbar) ui.find("toolbar")).getMenu().performIdentifierAction(ui.id("toolbar_search"), 0);
        ((SearchView) ui.find("searchview_folder")).setQuery("spa", false);
        // The lowercase query spa still finds Spare, so the filter ignores case; the wait lets the
        // filtered list draw.
        AppHost.idle(600);
        assertEquals(Arrays.asList("Spare"), ui.texts("tv_folder_name"));
    }

    @Test
    public void aClearedSearchOfAnEmptyFolderDropsTheNoMatchText() {
        // search_src_text is the text field inside the folder's SearchView; zzz matches no card of
        // the empty folder.
        ListsUi ui = ListsUi.open("Inventory").create("Binder").tap("toolbar_search").type("search_src_text", "zzz");
        AppHost.idle(600);
        assertEquals(Arrays.asList(ui.main.getString(com.cytevo.manager.R.string.search_no_result)), ui.texts("tv_empty"));
        ui.type("search_src_text", "");
        AppHost.idle(600);
        // Clearing the query must empty the text rather than keep the no-match message.
        assertEquals(Arrays.asList(""), ui.texts("tv_empty"));
    }

    @Test
    public void draggedFolderKeepsItsNewPlace() {
        ListsUi ui = ListsUi.open("Inventory").create("Spare").back().create("Binder").back();
        RecyclerView rv = (RecyclerView) ui.find("rv_inventory");
        // The ItemTouchHelper is the list's first item decoration; its private mCallback is read
        // so a drag can be replayed without touch events.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(rv.getItemDecorationAt(0), "mCallback");
        // Adapter position 2 is Spare, below the All your cards row and Binder.
        RecyclerView.ViewHolder spare = rv.findViewHolderForAdapterPosition(2);
        drag.onMove(rv, spare, rv.findViewHolderForAdapterPosition(1));
        // clearView ends the drag as a drop would; back and tapping Inventory again reload the
        // list, so the asserted order is the stored one.
        drag.clearView(rv, spare);
        AppHost.idle(600);
        ui.back().tap("Inventory");
        assertEquals(Arrays.asList("All your cards", "Spare", "Binder"), ui.texts("tv_folder_name"));
    }

    @Test
    public void scannedCardIsAddedToTheFolder() throws Exception {
        // The scanner's camera is fed through AppHost with the server and 505, which the waits
        // below expect to read as Gengar.
        AppHost.cameraSees(server, 505);
        ListsUi ui = ListsUi.open("Inventory").create("Binder").tap("fab_inventory").tap("Scan cards");
        // Scanning runs in the background, so the card row is polled for up to 15 seconds.
        AppHost.waitFor(() -> ui.texts("tv_card_name").contains("Gengar"), 15000);
        System.clearProperty("camera.frames");
        // The scan leads to the add screen, where quantity 2 is saved before returning to the
        // folder.
        ui.type("et_quantity", "2").tap("fab_add_card").back();
        assertEquals(Arrays.asList("Gengar"), ui.texts("tv_card_name"));
        assertEquals(Arrays.asList("2"), ui.texts("tv_card_quantity"));
    }

    @Test
    public void dashboardOpensOnTheSoldTabAndCountsTheFolders() {
        // The dashboard button is on the Inventory list, reached by leaving the open Binder.
        ListsUi ui = binderWithPikachu().back().tap("ib_dashboard");
        TabLayout tabs = (TabLayout) ui.find("tabLayout");
        assertEquals(1, tabs.getTabCount());
        assertEquals("Sold", tabs.getTabAt(0).getText().toString());
        // Dashboard rows come from the repository, with Binder first and its 3 cards counted.
        List<DashboardFolderLayoutModel> rows = CardRepository.getInstance(ui.main).getDashboardFolders();
        assertEquals("Binder", rows.get(0).getFolderLayout().getName());
        assertEquals(3, rows.get(0).getFolderLayout().getCardQuantity());
    }
}

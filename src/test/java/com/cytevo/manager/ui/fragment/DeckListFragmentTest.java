/*
 * Robolectric tests of decks on the Lists tab: creating, filling, editing, deleting, reordering
 * and searching them, and adding cards by search, from a folder or by scan. Each test drives the
 * screen through a chained ListsUi and compares what it shows with what CardRepository holds. deck
 * finds "Deck1" by name, and stored sums the quantities of its cards of one type. The drag test
 * reaches the ItemTouchHelper's callback by reflection so it can move a row without real touches.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Decks and their cards, from the Lists tab. */
@RunWith(RobolectricTestRunner.class)
public class DeckListFragmentTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /** A deck named Deck1 holding one Pikachu, added by text search; the deck stays open. */
    private static ListsUi deckWithPikachu() {
        // Opens the Decks list, creates "Deck1" and adds one Pikachu through the text search.
        return ListsUi.open("Decks").create("Deck1").addBySearch("Pikachu", 1);
    }

    private static DeckLayoutModel deck(ListsUi ui) {
        for (DeckLayoutModel d : CardRepository.getInstance(ui.main).getDecks()) {
            if ("Deck1".equals(d.getName())) return d;
        }
        // An AssertionError fails the test when no deck is named "Deck1".
        throw new AssertionError("no deck");
    }

    private static List<DeckCardLayoutModel> cards(ListsUi ui) {
        return CardRepository.getInstance(ui.main).getDeckCardsLayout("", deck(ui).getFolderFriendlyId(), DeckCardTypeEnumServiceEnum.Main);
    }

    /** The text search keeps the list view it was switched to by the first addition. */
    private static ListsUi addPikachuAgain(ListsUi ui) {
        // Assumes the search still shows the Pikachu row in the mode the first addition switched
        // to.
        return ui.tap("fab_inventory").tap("Card search").tap("Pikachu").tap("fab_add_card").back();
    }

    private static View cell(ListsUi ui) {
        // The first card cell, or null when the list has no child views.
        return ((RecyclerView) ui.find("rv_inventory_card_list")).getChildAt(0);
    }

    private static int stored(ListsUi ui, DeckCardTypeEnumServiceEnum type) {
        // Sums quantities over rows, so a single row of quantity 2 counts as 2.
        int sum = 0;
        for (DeckCardLayoutModel c : CardRepository.getInstance(ui.main).getDeckCardsLayout("", deck(ui).getFolderFriendlyId(), type)) {
            sum += c.getQuantity();
        }
        return sum;
    }

    @Test
    public void newDeckShowsTheCardAddedBySearchAndGetsItsCover() {
        ListsUi ui = deckWithPikachu();
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(1, stored(ui, DeckCardTypeEnumServiceEnum.Main));
        // The new deck takes its first card's layout id as its cover.
        assertEquals(cards(ui).get(0).getLayoutId(), deck(ui).getLayoutId());
        ui.back();
        assertEquals(Arrays.asList("Deck1"), ui.texts("tv_deck_name"));
    }

    @Test
    public void plusAndMinusChangeTheStoredQuantity() {
        // The quantity goes 1, 2, 3 and back down to 1, where the third minus leaves it.
        ListsUi ui = deckWithPikachu().tap("ib_plus").tap("ib_plus").tap("ib_minus").tap("ib_minus").tap("ib_minus");
        assertEquals(1, stored(ui, DeckCardTypeEnumServiceEnum.Main));
        ui.tap("ib_plus");
        assertEquals(2, stored(ui, DeckCardTypeEnumServiceEnum.Main));
    }

    @Test
    public void drawShowsAHandFromTheDeck() {
        ListsUi ui = deckWithPikachu();
        ui.tap("draw_deck");
        assertTrue(ui.find("rv_draw_cards") != null && ui.find("btn_draw_again") != null);
    }

    @Test
    public void renamedDeckIsListedUnderItsNewNameWithTheCoverChosen() {
        ListsUi ui = ListsUi.open("Decks").create("Deck1").back().tap("ib_edit_deck");
        // The cover search, a card, its first printing; the edit screen shows again
        ui.tap("cv_folder_image");
        // Gengar is searched for in the cover list; if it is not shown, the view is switched.
        if (ui.find("Gengar") == null) ui.tap("switch_view");
        RecyclerView covers = (RecyclerView) ui.tap("Gengar").find("rv_cover_chooser");
        AppHost.waitFor(() -> covers.getChildCount() > 0, 5000);
        covers.getChildAt(0).performClick();
        AppHost.idle(600);
        ui.type("et_name", "Deck2").tap("fab_edit");
        assertEquals(Arrays.asList("Deck2"), ui.texts("tv_deck_name"));
        // The chosen printing's layout id is stored on the deck.
        assertEquals(Long.valueOf(505), CardRepository.getInstance(ui.main).getDecks().get(0).getLayoutId());
    }

    @Test
    public void deletedDeckLeavesTheList() {
        ListsUi ui = ListsUi.open("Decks").create("Deck1").back().tap("ib_delete_deck").confirm();
        assertEquals(Collections.emptyList(), ui.texts("tv_deck_name"));
    }

    @Test
    public void decksAreFoundByNameAndKeepTheOrderTheyAreDraggedTo() throws Exception {
        ListsUi ui = ListsUi.open("Decks").create("Alpha").back().create("Beta").back();
        List<String> shown = ui.texts("tv_deck_name");
        assertEquals(2, shown.size());

        // A long press starts the drag of the first deck; the touch helper moves it below the other and drops it
        RecyclerView rv = (RecyclerView) ui.find("rv_decks");
        // The long press starts the drag on the first deck.
        ui.find("cl_deck").performLongClick();
        ItemTouchHelper.Callback drag = null;
        // The ItemTouchHelper is found among the list's item decorations, and its private
        // mCallback field is read by reflection; drag stays null if no helper is attached.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                drag = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(i));
            }
        }
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        // onMove swaps positions 0 and 1, and clearView ends the drag so the new order is stored.
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(1));
        drag.clearView(rv, first);
        AppHost.idle(600);
        List<String> order = new ArrayList<>();
        for (DeckLayoutModel d : CardRepository.getInstance(ui.main).getDecks()) order.add(d.getName());
        // With two decks the swap reverses them, so the stored order must be the shown order
        // reversed.
        Collections.reverse(shown);
        assertEquals(shown, order);

        ui.tap("toolbar_search").type("search_src_text", "alp");
        AppHost.idle(600);
        assertEquals(Arrays.asList("Alpha"), ui.texts("tv_deck_name"));

        // This flavour's dashboard has no deck statistics, only the sold tab
        ui.tap("btn_options").tap("ib_dashboard");
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) ui.find("tabLayout")).getTabCount());
    }

    @Test
    public void aDeckSearchKeepsItsMatchesOverOpenAndBackAndDeletionWithoutRewritingTheDecks() {
        ListsUi ui = ListsUi.open("Decks").create("Storm").back().create("Stormbreaker").back().create("Fire").back();
        // Loading the list again writes no deck (the stored order is read back, not renumbered)
        String written = updatedAt(ui);
        ui.back().tap("Decks");
        assertEquals(written, updatedAt(ui));

        ui.tap("toolbar_search").type("search_src_text", "orm");
        AppHost.idle(600);
        // Opening a match and coming back keeps the "orm" filter, so Fire stays hidden.
        ui.tap("Storm").back();
        assertEquals(Arrays.asList("Stormbreaker", "Storm"), ui.texts("tv_deck_name"));
        // The options act on the first shown deck, Stormbreaker; once the search is cleared, Fire
        // and Storm remain.
        ui.tap("btn_options").tap("ib_delete_deck").confirm().type("search_src_text", "");
        AppHost.idle(600);
        assertEquals(Arrays.asList("Fire", "Storm"), ui.texts("tv_deck_name"));
    }

    /** A search with no match, closed from its field: every deck shows again, also once the list reloads. */
    @Test
    public void aClosedSearchLeavesEveryDeckShownAfterAReload() {
        ListsUi ui = ListsUi.open("Decks").create("Alpha").back().create("Beta").back();
        ui.tap("toolbar_search").type("search_src_text", "zzz");
        AppHost.idle(600);
        ui.tap("searchview_folder");
        assertEquals(Arrays.asList("Beta", "Alpha"), ui.texts("tv_deck_name"));
        assertEquals(Collections.emptyList(), ui.texts("tv_empty"));
        // Opening a deck and coming back reloads the list, which must still show both decks.
        ui.tap("Alpha").back();
        assertEquals(Arrays.asList("Beta", "Alpha"), ui.texts("tv_deck_name"));
    }

    private static String updatedAt(ListsUi ui) {
        return DatabaseUtils.stringForQuery(CardRepository.getInstance(ui.main).getReadableDatabase(), "select group_concat(updatedAt) from Deck", null);
    }

    /** The card rows read their HP, a row shown again for a card without one shows none; a search with no match empties the list. */
    @Test
    public void aDeckSearchWithNoMatchShowsNoRows() {
        ListsUi ui = deckWithPikachu().addBySearch("Potion", 1);
        // Potion has no HP, so its row shows an empty text instead of the previous row's "HP 60".
        assertEquals(Arrays.asList("HP 60", ""), ui.texts("tv_mana_cost"));
        ui.tap("toolbar_search").type("search_src_text", "pot");
        AppHost.idle(600);
        // The "pot" filter leaves only the Potion row, again with no HP text.
        assertEquals(Arrays.asList(""), ui.texts("tv_mana_cost"));
        ui.type("search_src_text", "zzz");
        AppHost.idle(600);
        assertEquals(Collections.emptyList(), ui.texts("tv_card_name"));
        // No match empties the list and shows the no_cards_found message.
        assertEquals(Arrays.asList(ui.main.getString(com.cytevo.manager.R.string.no_cards_found)), ui.texts("tv_empty"));
    }

    @Test
    public void cardsLeaveTheDeckFromTheirRowTheGridSheetAndAGridSelection() {
        ListsUi ui = deckWithPikachu();
        // This flavour hides the row's move button.
        assertFalse(ui.find("ib_move_to").isShown());
        ui.tap("more_option").tap("ib_delete").confirm();
        assertEquals(0, stored(ui, DeckCardTypeEnumServiceEnum.Main));
        // With no cards left, the empty-deck message is shown.
        assertEquals(Arrays.asList(ui.main.getString(com.cytevo.manager.R.string.no_cards_deck)), ui.texts("tv_empty"));

        // the grid: a tap opens the card's sheet (no move in this flavour), a long press selects it
        addPikachuAgain(ui).menu("switch_view");
        assertEquals(1, stored(ui, DeckCardTypeEnumServiceEnum.Main));
        cell(ui).performClick();
        AppHost.idle(600);
        assertFalse(ui.find("move_to").isShown());
        ui.tap("delete_card").confirm();
        assertEquals(0, stored(ui, DeckCardTypeEnumServiceEnum.Main));

        addPikachuAgain(ui);
        assertEquals(1, stored(ui, DeckCardTypeEnumServiceEnum.Main));
        // A long press selects the cell, and delete then removes the selection.
        cell(ui).performLongClick();
        ui.tap("delete").confirm();
        assertEquals(0, stored(ui, DeckCardTypeEnumServiceEnum.Main));
    }

    @Test
    public void aCardOfAFolderIsAddedToTheDeck() {
        ListsUi ui = ListsUi.open("Inventory").create("Folder1").addBySearch("Pikachu", 1).back().back();
        // A dialog may follow leaving the folder; it is cancelled before the Decks list opens.
        if (ui.find("btn_cancel") != null) ui.tap("btn_cancel");
        ui.tap("Decks").create("Deck1").tap("fab_inventory").tap("From inventory").tap("Folder1").tap("Pikachu");
        ui.tap("fab_add_card").back().back();
        assertEquals(Arrays.asList("Pikachu"), ui.texts("tv_card_name"));
        assertEquals(1, stored(ui, DeckCardTypeEnumServiceEnum.Main));
    }

    @Test
    public void aScannedCardIsAddedToTheDeck() throws Exception {
        // The scan must recognise Snorlax, which the asserts below check.
        AppHost.cameraSees(server, 503);
        ListsUi ui = ListsUi.open("Decks").create("Deck1").tap("fab_inventory").tap("Scan cards");
        AppHost.waitFor(() -> ui.find("fab_add_card") != null, 15000);
        // The camera.frames system property is cleared once the scanned card's add button shows.
        System.clearProperty("camera.frames");
        ui.tap("fab_add_card").back();
        assertEquals(Arrays.asList("Snorlax"), ui.texts("tv_card_name"));
        assertEquals(1, stored(ui, DeckCardTypeEnumServiceEnum.Main));
    }
}

package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** C1–C14: decks and their cards, from the Lists tab. */
@RunWith(RobolectricTestRunner.class)
public class DeckListFragmentTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A deck named Deck1 holding one Pikachu, added by text search; the deck stays open. */
    private static ListsUi deckWithPikachu() {
        return ListsUi.open("Decks").create("Deck1").addBySearch("Pikachu", 1);
    }

    private static DeckLayoutModel deck(ListsUi ui) {
        for (DeckLayoutModel d : CardRepository.getInstance(ui.main).getDecks()) {
            if ("Deck1".equals(d.getName())) return d;
        }
        throw new AssertionError("no deck");
    }

    private static int stored(ListsUi ui, DeckCardTypeEnumServiceEnum type) {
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
        assertTrue(deck(ui).getLayoutId() > 0);
        ui.back();
        assertEquals(Arrays.asList("Deck1"), ui.texts("tv_deck_name"));
    }

    @Test
    public void plusAndMinusChangeTheStoredQuantity() {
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
    public void renamedDeckIsListedUnderItsNewName() {
        ListsUi ui = ListsUi.open("Decks").create("Deck1").back().tap("ib_edit_deck");
        ui.type("et_name", "Deck2").tap("fab_edit");
        assertEquals(Arrays.asList("Deck2"), ui.texts("tv_deck_name"));
    }

    @Test
    public void deletedDeckLeavesTheList() {
        ListsUi ui = ListsUi.open("Decks").create("Deck1").back().tap("ib_delete_deck").confirm();
        assertEquals(Collections.emptyList(), ui.texts("tv_deck_name"));
    }
}

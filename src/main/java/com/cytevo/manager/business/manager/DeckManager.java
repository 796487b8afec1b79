/*
 * Handles deck actions by reading and writing decks and deck cards through the CardRepository
 * singleton and, for the queries, creation, deletes, export and type moves, replying with an event
 * sent through methods inherited from DeckManagerGenerated. Each deck keeps a Long order. Fetching
 * all decks, creating a deck and moving a deck each ask OrderHelper whether the stored orders need
 * a full renumbering. If they do, the whole list is renumbered and every deck is saved; otherwise
 * only the affected deck gets an order from its neighbours. Deck export is the one network path:
 * it calls ExportAPI, then downloads the file and replies with the result or null.
 */
package com.cytevo.manager.business.manager;

import android.util.Pair;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.helper.OrderHelper;
import com.cytevo.manager.api.ExportAPI;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.DeckExportFormatServiceEnum;
import com.cytevo.manager.api.model.ExportResultModel;
import com.cytevo.manager.business.action.AddDeckCardOrUpdateQuantityAction;
import com.cytevo.manager.business.action.DeleteDeckAction;
import com.cytevo.manager.business.action.DeleteDeckCardAction;
import com.cytevo.manager.business.action.DeleteDeckCardMassScanAction;
import com.cytevo.manager.business.action.DeleteDeckCardsAction;
import com.cytevo.manager.business.action.EditDeckAction;
import com.cytevo.manager.business.action.GetCardsInDeckAction;
import com.cytevo.manager.business.action.GetCardsInExtraDeckAction;
import com.cytevo.manager.business.action.GetCardsInSideboardAction;
import com.cytevo.manager.business.action.GetDashboardDecksAction;
import com.cytevo.manager.business.action.GetDeckExportAction;
import com.cytevo.manager.business.action.GetDecksAction;
import com.cytevo.manager.business.action.GetDrawDeckCardsAction;
import com.cytevo.manager.business.action.MoveToOtherDeckTypeAction;
import com.cytevo.manager.business.action.NewDeckAction;
import com.cytevo.manager.business.action.NewDeckCardAction;
import com.cytevo.manager.business.action.NewDeckCardMassScanAction;
import com.cytevo.manager.business.action.UpdateDeckCardAction;
import com.cytevo.manager.business.action.UpdateDeckCardQuantityAction;
import com.cytevo.manager.business.action.UpdateDeckCoverCardAction;
import com.cytevo.manager.business.action.UpdateDeckOrderAction;
import com.cytevo.manager.business.manager.generated.DeckManagerGenerated;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.business.model.PriceFieldModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ImportExportHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.utils.exceptions.NotRealException;
import com.google.gson.Gson;

import java.util.List;

/**
 * Lazily created singleton; the handlers reach CardRepository and the helpers through the
 * inherited context field.
 */
public class DeckManager extends DeckManagerGenerated {

    private static DeckManager instance = null;

    @SuppressWarnings("unused")
    private static final String TAG = "DeckManager";

    // region Singleton
    public static DeckManager getInstance() {

        // Built on the first call with no locking; later calls return the same instance.
        if (instance == null)
            instance = new DeckManager();

        return instance;
    }

    private DeckManager() {
    }
    // endregion

    @Override
    public void HandleInitializeAction(){

    }

    @Override
    public void HandleGetDashboardDecksAction(GetDashboardDecksAction action) {
        sendOnDashboardDecksEvent(action, CardRepository.getInstance(context).getDashboardDecks());
    }

    @Override
    public void HandleGetDecksAction(GetDecksAction action) {
        List<DeckLayoutModel> decks = CardRepository.getInstance(context).getDecks();
        // The deck count goes to analytics before any renumbering, which does not change the
        // count.
        FirebaseAnalyticsHelper.setUPTotalDecks(decks.size());

        // When OrderHelper reports the stored orders unusable, the whole list is renumbered in
        // memory and each deck is written back. The list sent below and the stored rows then carry
        // the same new orders.
        if(OrderHelper.needsReorderAll(decks)) {
            OrderHelper.reorderAll(decks);
            for (DeckLayoutModel deck : decks) {
                CardRepository.getInstance(context).updateDeckWithLayoutModel(deck);
            }
        }

        sendOnDecksEvent(action, decks);
    }

    @Override
    public void HandleGetCardsInDeckAction(GetCardsInDeckAction action) {
        // Main, sideboard and extra decks share this repository query and the same response event,
        // differing only in the card type passed; the query string and deck id come straight from
        // the action.
        sendOnCardsInDeckEvent(action, CardRepository.getInstance(context).getDeckCardsLayout(action.getQuery(), action.getDeckFriendlyId(), DeckCardTypeEnumServiceEnum.Main));
    }

    @Override
    public void HandleGetCardsInSideboardAction(GetCardsInSideboardAction action) {
        sendOnCardsInDeckEvent(action, CardRepository.getInstance(context).getDeckCardsLayout(action.getQuery(), action.getDeckFriendlyId(), DeckCardTypeEnumServiceEnum.Sideboard));
    }

    @Override
    public void HandleGetCardsInExtraDeckAction(GetCardsInExtraDeckAction action) {
        sendOnCardsInDeckEvent(action, CardRepository.getInstance(context).getDeckCardsLayout(action.getQuery(), action.getDeckFriendlyId(), DeckCardTypeEnumServiceEnum.Extra));
    }

    @Override
    public void HandleNewDeckAction(NewDeckAction action) {
        // Only range.first is checked for a full reorder, with no lower neighbour. range.first is
        // passed as the next neighbour when placing the new deck.
        Pair<Long, Long> range = CardRepository.getInstance(context).getMinMaxDeckOrder();

        if (OrderHelper.needsReorderAll(null, range.first)) {
            // Long.MIN_VALUE sorts the new deck before every existing order, so it is saved before
            // the reorder and is renumbered along with the rest.
            action.getNewDeck().setOrder(Long.MIN_VALUE);
            // save the deck first so it is part of the reorder
            CardRepository.getInstance(context).newDeck(null, action.getNewDeck(), false);
            // now reorder
            List<DeckLayoutModel> decks = CardRepository.getInstance(context).getDecks();
            OrderHelper.reorderAll(decks);

            for (DeckLayoutModel deck : decks) {
                CardRepository.getInstance(context).updateDeckWithLayoutModel(deck);
            }
            // The action's deck takes the first list entry's new order. This relies on the
            // MIN_VALUE order having placed it first.
            action.getNewDeck().setOrder(decks.get(0).getOrder());
        } else {
            // With no previous neighbour, OrderHelper derives the new deck's order from
            // range.first alone, and the deck is saved with that order.
            OrderHelper.setOrder(action.getNewDeck(), null, range.first);
            CardRepository.getInstance(context).newDeck(null, action.getNewDeck(), false);
        }

        // Both branches report true; none of the repository calls above return a value that is
        // checked.
        sendOnNewDeckResponseEvent(action, true);
    }

    @Override
    public void HandleNewDeckCardAction(NewDeckCardAction action) {
        // Adding a deck card, like editing a deck or updating deck cards below, sends no event
        // from this class.
        CardRepository.getInstance(context).newDeckCard(null, action.getNewDeckCard(), false);
    }

    @Override
    public void HandleNewDeckCardMassScanAction(NewDeckCardMassScanAction action) {

    }

    @Override
    public void HandleEditDeckAction(EditDeckAction action) {
        CardRepository.getInstance(context).updateDeckWithLayoutModel(action.getEditDeck());
    }

    @Override
    public void HandleAddDeckCardOrUpdateQuantityAction(AddDeckCardOrUpdateQuantityAction action) {
        CardRepository.getInstance(context).addOrReplaceDeckCard(action.getDeckCard());
    }

    @Override
    public void HandleUpdateDeckCardQuantityAction(UpdateDeckCardQuantityAction action) {
        CardRepository.getInstance(context).updateDeckCardQuantity(action.getDeckCardFriendlyId(), action.getDeckCardQuantity());
    }

    @Override
    public void HandleDeleteDeckCardMassScanAction(DeleteDeckCardMassScanAction action) {

    }

    @Override
    public void HandleDeleteDeckAction(DeleteDeckAction action) {
        // The deck is only marked for deletion here, and the repository's Boolean result is passed
        // on unchanged to the listener.
        Boolean success = CardRepository.getInstance(context).markDeckToBeDeleted(action.getDeckFriendlyId());
        sendOnDeleteDeckResponseEvent(action, success);
    }

    @Override
    public void HandleDeleteDeckCardAction(DeleteDeckCardAction action) {
        Boolean success = CardRepository.getInstance(context).markDeckCardToBeDeleted(action.getDeckCardFriendlyId());
        sendOnDeleteDeckCardResponseEvent(action, success);
    }

    @Override
    public void HandleDeleteDeckCardsAction(DeleteDeckCardsAction action) {
        Boolean success = CardRepository.getInstance(context).markDeckCardsToBeDeleted(action.getDeckCardFriendlyIds());
        // Bulk deletes reply with the same event type as single-card deletes.
        sendOnDeleteDeckCardResponseEvent(action, success);
    }

    @Override
    public void HandleUpdateDeckCardAction(UpdateDeckCardAction action) {
        CardRepository.getInstance(context).updateDeckCard(action.getDeckCard());
    }

    @Override
    public void HandleUpdateDeckCoverCardAction(UpdateDeckCoverCardAction action) {
        CardRepository.getInstance(context).updateDeckCoverCard(action.getLayoutId(), action.getDeckFriendlyId());
    }

    @Override
    public void HandleUpdateDeckOrderAction(UpdateDeckOrderAction action) {
        List<DeckLayoutModel> allDecks = action.getAllDecks();
        DeckLayoutModel deckToOrder = action.getDeckToOrder();
        int toIndex = action.getMoveToIndex();
        orderDeck(allDecks, deckToOrder, toIndex);
    }

    /**
     * Gives one deck a new order from its neighbours. The neighbours are found at deckToOrder's
     * current index in allDecks via indexOf, which compares with equals, so the order of the list
     * as passed decides them. Example: in a list of four with the deck at index 3, prevIndex is 2
     * and nextIndex is null because 3 equals lastIndex.
     */
    private void orderDeck(List<DeckLayoutModel> allDecks, DeckLayoutModel deckToOrder, int toIndex) {
        int fromIndex  = allDecks.indexOf(deckToOrder);
        int lastIndex = allDecks.size() - 1;
        // At either end the missing neighbour stays null and is passed to OrderHelper as null; a
        // one-deck list gives null for both.
        Integer nextIndex = fromIndex >= lastIndex ? null : fromIndex + 1;
        Integer prevIndex = fromIndex <= 0 ? null : fromIndex - 1;

        DeckLayoutModel nextDeckLayout = nextIndex == null ? null : allDecks.get(nextIndex);
        Long nextSort = nextDeckLayout == null ? null : nextDeckLayout.getOrder();
        DeckLayoutModel prevDeckLayout = prevIndex == null ? null : allDecks.get(prevIndex);
        Long prevSort = prevDeckLayout == null ? null : prevDeckLayout.getOrder();

        // check if before, need to re-order
        if (OrderHelper.needsReorderAll(prevSort, nextSort)) {
            // reorder all
            OrderHelper.reorderAll(allDecks);
            // After a full renumbering every deck is saved, not only the moved one, since any of
            // their orders may have changed.
            for (DeckLayoutModel deck : allDecks) {
                CardRepository.getInstance(context).updateDeckWithLayoutModel(deck);
            }
        } else {
            // Otherwise only deckToOrder gets an order between prevSort and nextSort, and it is
            // the single row updated.
            OrderHelper.setOrder(deckToOrder, prevSort, nextSort);
            CardRepository.getInstance(context).updateDeckWithLayoutModel(deckToOrder);
        }
    }

    @Override
    public void HandleGetDeckExportAction(GetDeckExportAction action) {
        // Stays null on every failure path, so the event below then carries null instead of a
        // downloaded file.
        String exportFile = null;
        try {
            ExportAPI api = new ExportAPI("pokemon");

            String marketplace = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
            // Reading the token sits inside the try, so an exception there is caught and the event
            // is still sent.
            String accessToken = AuthStateManager.getInstance(context).getCurrent().getAccessToken();
            List<PriceFieldModel> fields = CardRepository.getInstance(context).getPriceFieldsToDisplay();

            // The price type defaults to "low". The loop replaces it with the label key of the
            // first price field whose index equals the displayed price index. Example: with
            // display index 2 and fields indexed 0 and 2, the second field's label key is used.
            String type = "low";
            for(PriceFieldModel field : fields) {
                if(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex() == field.getPriceIndex()) {
                    type = field.getLabelKey();
                    break;
                }
            }

            APIResponseWrapper wrapper = api.exportDeck(accessToken, action.getDeckFriendlyId(), marketplace, type, "en", DeckExportFormatServiceEnum.CSV, false);
            ExportResultModel exportResult = (ExportResultModel) wrapper.getData();
            // A null result is not thrown. Instead, the whole wrapper is serialized with Gson and
            // reported as a non-fatal NotRealException, and exportFile stays null.
            if(exportResult != null) {
                exportFile = ImportExportHelper.getInstance().downloadExportFile(context, exportResult.getExportUrl(), action.getDeckName());
            }
            else {
                FirebaseCrashlyticsHelper.nonFatalException(new NotRealException(new Gson().toJson(wrapper)));
            }
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast of the response data, is reported as
            // non-fatal and then swallowed.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }

        // Sent on every path: the string from downloadExportFile on success, null otherwise.
        sendOnDeckExportEvent(action, exportFile);
    }

    @Override
    public void HandleGetDrawDeckCardsAction(GetDrawDeckCardsAction action) {
        sendOnDrawDeckCardsEvent(action, CardRepository.getInstance(context).drawDeckCards(action.getDeckFriendlyId()));
    }

    @Override
    public void HandleMoveToOtherDeckTypeAction(MoveToOtherDeckTypeAction action) {
        CardRepository.getInstance(context)
                .moveToOtherDeckType(action.getDeckCard(), action.getNewDeckCardType(),
                        action.getDeckFriendlyId(), action.getNewQuantity());
        // Replies true without checking the repository outcome.
        sendOnMoveToOtherDeckTypeResponseEvent(action, true);
    }
}

/*
 * Handles wishlist commands by reading and writing wishlist cards through CardRepository, and
 * answers most of them with a response event from the inherited send methods. Each handler gets
 * the repository from the inherited context, so that context must be set before any handler runs.
 * Reads add up card quantities for analytics before replying. Deletes only mark cards and always
 * reply true. New-card and quantity updates send no reply. Export calls the remote export API with
 * the current access token, downloads the file and replies with its local path, or null on
 * failure.
 */
package com.cytevo.manager.business.manager;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.manager.api.ExportAPI;
import com.cytevo.manager.api.enumeration.FolderExportFormatServiceEnum;
import com.cytevo.manager.api.model.ExportResultModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.action.DeleteWishListCardAction;
import com.cytevo.manager.business.action.DeleteWishListCardsAction;
import com.cytevo.manager.business.action.GetCardsInWishListAction;
import com.cytevo.manager.business.action.GetWishListCardAction;
import com.cytevo.manager.business.action.GetWishlistExportAction;
import com.cytevo.manager.business.action.NewWishListCardAction;
import com.cytevo.manager.business.action.UpdateWishListCardAction;
import com.cytevo.manager.business.action.UpdateWishListCardQuantityAction;
import com.cytevo.manager.business.manager.generated.WishlistManagerGenerated;
import com.cytevo.manager.business.model.WishListCardLayoutModel;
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
 * Manger class that implements the {@link WishlistManagerGenerated} abstract methods to handle events
 * (commands). Such commands were dispatched via EventBus. You can use the
 * feature for either sending and processing commands.
 */
public class WishlistManager extends WishlistManagerGenerated {
    private static final String TAG = "WishlistManager";

    private static WishlistManager instance = null;

    public static WishlistManager getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null)
            instance = new WishlistManager();
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private WishlistManager() {
    }

    /**
     * Handle the action
     *
     * @param action {@link GetCardsInWishListAction}
     */
    @Override
    public void HandleGetCardsInWishListAction(GetCardsInWishListAction action) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        // The action's query is passed through unchanged, and the returned layouts are sent as
        // they are.
        List<WishListCardLayoutModel> wishListCards = cardRepository.getWishListCardsLayout(action.getQuery());
        // Log the numbers of wishlist cards to Firebase
        int totalQuantity = 0;
        // Adds up quantities across layouts, not the number of layouts: quantities 2 and 3 give 5,
        // and an empty list gives 0.
        for (WishListCardLayoutModel wishListCard : wishListCards) {
            totalQuantity += wishListCard.getQuantity().intValue();
        }
        // The total is reported before the event is sent, so analytics reflects the same list the
        // listeners receive.
        FirebaseAnalyticsHelper.setUPTotalWishlistCards(totalQuantity);

        // Send the event: {@link OnCardsInWishListEvent}
        sendOnCardsInWishListEvent(action, wishListCards);
    }

    /**
     * Handle the action
     *
     * @param action {@link UpdateWishListCardAction}
     */
    @Override
    public void HandleUpdateWishListCardAction(UpdateWishListCardAction action) {
        // These defaults are what the event carries when the action or its card is null: result
        // false and no card.
        WishListCardModel wishListCard = null;
        boolean result = false;

        if (action != null && action.getWishlistCard() != null) {
            CardRepository cardRepository = CardRepository.getInstance(context);
            // Creates or updates the card and returns its friendly id, which is used to read it
            // back.
            String friendlyId = cardRepository.createOrUpdateWishListCardV2(action.getWishlistCard());

            // Reading the card back means the event carries the stored state rather than the
            // caller's input object.
            wishListCard = cardRepository.getWishListCard(friendlyId);
            result = true;
        }

        // Send the event: {@link OnUpdateWishListCardResponseEvent}
        sendOnUpdateWishListCardResponseEvent(action, result, wishListCard);
    }

    /**
     * Handle the action
     *
     * @param action {@link GetWishListCardAction}
     */
    @Override
    public void HandleGetWishListCardAction(GetWishListCardAction action) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        // The card is looked up and sent as is; whatever the repository returns for an unknown id
        // goes into the event.
        WishListCardModel wishListCard = cardRepository.getWishListCard(action.getFriendlyId());

        // Send the event: {@link OnWishListCardResponseEvent}
        sendOnWishListCardResponseEvent(action, wishListCard);
    }

    /**
     * Handle the action
     *
     * @param action {@link NewWishListCardAction}
     */
    @Override
    public void HandleNewWishListCardAction(NewWishListCardAction action) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        // No response event follows, so callers get no confirmation or stored copy of the new
        // card.
        cardRepository.createOrUpdateWishListCardV2(action.getNewWishListCard());
    }

    /**
     * Handle the action
     *
     * @param action {@link UpdateWishListCardQuantityAction}
     */
    @Override
    public void HandleUpdateWishListCardQuantityAction(UpdateWishListCardQuantityAction action) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        // Also sends no event; listeners must request the wishlist again to see the new quantity.
        cardRepository.updateWishListCardQuantity(action.getWishListCardFriendlyId(), action.getQuantity());
    }

    /**
     * Handle the action
     *
     * @param action {@link DeleteWishListCardsAction}
     */
    @Override
    public void HandleDeleteWishListCardsAction(DeleteWishListCardsAction action) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        // Cards are only marked for deletion here, and the response is true whatever the
        // repository did.
        cardRepository.markWishListCardsToBeDeleted(action.getWishListCardFriendlyIds());

        // Send the event: {@link OnDeleteWishListCardResponseEvent}
        sendOnDeleteWishListCardResponseEvent(action, true);
    }

    /**
     * Handle the action
     *
     * @param action {@link DeleteWishListCardAction}
     */
    @Override
    public void HandleDeleteWishListCardAction(DeleteWishListCardAction action) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        // Single-card form of the marking above; it sends the same event type with true.
        cardRepository.markWishListCardToBeDeleted(action.getWishListCardFriendlyId());

        // Send the event: {@link OnDeleteWishListCardResponseEvent}
        sendOnDeleteWishListCardResponseEvent(action, true);
    }

    /**
     * Handle the action
     *
     * @param action {@link GetWishlistExportAction}
     */
    @Override
    public void HandleGetWishlistExportAction(GetWishlistExportAction action) {
        // Stays null unless the download step runs, so listeners receive null for any failure
        // below.
        String path = null;
        try {
            ExportAPI exportAPI = new ExportAPI("pokemon");
            String gameType = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
            // Needs a current auth state with an access token; anything this call throws is caught
            // below.
            APIResponseWrapper result = exportAPI.exportWishlistCards(AuthStateManager.getInstance(context).getCurrent().getAccessToken(),
                    gameType, "en",
                    FolderExportFormatServiceEnum.All, false);
            // The cast assumes the response data is an ExportResultModel; any other type throws
            // and is caught below.
            ExportResultModel exportResult = (ExportResultModel) result.getData();
            if (exportResult != null) {
                // The returned local path of the downloaded file becomes the event payload.
                path = ImportExportHelper.getInstance().downloadExportFile(context, exportResult.getExportUrl(), "wishlist");
            } else {
                // With no data, the whole response is serialized to JSON and reported as a
                // non-fatal error, and path stays null.
                FirebaseCrashlyticsHelper.nonFatalException(new NotRealException(new Gson().toJson(result)));
            }
        } catch (Exception e) {
            // Exceptions are reported and printed but not rethrown, so the export event is still
            // sent.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }

        // Send the event {@link OnWishlistExportEvent}
        sendOnWishlistExportEvent(action, path);
    }

    /**
     * Handle the action during the initialization process
     */
    @Override
    public void HandleInitializeAction() {
    }
}

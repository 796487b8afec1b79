package com.cytevo.manager.business.manager;

import com.cytevo.manager.business.action.GetCardsInDetailListsAction;
import com.cytevo.manager.business.action.GetCardsInTradeListAction;
import com.cytevo.manager.business.action.GetListsCountsAction;
import com.cytevo.manager.business.action.GetTotalCardsInListsAction;
import com.cytevo.manager.business.action.SyncNowAction;
import com.cytevo.manager.business.manager.generated.ListsManagerGenerated;
import com.cytevo.manager.business.model.ListsCountsModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.Sync2WayHelper;

/**
 * Answers the lists screen (counts per list, the trade list, the lists one card is in) from
 * CardRepository, and starts a sync on request.
 */
public class ListsManager extends ListsManagerGenerated {
    /** The folder type of GetCardsInDetailListsAction that asks for the wish list. */
    private static final String FOLDER_TYPE_WISHLIST = "Wishlist";

    private static ListsManager instance;

    public static ListsManager getInstance() {
        if (instance == null) {
            instance = new ListsManager();
        }
        return instance;
    }

    private ListsManager() {
    }

    @Override
    public void HandleInitializeAction() {
    }

    @Override
    public void HandleGetListsCountsAction(GetListsCountsAction action) {
        sendOnListsCountsEvent(action, CardRepository.getInstance(context).getListsCounts());
    }

    @Override
    public void HandleGetCardsInTradeListAction(GetCardsInTradeListAction action) {
        sendOnCardsInTradeListEvent(action, CardRepository.getInstance(context).getTradeListCardsLayout(action.getQuery()));
    }

    /**
     * The copies of the card in the wish list, or in the folders for any other folder type.
     */
    @Override
    public void HandleGetCardsInDetailListsAction(GetCardsInDetailListsAction action) {
        CardRepository repository = CardRepository.getInstance(context);
        sendOnCardsInDetailListsEvent(action, FOLDER_TYPE_WISHLIST.equalsIgnoreCase(action.getFolderType())
                ? repository.getWishListCardsDetailList(action.getCardId())
                : repository.getFolderCardDetailList(action.getCardId()));
    }

    /**
     * The cards the user holds in lists: collection, wish list and sold list (the trade list is a
     * part of the collection).
     */
    @Override
    public void HandleGetTotalCardsInListsAction(GetTotalCardsInListsAction action) {
        ListsCountsModel counts = CardRepository.getInstance(context).getListsCounts();
        sendOnResultGetTotalCardsInListsEvent(action, counts.getFolderCardsCount() + counts.getWishlistCardsCount() + counts.getSoldCardsCount());
    }

    @Override
    public void HandleSyncNowAction(SyncNowAction action) {
        Sync2WayHelper.startSync2Way(context);
    }
}

/*
 * Sends the sold-card actions to CardRepository and the statistics actions to SoldCardRepository.
 * Each handler fetches its repository through getInstance(context), calls it and replies with one
 * event built from the result. No state is kept between calls apart from the singleton instance
 * itself.
 */
package com.cytevo.manager.business.manager;

import android.util.Pair;

import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.business.action.DeleteSoldCardAction;
import com.cytevo.manager.business.action.DeleteSoldCardsAction;
import com.cytevo.manager.business.action.GetFolderCardInfoAction;
import com.cytevo.manager.business.action.GetSoldListAction;
import com.cytevo.manager.business.action.GetSoldListStatisticsChartsAction;
import com.cytevo.manager.business.action.GetSoldStatisticsTopCardsAction;
import com.cytevo.manager.business.action.NewSoldCardAction;
import com.cytevo.manager.business.action.NewSoldCardFromFolderCardAction;
import com.cytevo.manager.business.manager.generated.SoldManagerGenerated;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.SoldCardRepository;

import java.util.List;

/**
 * Answers the sold list: adding sold cards (new or out of a folder), the list itself, deletions and
 * the statistics, through CardRepository and SoldCardRepository.
 */
public class SoldManager extends SoldManagerGenerated {
    private static SoldManager instance;

    /**
     * Lazily creates the single instance; the constructor is private.
     */
    public static SoldManager getInstance() {
        if (instance == null) {
            instance = new SoldManager();
        }
        return instance;
    }

    private SoldManager() {
    }

    @Override
    public void HandleInitializeAction() {
    }

    /**
     * The folder card being sold and the header of its card.
     */
    @Override
    public void HandleGetFolderCardInfoAction(GetFolderCardInfoAction action) {
        CardRepository repository = CardRepository.getInstance(context);
        // The three lookups must run in this order: the folder card gives the physical card id,
        // that gives the layout id, and the layout id gives the header.
        FolderCardModel folderCard = repository.getFolderCard(action.getFolderCardFriendlyId());
        long layoutId = repository.getLayoutIdFromPhysicalcardId(folderCard.getFK_PhysicalCard_Id());
        sendOnResultGetFolderCardInfoEvent(action, repository.getHeaderLayout(layoutId), folderCard);
    }

    @Override
    public void HandleNewSoldCardAction(NewSoldCardAction action) {
        CardRepository.getInstance(context).addSoldCardOrUpdateQuantity(action.getSoldCard(), false);
        // The event always carries true once the repository call returns; if it throws, this
        // handler sends no event at all.
        sendOnResultNewSoldCardEvent(action, true);
    }

    @Override
    public void HandleNewSoldCardFromFolderCardAction(NewSoldCardFromFolderCardAction action) {
        CardRepository.getInstance(context).addNewSoldCardFromFolder(action.getSoldCard(), action.getFolderCard());
        // Same reply as above: true whenever addNewSoldCardFromFolder returns, with the sold card
        // and its folder card handed over in one call.
        sendOnResultNewSoldCardFromFolderCardEvent(action, true);
    }

    @Override
    public void HandleGetSoldListAction(GetSoldListAction action) {
        // The repository's list is passed on unchanged in one event.
        sendOnResultGetSoldListEvent(action, CardRepository.getInstance(context).getSoldList(""));
    }

    @Override
    public void HandleDeleteSoldCardAction(DeleteSoldCardAction action) {
        // Single and bulk deletions share one response event, which carries whatever the
        // repository's mark call returns.
        sendOnDeleteSoldCardsResponseEvent(action, CardRepository.getInstance(context).markSoldCardToBeDeleted(action.getSoldCardFriendlyId()));
    }

    @Override
    public void HandleDeleteSoldCardsAction(DeleteSoldCardsAction action) {
        // The whole list of friendly ids goes to the repository in one call rather than one call
        // per id.
        sendOnDeleteSoldCardsResponseEvent(action, CardRepository.getInstance(context).markSoldCardsToBeDeleted(action.getSoldCardFriendlyIds()));
    }

    /**
     * The invested, sold and earned series of the chart type and timeline, with the totals.
     */
    @Override
    public void HandleGetSoldListStatisticsChartsAction(GetSoldListStatisticsChartsAction action) {
        SoldCardRepository repository = SoldCardRepository.getInstance(context);
        // Both chart queries take the same chart type and timeline, so the invested series and the
        // sold and earned pair cover the same period.
        List<DashboardSoldChartValueModel> invested = repository.getDashboardInvestedChart(action.getChartType(), action.getTimeline());
        Pair<List<DashboardSoldChartValueModel>, List<DashboardSoldChartValueModel>> soldEarned = repository.getDashboardSoldEarnedChart(action.getChartType(), action.getTimeline());
        // The pair is unpacked first then second after the invested series, the chart type is
        // copied into the event, and the layout comes from a third repository call.
        sendOnResultGetSoldListStatisticsChartsEvent(action, invested, soldEarned.first, soldEarned.second, action.getChartType(), repository.getDashboardSoldLayout());
    }

    @Override
    public void HandleGetSoldStatisticsTopCardsAction(GetSoldStatisticsTopCardsAction action) {
        // The top card type and the count both go to the repository, and the type is also copied
        // into the event next to the cards.
        sendOnResultGetSoldStatisticsTopCardsEvent(action, SoldCardRepository.getInstance(context).getDashboardSoldTopCards(action.getTopCardType(), action.getCount()), action.getTopCardType());
    }
}

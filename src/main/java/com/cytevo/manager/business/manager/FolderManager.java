/*
 * Handles folder and folder-card requests for the app. Each Handle method receives an action from
 * the generated base class, reads or writes through CardRepository (or MassScanRepository, or the
 * remote ExportAPI), and usually reports back through the base's matching send...Event method. The
 * folder list and dashboard handlers add a combined "all your cards" entry whose totals are summed
 * from the real folders. Folder order values come from OrderHelper. A folder either gets a value
 * between its neighbours, or, when OrderHelper reports no room, every folder is renumbered and
 * saved again. All repository and resource access goes through the context field inherited from
 * the base.
 */
package com.cytevo.manager.business.manager;

import android.util.Pair;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.helper.OrderHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.ExportAPI;
import com.cytevo.manager.api.enumeration.FolderExportFormatServiceEnum;
import com.cytevo.manager.api.model.ExportResultModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.business.action.DeleteFolderAction;
import com.cytevo.manager.business.action.DeleteFolderCardAction;
import com.cytevo.manager.business.action.DeleteFolderCardMassScanAction;
import com.cytevo.manager.business.action.DeleteFolderCardsAction;
import com.cytevo.manager.business.action.DeleteTradeCardsAction;
import com.cytevo.manager.business.action.EditFolderAction;
import com.cytevo.manager.business.action.GetCardsInFolderAction;
import com.cytevo.manager.business.action.GetDashboardFoldersAction;
import com.cytevo.manager.business.action.GetExpandedCardsInFolderAction;
import com.cytevo.manager.business.action.GetFolderExportAction;
import com.cytevo.manager.business.action.GetFoldersAction;
import com.cytevo.manager.business.action.GetProviderPriceLabelsAction;
import com.cytevo.manager.business.action.GetTradelistExportAction;
import com.cytevo.manager.business.action.MoveFolderCardAction;
import com.cytevo.manager.business.action.MoveFolderCardsAction;
import com.cytevo.manager.business.action.NewFolderAction;
import com.cytevo.manager.business.action.NewFolderCardAction;
import com.cytevo.manager.business.action.NewFolderCardMassScanAction;
import com.cytevo.manager.business.action.SaveFolderCardsMassScanAction;
import com.cytevo.manager.business.action.UpdateFolderCardAction;
import com.cytevo.manager.business.action.UpdateFolderCardQuantityAction;
import com.cytevo.manager.business.action.UpdateFolderCardTradeQuantityAction;
import com.cytevo.manager.business.action.UpdateFolderCoverCardAction;
import com.cytevo.manager.business.action.UpdateFolderOrderAction;
import com.cytevo.manager.business.manager.generated.FolderManagerGenerated;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.MassScanRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ImportExportHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.utils.exceptions.NotRealException;
import com.google.gson.Gson;

import java.util.List;

/**
 * Singleton that supplies the handler bodies the generated base declares. Some handlers only write
 * to the repository and send no response event, so callers of those actions get no reply.
 */
public class FolderManager extends FolderManagerGenerated {
    private static final String TAG = "FolderManager";


    /**
     * Holds the only instance; set on the first getInstance call and never cleared.
     */
    private static FolderManager instance;

    /**
     * Creates the instance lazily on the first call; every later call returns that same object.
     */
    public static FolderManager getInstance() {
        if (instance == null) {
            instance = new FolderManager();
        }
        return instance;
    }

    /**
     * Private so instances can only come from getInstance.
     */
    private FolderManager() {
    }


    @Override
    public void HandleGetDashboardFoldersAction(GetDashboardFoldersAction action) {
        // Per-folder dashboard statistics; the combined entry built below is inserted into this
        // same list, so the list returned here must accept add.
        List<DashboardFolderLayoutModel> dashboardFolders = CardRepository.getInstance(context).getDashboardFolders();

        // The combined entry has a null friendly id and a null layout id, which sets it apart from
        // the real folders in the list sent out.
        FolderLayoutModel folderAll = new FolderLayoutModel();
        folderAll.setFolderFriendlyId(null);
        folderAll.setName(context.getResources().getString(R.string.all_your_cards));
        folderAll.setLayoutId(null);

        DashboardFolderLayoutModel dashboardFolderAll = new DashboardFolderLayoutModel();

        // initialize attributes
        dashboardFolderAll.setArtifactCount(0);
        // Every count the loop sums must start at zero rather than null. The loop adds with getX()
        // plus the folder's value, and unboxing a null total would throw a NullPointerException.
        dashboardFolderAll.setBasicLandCount(0);
        dashboardFolderAll.setBlackCostCount(0);
        dashboardFolderAll.setBlackIdentityCount(0);
        dashboardFolderAll.setBlueCostCount(0);
        dashboardFolderAll.setBlueIdentityCount(0);
        dashboardFolderAll.setCmc0(0);
        dashboardFolderAll.setCmc1(0);
        dashboardFolderAll.setCmc3(0);
        dashboardFolderAll.setCmc4(0);
        dashboardFolderAll.setCmc5(0);
        dashboardFolderAll.setCmc6(0);
        dashboardFolderAll.setCmc2(0);
        dashboardFolderAll.setCmc7plus(0);
        dashboardFolderAll.setCommonCount(0);
        dashboardFolderAll.setCreatureCount(0);
        dashboardFolderAll.setEnchantmentCount(0);
        dashboardFolderAll.setGreenCostCount(0);
        dashboardFolderAll.setGreenIdentityCount(0);
        dashboardFolderAll.setInstantCount(0);
        dashboardFolderAll.setLandCount(0);
        dashboardFolderAll.setMythicCount(0);
        dashboardFolderAll.setPlanesWalkerCount(0);
        dashboardFolderAll.setRareCount(0);
        dashboardFolderAll.setRedCostCount(0);
        dashboardFolderAll.setRedIdentityCount(0);
        dashboardFolderAll.setSorceryCount(0);
        dashboardFolderAll.setTribalCount(0);
        dashboardFolderAll.setUncommonCount(0);
        dashboardFolderAll.setWhiteCostCount(0);
        dashboardFolderAll.setWhiteIdentityCount(0);

        // A folder's count is added only when it is non-null, so a missing count contributes
        // nothing. For example, artifact counts of 3, null and 2 give a total of 5.
        for (DashboardFolderLayoutModel dashboardFolder : dashboardFolders) {
            if (dashboardFolder.getArtifactCount() != null)
                dashboardFolderAll.setArtifactCount(dashboardFolderAll.getArtifactCount() + dashboardFolder.getArtifactCount());
            if (dashboardFolder.getBasicLandCount() != null)
                dashboardFolderAll.setBasicLandCount(dashboardFolderAll.getBasicLandCount() + dashboardFolder.getBasicLandCount());
            if (dashboardFolder.getBlackCostCount() != null)
                dashboardFolderAll.setBlackCostCount(dashboardFolderAll.getBlackCostCount() + dashboardFolder.getBlackCostCount());
            if (dashboardFolder.getBlackIdentityCount() != null)
                dashboardFolderAll.setBlackIdentityCount(dashboardFolderAll.getBlackIdentityCount() + dashboardFolder.getBlackIdentityCount());
            if (dashboardFolder.getBlueCostCount() != null)
                dashboardFolderAll.setBlueCostCount(dashboardFolderAll.getBlueCostCount() + dashboardFolder.getBlueCostCount());
            if (dashboardFolder.getBlueIdentityCount() != null)
                dashboardFolderAll.setBlueIdentityCount(dashboardFolderAll.getBlueIdentityCount() + dashboardFolder.getBlueIdentityCount());
            if (dashboardFolder.getCmc0() != null)
                dashboardFolderAll.setCmc0(dashboardFolderAll.getCmc0() + dashboardFolder.getCmc0());
            if (dashboardFolder.getCmc1() != null)
                dashboardFolderAll.setCmc1(dashboardFolderAll.getCmc1() + dashboardFolder.getCmc1());
            if (dashboardFolder.getCmc2() != null)
                dashboardFolderAll.setCmc2(dashboardFolderAll.getCmc2() + dashboardFolder.getCmc2());
            if (dashboardFolder.getCmc3() != null)
                dashboardFolderAll.setCmc3(dashboardFolderAll.getCmc3() + dashboardFolder.getCmc3());
            if (dashboardFolder.getCmc4() != null)
                dashboardFolderAll.setCmc4(dashboardFolderAll.getCmc4() + dashboardFolder.getCmc4());
            if (dashboardFolder.getCmc5() != null)
                dashboardFolderAll.setCmc5(dashboardFolderAll.getCmc5() + dashboardFolder.getCmc5());
            if (dashboardFolder.getCmc6() != null)
                dashboardFolderAll.setCmc6(dashboardFolderAll.getCmc6() + dashboardFolder.getCmc6());
            if (dashboardFolder.getCmc7plus() != null)
                dashboardFolderAll.setCmc7plus(dashboardFolderAll.getCmc7plus() + dashboardFolder.getCmc7plus());
            if (dashboardFolder.getCommonCount() != null)
                dashboardFolderAll.setCommonCount(dashboardFolderAll.getCommonCount() + dashboardFolder.getCommonCount());
            if (dashboardFolder.getCreatureCount() != null)
                dashboardFolderAll.setCreatureCount(dashboardFolderAll.getCreatureCount() + dashboardFolder.getCreatureCount());
            if (dashboardFolder.getEnchantmentCount() != null)
                dashboardFolderAll.setEnchantmentCount(dashboardFolderAll.getEnchantmentCount() + dashboardFolder.getEnchantmentCount());
            if (dashboardFolder.getGreenCostCount() != null)
                dashboardFolderAll.setGreenCostCount(dashboardFolderAll.getGreenCostCount() + dashboardFolder.getGreenCostCount());
            if (dashboardFolder.getGreenIdentityCount() != null)
                dashboardFolderAll.setGreenIdentityCount(dashboardFolderAll.getGreenIdentityCount() + dashboardFolder.getGreenIdentityCount());
            if (dashboardFolder.getInstantCount() != null)
                dashboardFolderAll.setInstantCount(dashboardFolderAll.getInstantCount() + dashboardFolder.getInstantCount());
            if (dashboardFolder.getLandCount() != null)
                dashboardFolderAll.setLandCount(dashboardFolderAll.getLandCount() + dashboardFolder.getLandCount());
            if (dashboardFolder.getMythicCount() != null)
                dashboardFolderAll.setMythicCount(dashboardFolderAll.getMythicCount() + dashboardFolder.getMythicCount());
            if (dashboardFolder.getPlanesWalkerCount() != null)
                dashboardFolderAll.setPlanesWalkerCount(dashboardFolderAll.getPlanesWalkerCount() + dashboardFolder.getPlanesWalkerCount());
            if (dashboardFolder.getRareCount() != null)
                dashboardFolderAll.setRareCount(dashboardFolderAll.getRareCount() + dashboardFolder.getRareCount());
            if (dashboardFolder.getRedCostCount() != null)
                dashboardFolderAll.setRedCostCount(dashboardFolderAll.getRedCostCount() + dashboardFolder.getRedCostCount());
            if (dashboardFolder.getRedIdentityCount() != null)
                dashboardFolderAll.setRedIdentityCount(dashboardFolderAll.getRedIdentityCount() + dashboardFolder.getRedIdentityCount());
            if (dashboardFolder.getSorceryCount() != null)
                dashboardFolderAll.setSorceryCount(dashboardFolderAll.getSorceryCount() + dashboardFolder.getSorceryCount());
            if (dashboardFolder.getTribalCount() != null)
                dashboardFolderAll.setTribalCount(dashboardFolderAll.getTribalCount() + dashboardFolder.getTribalCount());
            if (dashboardFolder.getUncommonCount() != null)
                dashboardFolderAll.setUncommonCount(dashboardFolderAll.getUncommonCount() + dashboardFolder.getUncommonCount());
            if (dashboardFolder.getWhiteCostCount() != null)
                dashboardFolderAll.setWhiteCostCount(dashboardFolderAll.getWhiteCostCount() + dashboardFolder.getWhiteCostCount());
            if (dashboardFolder.getWhiteIdentityCount() != null)
                dashboardFolderAll.setWhiteIdentityCount(dashboardFolderAll.getWhiteIdentityCount() + dashboardFolder.getWhiteIdentityCount());

            // Quantity and value totals read getFolderLayout() with no null check, so every
            // dashboard folder must carry a folder layout.
            folderAll.setCardQuantity(folderAll.getCardQuantity() + dashboardFolder.getFolderLayout().getCardQuantity());
            folderAll.setCurrentValue(folderAll.getCurrentValue() + dashboardFolder.getFolderLayout().getCurrentValue());
            folderAll.setInvestedValue(folderAll.getInvestedValue() + dashboardFolder.getFolderLayout().getInvestedValue());
        }

        // Percentage gain over the invested total. For example, current 150 and invested 100 give
        // (150 - 100) / 100 * 100 = 50.
        folderAll.setWinValue((folderAll.getCurrentValue() - folderAll.getInvestedValue()) / folderAll.getInvestedValue() * 100);
        // Counted before the combined entry is added, so only real folders are included.
        folderAll.setFolderCount(dashboardFolders.size());

        dashboardFolderAll.setFolderLayout(folderAll);
        // Inserted at index 0 so the combined entry comes before every real folder in the event.
        dashboardFolders.add(0, dashboardFolderAll);

        sendOnDashboardFoldersEvent(action, dashboardFolders);
    }

    @Override
    public void HandleGetFoldersAction(GetFoldersAction action) {
        // Folders are fetched by the name filter carried on the action.
        List<FolderLayoutModel> folders = CardRepository.getInstance(context).getFolders(action.getFolderName());

        // When OrderHelper reports the stored order values can't take further inserts, all folders
        // are renumbered and each one is written back so the database matches the list sent out.
        if (OrderHelper.needsReorderAll(folders)) {
            OrderHelper.reorderAll(folders);
            for (FolderLayoutModel folder : folders) {
                CardRepository.getInstance(context).updateFolderWithLayoutModel(folder);
            }
        }

        FolderLayoutModel folderAll = null;
        // The combined entry is built only for two or more folders; with zero or one folder, null
        // is sent in its place.
        if (folders.size() > 1) {
            folderAll = new FolderLayoutModel();
            folderAll.setFolderFriendlyId(null);
            folderAll.setName(context.getResources().getString(R.string.all_your_cards));
            folderAll.setLayoutId(null);

            for (FolderLayoutModel folder : folders) {
                // Sums each folder's quantity and values directly, with no null checks on the
                // folders themselves.
                folderAll.setCardQuantity(folderAll.getCardQuantity() + folder.getCardQuantity());
                folderAll.setCurrentValue(folderAll.getCurrentValue() + folder.getCurrentValue());
                folderAll.setInvestedValue(folderAll.getInvestedValue() + folder.getInvestedValue());
            }
            folderAll.setFolderCount(folders.size());
            if (folders.size() > 0) {
                // Same percentage formula as the dashboard: current 300 and invested 200 give (300
                // - 200) / 200 * 100 = 50.
                folderAll.setWinValue((folderAll.getCurrentValue() - folderAll.getInvestedValue()) / folderAll.getInvestedValue() * 100);
            }
        }
        sendOnFoldersEvent(action, folders, folderAll);
    }

    @Override
    public void HandleGetCardsInFolderAction(GetCardsInFolderAction action) {
        // Grouped requests use the action's sort key. Ungrouped requests use its text query with a
        // null third argument.
        if(action.getIsGrouped()) {
            sendOnCardsInFolderEvent(action, CardRepository.getInstance(context).getFolderCardsLayoutGroup(action.getFolderFriendlyId(), action.getOrderBy()));
        } else {
            sendOnCardsInFolderEvent(action, CardRepository.getInstance(context).getFolderCardsLayout(action.getFolderFriendlyId(), action.getQuery(), null));
        }
    }

    @Override
    public void HandleGetExpandedCardsInFolderAction(GetExpandedCardsInFolderAction action) {
        // Returns the rows of one layout-info group inside the folder, for expanding a grouped
        // entry.
        sendOnExpandedCardsInFolderEvent(action, CardRepository.getInstance(context).getFolderCardsLayoutGroupLayoutInfo(action.getFolderFriendlyId(), action.getLayoutInfoId()));
    }

    @Override
    public void HandleInitializeAction() {
    }

    @Override
    public void HandleNewFolderAction(NewFolderAction action) {
        // minAndMax.first is later passed as the "next" bound with no "previous" bound. That is
        // the same shape orderFolder uses for a folder at the head of the list, so the new folder
        // is ordered ahead of that value.
        Pair<Long, Long> minAndMax = CardRepository.getInstance(context).getMinMaxFolderOrder();
        // In this branch the new folder is first saved with Long.MIN_VALUE as its order. Then
        // every folder is renumbered and saved, and the order of the first folder in the renumbered
        // list is copied onto the action's folder.
        if(OrderHelper.needsReorderAll(null, minAndMax.first)) {
            action.getNewFolder().setOrder(Long.MIN_VALUE);
            CardRepository.getInstance(context).newFolder(null, action.getNewFolder(), false);
            // Re-reads all folders, including the one just saved, so reorderAll can assign values
            // to the full set.
            List<FolderLayoutModel> folders = CardRepository.getInstance(context).getFolders("");
            OrderHelper.reorderAll(folders);
            for (FolderLayoutModel folder: folders) {
                CardRepository.getInstance(context).updateFolderWithLayoutModel(folder);
            }
            action.getNewFolder().setOrder(folders.get(0).getOrder());
        } else {
            // Room is available, so only the new folder's order is set and nothing else is
            // rewritten.
            OrderHelper.setOrder(action.getNewFolder(), null, minAndMax.first);
            CardRepository.getInstance(context).newFolder(null, action.getNewFolder(), false);
        }
        // The response always reports true; a failure in the repository calls above does not
        // change it.
        sendOnNewFolderResponseEvent(action, true);
    }

    @Override
    public void HandleDeleteFolderAction(DeleteFolderAction action) {
        // The folder is marked for deletion rather than removed, and the repository's result is
        // passed on to the response event.
        sendOnDeleteFolderResponseEvent(action, CardRepository.getInstance(context).markFolderToBeDeleted(action.getFolderFriendlyId()));
    }

    @Override
    public void HandleDeleteTradeCardsAction(DeleteTradeCardsAction action) {
        // Trade cards are "deleted" by setting the trade quantity of every listed card to 0; the
        // folder cards themselves are not marked for deletion.
        sendOnDeleteTradeCardsResponseEvent(action, CardRepository.getInstance(context).updateFolderCardsTradeQuantity(action.getFolderCardFriendlyIds(), 0));
    }

    @Override
    public void HandleNewFolderCardAction(NewFolderCardAction action) {
        // The repository either adds the card or raises the quantity of an existing entry; the
        // response is always true.
        CardRepository.getInstance(context).addFolderCardOrUpdateQuantity(action.getNewFolderCard());
        sendOnNewFolderCardResponseEvent(action, true);
    }

    @Override
    public void HandleNewFolderCardMassScanAction(NewFolderCardMassScanAction action) {
        // The action's price type is used as is unless the printing id condition below replaces
        // it.
        String priceType = action.getPriceType();
        // When the printing id equals 2, the price type is parsed as an integer and swapped for
        // the display index from getDisplayFoilPriceIndex. A non-numeric price type makes parseInt
        // throw here.
        if(action.getNewFolderCard().getFK_Printing_Id() == 2) {
            int foilPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex(Integer.parseInt(action.getPriceType()));
            priceType = String.valueOf(foilPriceIndex);
        }
        final MassScanRepository.MassScanInfo massScanInfo = MassScanRepository.getInstance(context).getMassScanInfo(action.getLayoutId(), action.getExpansionId(), priceType);
        // The response carries a null card and -1 when no info is stored, when the stored
        // expansion differs from the action's, or when the stored game card id equals the action's
        // game card id.
        if(massScanInfo == null || massScanInfo.expansionId != action.getExpansionId() || massScanInfo.gameCardId == action.getGameCardId()) {
            sendOnNewFolderCardMassScanResponseEvent(action, null, -1);
            return;
        }
        // Fill the new folder card from the stored mass scan info.
        FolderCardModel newFolderCard = action.getNewFolderCard();
        newFolderCard.setFK_PhysicalCard_Id(massScanInfo.physicalCardId);
        newFolderCard.setFK_GameCard_Id(massScanInfo.gameCardId);
        newFolderCard.setCardName(massScanInfo.cardName);
        // The stored market price becomes the card's bought price.
        newFolderCard.setPriceBought(massScanInfo.marketPrice);
        newFolderCard.setLayoutId(action.getLayoutId());
        // The game card id is narrowed to int for the response event.
        sendOnNewFolderCardMassScanResponseEvent(action, newFolderCard, (int)massScanInfo.gameCardId);
    }

    @Override
    public void HandleUpdateFolderCardAction(UpdateFolderCardAction action) {
        // Both flags are passed as false, and no response event is sent for this update.
        CardRepository.getInstance(context).updateFolderCard(action.getFolderCard(), false, false);
    }

    @Override
    public void HandleUpdateFolderCardQuantityAction(UpdateFolderCardQuantityAction action) {
        // Writes the new quantity by friendly id; no response event is sent.
        CardRepository.getInstance(context).updateFolderCardQuantity(action.getFolderCardFriendlyId(), action.getFolderCardQuantity());
    }

    @Override
    public void HandleUpdateFolderCardTradeQuantityAction(UpdateFolderCardTradeQuantityAction action) {
        // Writes the new trade quantity by friendly id; no response event is sent.
        CardRepository.getInstance(context).updateFolderCardTradeQuantity(action.getFolderCardFriendlyId(), action.getTradeQuantity());
    }

    @Override
    public void HandleEditFolderAction(EditFolderAction action) {
        // The edited layout model is written back as is; the same call also persists order values
        // elsewhere in this class.
        CardRepository.getInstance(context).updateFolderWithLayoutModel(action.getEditFolder());
    }

    @Override
    public void HandleDeleteFolderCardAction(DeleteFolderCardAction action) {
        // The card is marked for deletion rather than removed, and the response is always true.
        CardRepository.getInstance(context).markFolderCardToBeDeleted(action.getFolderCardFriendlyId());
        sendOnDeleteFolderCardResponseEvent(action, true);
    }

    @Override
    public void HandleDeleteFolderCardMassScanAction(DeleteFolderCardMassScanAction action) {
        // Uses the mass-scan variant of the deletion mark; the response is always true.
        CardRepository.getInstance(context).markFolderCardToBeDeletedMassScan(action.getFolderCardFriendlyId());
        sendOnDeleteFolderCardMassScanResponseEvent(action, true);
    }

    @Override
    public void HandleDeleteFolderCardsAction(DeleteFolderCardsAction action) {
        // Marks every listed card and reports through the single-card delete response event.
        CardRepository.getInstance(context).markFolderCardsToBeDeleted(action.getFolderCardFriendlyIds());
        sendOnDeleteFolderCardResponseEvent(action, true);
    }

    @Override
    public void HandleUpdateFolderCoverCardAction(UpdateFolderCoverCardAction action) {
        // Sets the folder's cover to the given layout id; no response event is sent.
        CardRepository.getInstance(context).updateFolderCoverCard(action.getLayoutId(), action.getFolderFriendlyId());
    }

    @Override
    public void HandleUpdateFolderOrderAction(UpdateFolderOrderAction action) {
        // The order is taken from the folder's neighbours in the list supplied with the action.
        orderFolder(action.getAllFolders(), action.getFolderToOrder(), action.getMoveToIndex());
    }

    /**
     * Finds the folders just before and after folderToOrder in the passed list and gives it an
     * order value between theirs. When OrderHelper finds no room, it renumbers and saves every
     * folder instead. moveToIndex is not read here.
     */
    private void orderFolder(List<FolderLayoutModel> folders, FolderLayoutModel folderToOrder, int moveToIndex) {
        // indexOf returns -1 when the folder is not in the list. Then no previous bound is used
        // and the folder at index 0 becomes the next bound.
        final int currentIndex = folders.indexOf(folderToOrder);
        final int biggestIndex = folders.size() - 1;
        // At the last index there is no next neighbour. For example, with 4 folders and
        // currentIndex 3, biggestIndex is 3 and nextOrder stays null.
        final Integer nextIndex = currentIndex >= biggestIndex ? null : currentIndex+1;
        // At index 0 there is no previous neighbour. A one-folder list leaves both bounds null.
        final Integer previousIndex = currentIndex <= 0 ? null : currentIndex-1;
        final FolderLayoutModel nextFolder = nextIndex == null ? null : folders.get(nextIndex);
        final Long nextOrder = nextFolder == null ? null : nextFolder.getOrder();
        final FolderLayoutModel previousFolder = previousIndex == null ? null : folders.get(previousIndex);
        final Long previousOrder = previousFolder == null ? null : previousFolder.getOrder();
        // Either bound may be null; OrderHelper decides whether a value fits between them.
        if(OrderHelper.needsReorderAll(previousOrder, nextOrder)) {
            OrderHelper.reorderAll(folders);
            for (FolderLayoutModel folder : folders) {
                CardRepository.getInstance(context).updateFolderWithLayoutModel(folder);
            }
        } else {
            // Only the moved folder needs saving in this branch, because its neighbours keep their
            // values.
            OrderHelper.setOrder(folderToOrder, previousOrder, nextOrder);
            CardRepository.getInstance(context).updateFolderWithLayoutModel(folderToOrder);
        }
    }

    @Override
    public void HandleGetFolderExportAction(GetFolderExportAction action) {
        // Stays null on any failure, so the event is always sent, with null when no file was
        // fetched.
        String fileUrl = null;
        try {
            // The game id and language code are fixed values here, not read from preferences.
            String gameId = "pokemon";
            ExportAPI exportAPI = new ExportAPI(gameId);

            APIResponseWrapper<ExportResultModel> responseWrapper;
            String cyteVoMarketplace = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
            String languageCode = "en";
            FolderExportFormatServiceEnum exportFormatEnum = FolderExportFormatServiceEnum.All;

            // getCurrent() and getAccessToken() run inside the try, so an exception from them is
            // reported and turns into a null file.
            String accessToken = AuthStateManager.getInstance(context).getCurrent().getAccessToken();

            // A null folder id exports all folders in one request; otherwise only that folder is
            // exported.
            if (action.getFolderFriendlyId() == null) {
                responseWrapper = exportAPI.exportAllFolders(accessToken, cyteVoMarketplace, languageCode, exportFormatEnum, false);
            } else {
                responseWrapper = exportAPI.exportFolder(accessToken, action.getFolderFriendlyId(), cyteVoMarketplace, languageCode, exportFormatEnum, false);
            }
            ExportResultModel exportResult = responseWrapper.getData();
            if (exportResult != null) {
                // The file is downloaded from the returned export URL and named after the folder
                // in the action.
                fileUrl = ImportExportHelper.getInstance().downloadExportFile(context, exportResult.getExportUrl(), action.getFolderName());
            } else {
                // When the response has no data, the whole wrapper is serialized to JSON and
                // logged as a non-fatal report.
                FirebaseCrashlyticsHelper.nonFatalException(new NotRealException(new Gson().toJson(responseWrapper)));
            }
        } catch (Exception e) {
            // Every exception is reported as non-fatal and swallowed, so the handler never throws
            // to its caller.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        sendOnFolderExportEvent(action, fileUrl);
    }

    @Override
    public void HandleGetTradelistExportAction(GetTradelistExportAction action) {
        // Stays null on any failure, and the event is still sent.
        String fileUrl = null;
        try {
            String gameId = "pokemon";
            ExportAPI exportAPI = new ExportAPI(gameId);

            String cyteVoMarketplace = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
            String languageCode = "en";
            FolderExportFormatServiceEnum exportFormatEnum = FolderExportFormatServiceEnum.All;

            String accessToken = AuthStateManager.getInstance(context).getCurrent().getAccessToken();

            // Uses the same fixed game id, language, format and marketplace label as the folder
            // export, but calls the trade-list endpoint.
            APIResponseWrapper<ExportResultModel> responseWrapper = exportAPI.exportTradelistCards(accessToken, cyteVoMarketplace, languageCode, exportFormatEnum, false);
            ExportResultModel exportResult = responseWrapper.getData();
            if (exportResult != null) {
                // The downloaded file always gets the fixed name "tradelist".
                fileUrl = ImportExportHelper.getInstance().downloadExportFile(context, exportResult.getExportUrl(), "tradelist");
            } else {
                // A response without data is serialized to JSON and reported, as in the folder
                // export.
                FirebaseCrashlyticsHelper.nonFatalException(new NotRealException(new Gson().toJson(responseWrapper)));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        sendOnTradelistExportEvent(action, fileUrl);
    }

    @Override
    public void HandleGetProviderPriceLabelsAction(GetProviderPriceLabelsAction action) {
        // Sends whichever price fields the repository reports for display.
        sendOnProviderPriceLabelsEvent(action, CardRepository.getInstance(context).getPriceFieldsToDisplay());
    }

    @Override
    public void HandleMoveFolderCardAction(MoveFolderCardAction action) {
        // Moves the given quantity and trade quantity of one card to the target folder and passes
        // on the repository's result.
        sendOnMoveFolderCardResponseEvent(action, CardRepository.getInstance(context).moveFolderCard(
                action.getQuantity(),
                action.getTradeQuantity(),
                action.getFolderCard(),
                action.getFolderFriendlyId()
        ));
    }

    @Override
    public void HandleMoveFolderCardsAction(MoveFolderCardsAction action) {
        // Moves every listed card to the target folder and reports through the same response event
        // as the single-card move.
        sendOnMoveFolderCardResponseEvent(action, CardRepository.getInstance(context).moveMultipleFolderCards(
                action.getFolderCards(),
                action.getFolderFriendlyId()
        ));
    }

    @Override
    public void HandleSaveFolderCardsMassScanAction(SaveFolderCardsMassScanAction action) {
        // Saves the whole list of mass-scanned cards in one repository call and passes on its
        // result.
        sendOnSaveFolderCardsMassScanResponseEvent(action, CardRepository.getInstance(context).addFolderCardList(action.getFolderCards()));
    }
}

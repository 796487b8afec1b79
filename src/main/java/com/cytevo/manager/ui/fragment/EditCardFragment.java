package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.business.event.OnCardMarketPriceEvent;
import com.cytevo.manager.business.model.FolderCardLayoutModel;

import java.util.Locale;

/**
 * The add-card screen opened on a card already in a folder: its quantity, price, date, printing,
 * language and condition are shown and saved back onto the same folder card.
 */
public class EditCardFragment extends AddCardFragment {

    protected static final String ARG_FOLDER_CARD = "folderCard";

    private FolderCardLayoutModel folderCard;
    /** The price paid the field keeps over market price loads. */
    private String pricePaid;

    public static EditCardFragment newInstance(FolderCardLayoutModel model, String folderFriendlyId) {
        EditCardFragment fragment = new EditCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "layoutId", model.getLayoutId());
        BundleHelper.put(args, "folderFriendlyId", folderFriendlyId);
        BundleHelper.put(args, ARG_FOLDER_CARD, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        folderCard = BundleHelper.getParcelable(getArguments(), ARG_FOLDER_CARD);
        super.setup(savedInstanceState);
    }

    @Override
    protected void createCardModel(LayoutModel layoutModel) {
        super.createCardModel(layoutModel);
        folderCardModel.setFriendlyId(folderCard.getFolderCardFriendlyId());
        folderCardModel.setTradeQuantity(folderCard.getTradeQuantity() == null ? 0 : folderCard.getTradeQuantity());
        if (folderCard.getLanguageId() != null) {
            folderCardModel.setFK_Language_Id(folderCard.getLanguageId());
        }
        if (folderCard.getCondition() != null) {
            folderCardModel.setCondition(ConditionEnumServiceEnum.fromValue(folderCard.getCondition().getIntValue()));
        }
        if (folderCard.getAltered() != null) {
            folderCardModel.setAltered(folderCard.getAltered());
        }
    }

    /**
     * Shows the folder card's own values before the market prices are requested.
     */
    @Override
    protected void setKnownChips() {
        etQuantity.setText(String.valueOf(folderCard.getQuantity()));
        Integer date = folderCard.getDateBought();
        if (date != null && date > 10000000) {
            chipDateBought.setText(String.format(Locale.US, "%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100));
        }
        if (folderCard.getPrintingId() != null) {
            switchFoil.setChecked(folderCard.getPrintingId() == 2L);
        }
        checkChip(chipGroupLanguage, folderCard.getLanguageId() == null ? -1 : folderCard.getLanguageId().intValue());
        checkChip(chipGroupCondition, folderCard.getCondition() == null ? -1 : folderCard.getCondition().getIntValue());
        super.setKnownChips();
    }

    /**
     * Each market price load fills the price field first; the price shown before it stays.
     */
    @Override
    public void HandleOnCardMarketPriceEvent(OnCardMarketPriceEvent event) {
        if (pricePaid != null) {
            pricePaid = etPrice.getText().toString();
        }
        super.HandleOnCardMarketPriceEvent(event);
    }

    /**
     * The folder card's price paid goes back on the first load; later loads (a foil toggle) put
     * back the price the field showed.
     */
    @Override
    protected void doStuffAfterAddCardFinishedLoading() {
        if (pricePaid == null && folderCard.getPriceBought() != null) {
            pricePaid = String.format(Locale.US, "%.2f", folderCard.getPriceBought());
        }
        if (pricePaid != null) {
            etPrice.setText(pricePaid);
        }
    }

    private void checkChip(com.google.android.material.chip.ChipGroup group, int id) {
        if (id >= 0 && group.findViewById(id) != null) {
            group.check(id);
        }
    }

    /**
     * Fills the model from the fields as the add screen does, but sends an update of this folder
     * card instead of a new one.
     */
    @Override
    protected void setFabListener() {
        fabAddCard.setOnClickListener(v -> {
            fillModelFromFields();
            sendUpdateFolderCardAction(folderCardModel);
            viewModel.setCardId(layoutId);
            getParentFragmentManager().popBackStack();
        });
    }

    private void fillModelFromFields() {
        int price = 0;
        try {
            price = Math.round(100f * Float.parseFloat(etPrice.getText().toString()));
        } catch (Exception e) {
            price = folderCard.getPriceBought() == null ? 0 : (int) Math.round(100 * folderCard.getPriceBought().doubleValue());
        }
        folderCardModel.setPriceBought(price);
        try {
            folderCardModel.setDateBought(Integer.parseInt(chipDateBought.getText().toString().replace("-", "")));
        } catch (Exception e) {
            folderCardModel.setDateBought(folderCard.getDateBought() == null ? 20230101 : folderCard.getDateBought());
        }
        int quantity;
        try {
            quantity = Integer.parseInt(etQuantity.getText().toString());
        } catch (Exception e) {
            quantity = folderCard.getQuantity();
        }
        folderCardModel.setQuantity(quantity <= 0 ? 1 : quantity);
        folderCardModel.setFK_Printing_Id(switchFoil.isChecked() ? 2L : 1L);
        if (folderCardModel.getFK_Language_Id() == 0) {
            folderCardModel.setFK_Language_Id(1L);
        }
        if (folderCardModel.getCondition() == null) {
            folderCardModel.setCondition(ConditionEnumServiceEnum.NearMint);
        }
    }
}

package com.cytevo.manager;

import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.business.model.SoldCardLayoutModel;

/**
 * Converts the display models of the lists back into the models the edit screens and the sync use.
 */
public final class Converter {

    private Converter() {
    }

    /**
     * The sold card a sold-list row shows, as the SoldCardModel the edit screen changes.
     */
    public static SoldCardModel convertToModel(SoldCardLayoutModel layout) {
        SoldCardModel model = new SoldCardModel();
        model.setFriendlyId(layout.getFriendlyId());
        model.setFK_Folder_FriendlyId(layout.getFolderFriendlyId());
        model.setFolderName(layout.getFolderName());
        model.setFK_PhysicalCard_Id(layout.getPhysicalCardId());
        model.setFK_GameCard_Id(layout.getGameCardId());
        model.setFK_Printing_Id(layout.getPrintingId());
        model.setFK_Language_Id(layout.getLanguageId());
        model.setCondition(layout.getCondition() == null ? null
                : ConditionEnumServiceEnum.fromValue(layout.getCondition().getIntValue()));
        model.setAltered(layout.getAltered());
        model.setQuantity(layout.getQuantity());
        model.setPriceBought(layout.getPriceBought());
        model.setDateBought(layout.getDateBought());
        model.setPriceSold(layout.getPriceSold());
        model.setDateSold(layout.getDateSold());
        return model;
    }
}

package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.SoldCardModel;

/** Action posted on the bus to add a new sold card. */
public class NewSoldCardAction extends ActionBase {

    private final SoldCardModel soldCard;

    public NewSoldCardAction(SoldCardModel soldCard) {
        super();
        this.soldCard = soldCard;
    }

    public SoldCardModel getSoldCard() {
        return soldCard;
    }
}

package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.SoldCardLayoutModel;

import java.util.List;

/** Event posted back on the bus with the result of get sold list. */
public class OnResultGetSoldListEvent extends EventBase {

    private final List<SoldCardLayoutModel> soldCardLayoutList;

    public OnResultGetSoldListEvent(ActionBase action, List<SoldCardLayoutModel> soldCardLayoutList) {
        super(action);
        this.soldCardLayoutList = soldCardLayoutList;
    }

    public List<SoldCardLayoutModel> getSoldCardLayoutList() {
        return soldCardLayoutList;
    }
}

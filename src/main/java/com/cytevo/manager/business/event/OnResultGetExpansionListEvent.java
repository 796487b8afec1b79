package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.ExpansionModel;

import java.util.List;

/** Event posted back on the bus with the result of get expansion list. */
public class OnResultGetExpansionListEvent extends EventBase {

    private final List<ExpansionModel> expansionList;

    public OnResultGetExpansionListEvent(ActionBase action, List<ExpansionModel> expansionList) {
        super(action);
        this.expansionList = expansionList;
    }

    public List<ExpansionModel> getExpansionList() {
        return expansionList;
    }
}

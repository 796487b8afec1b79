package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

import java.util.List;

/** Event posted back on the bus with the result of get ability list. */
public class OnResultGetAbilityListEvent extends EventBase {

    private final List<String> abilityList;

    public OnResultGetAbilityListEvent(ActionBase action, List<String> abilityList) {
        super(action);
        this.abilityList = abilityList;
    }

    public List<String> getAbilityList() {
        return abilityList;
    }
}

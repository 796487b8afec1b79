package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

import java.util.List;

/** Event posted back on the bus with the result of get attack list. */
public class OnResultGetAttackListEvent extends EventBase {

    private final List<String> attackList;

    public OnResultGetAttackListEvent(ActionBase action, List<String> attackList) {
        super(action);
        this.attackList = attackList;
    }

    public List<String> getAttackList() {
        return attackList;
    }
}

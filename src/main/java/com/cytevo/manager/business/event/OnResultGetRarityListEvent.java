package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

import java.util.List;

/** Event posted back on the bus with the result of get rarity list. */
public class OnResultGetRarityListEvent extends EventBase {

    private final List<String> rarityList;

    public OnResultGetRarityListEvent(ActionBase action, List<String> rarityList) {
        super(action);
        this.rarityList = rarityList;
    }

    public List<String> getRarityList() {
        return rarityList;
    }
}

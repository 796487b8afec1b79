/*
 * Carries the list of rarity models back with the requesting action; the list is held by reference
 * and returned untouched by getRarities.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.RarityModel;

import java.util.List;

/** Event posted back on the bus: rarities. */
public class OnRaritiesEvent extends EventBase {

    private final List<RarityModel> rarities;

    public OnRaritiesEvent(ActionBase action, List<RarityModel> rarities) {
        super(action);
        this.rarities = rarities;
    }

    public List<RarityModel> getRarities() {
        return rarities;
    }
}

/*
 * Carries a list of price models for expansions back with the requesting action.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.PriceModel;

import java.util.List;

/** Event posted back on the bus: expansions prices. */
public class OnExpansionsPricesEvent extends EventBase {

    /**
     * Stored by reference, so later changes to the sender's list show through getExpansionsPrices.
     */
    private final List<PriceModel> expansionsPrices;

    public OnExpansionsPricesEvent(ActionBase action, List<PriceModel> expansionsPrices) {
        super(action);
        this.expansionsPrices = expansionsPrices;
    }

    public List<PriceModel> getExpansionsPrices() {
        return expansionsPrices;
    }
}

/*
 * Carries a list of price field models, the provider's price labels, back with the requesting
 * action.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.PriceFieldModel;

import java.util.List;

/** Event posted back on the bus: provider price labels. */
public class OnProviderPriceLabelsEvent extends EventBase {

    /**
     * The sender's list itself; an empty list and null both pass through unchanged.
     */
    private final List<PriceFieldModel> providerPriceLabels;

    public OnProviderPriceLabelsEvent(ActionBase action, List<PriceFieldModel> providerPriceLabels) {
        super(action);
        this.providerPriceLabels = providerPriceLabels;
    }

    public List<PriceFieldModel> getProviderPriceLabels() {
        return providerPriceLabels;
    }
}

/*
 * Carries a float array of market prices along with the action passed to EventBase; the array is
 * kept by reference, so its elements can still be changed.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: card market price. */
public class OnCardMarketPriceEvent extends EventBase {

    private final float[] cardMarketPrice;

    public OnCardMarketPriceEvent(ActionBase action, float[] cardMarketPrice) {
        super(action);
        this.cardMarketPrice = cardMarketPrice;
    }

    public float[] getCardMarketPrice() {
        return cardMarketPrice;
    }
}

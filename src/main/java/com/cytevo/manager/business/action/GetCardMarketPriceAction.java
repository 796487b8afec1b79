/*
 * Carries a physical card id and a reverse flag to the bus handler as one request; both are fixed
 * at construction, so asking for the other flag value needs a new action.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get card market price. */
public class GetCardMarketPriceAction extends ActionBase {

    private final long physicalCardId;
    private final boolean isReverse;

    public GetCardMarketPriceAction(long physicalCardId, boolean isReverse) {
        super();
        this.physicalCardId = physicalCardId;
        this.isReverse = isReverse;
    }

    public long getPhysicalCardId() {
        return physicalCardId;
    }

    public boolean getIsReverse() {
        return isReverse;
    }
}

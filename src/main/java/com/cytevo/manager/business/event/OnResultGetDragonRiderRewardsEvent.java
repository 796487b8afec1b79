/*
 * Returns the product list of rewards with an error message alongside, tied to the requesting
 * action that EventBase holds.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.ProductModel;

import java.util.List;

/** Event posted back on the bus with the result of get dragon rider rewards. */
public class OnResultGetDragonRiderRewardsEvent extends EventBase {

    private final List<ProductModel> rewardArr;
    /**
     * Nothing here makes the list and the message exclusive; a receiver reads and checks both.
     */
    private final String errorMsg;

    public OnResultGetDragonRiderRewardsEvent(ActionBase action, List<ProductModel> rewardArr, String errorMsg) {
        super(action);
        this.rewardArr = rewardArr;
        this.errorMsg = errorMsg;
    }

    public List<ProductModel> getRewardArr() {
        return rewardArr;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

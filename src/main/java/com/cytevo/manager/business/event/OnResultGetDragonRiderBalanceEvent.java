package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.BalanceModel;

/** Event posted back on the bus with the result of get dragon rider balance. */
public class OnResultGetDragonRiderBalanceEvent extends EventBase {

    private final BalanceModel balance;
    private final String errorMsg;

    public OnResultGetDragonRiderBalanceEvent(ActionBase action, BalanceModel balance, String errorMsg) {
        super(action);
        this.balance = balance;
        this.errorMsg = errorMsg;
    }

    public BalanceModel getBalance() {
        return balance;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

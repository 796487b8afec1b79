/*
 * Returns the transaction history list together with an error message, both given by the sender
 * along with the requesting action.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.TransactionModel;

import java.util.List;

/** Event posted back on the bus with the result of get dragon rider history. */
public class OnResultGetDragonRiderHistoryEvent extends EventBase {

    private final List<TransactionModel> historyArr;
    /**
     * Set together in the constructor, so a receiver gets the list and the message at once and
     * must test each itself.
     */
    private final String errorMsg;

    public OnResultGetDragonRiderHistoryEvent(ActionBase action, List<TransactionModel> historyArr, String errorMsg) {
        super(action);
        this.historyArr = historyArr;
        this.errorMsg = errorMsg;
    }

    public List<TransactionModel> getHistoryArr() {
        return historyArr;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

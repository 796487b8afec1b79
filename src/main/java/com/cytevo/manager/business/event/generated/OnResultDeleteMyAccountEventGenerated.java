package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of delete my account. */
public abstract class OnResultDeleteMyAccountEventGenerated extends EventBase {

    private String result;

    public OnResultDeleteMyAccountEventGenerated(ActionBase action, String result) {
        super(action);
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

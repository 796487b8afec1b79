package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to accept dragon rider terms. */
public class AcceptDragonRiderTermsAction extends ActionBase {

    public AcceptDragonRiderTermsAction() {
        super();
    }
}

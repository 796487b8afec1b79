package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete deck card mass scan. */
public class DeleteDeckCardMassScanAction extends ActionBase {

    public DeleteDeckCardMassScanAction() {
        super();
    }
}

/*
 * Returns the details of one folder card: a header model and the folder card model, with the
 * requesting action passed to EventBase.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.business.model.HeaderModel;

/** Event posted back on the bus with the result of get folder card info. */
public class OnResultGetFolderCardInfoEvent extends EventBase {

    private final HeaderModel header;
    /**
     * Set in the same constructor call as header; the two are not linked or checked against each
     * other here.
     */
    private final FolderCardModel folderCard;

    public OnResultGetFolderCardInfoEvent(ActionBase action, HeaderModel header, FolderCardModel folderCard) {
        super(action);
        this.header = header;
        this.folderCard = folderCard;
    }

    public HeaderModel getHeader() {
        return header;
    }

    public FolderCardModel getFolderCard() {
        return folderCard;
    }
}

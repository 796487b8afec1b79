/*
 * Answers a mass-scan insert with the new folder card model and a game card id, both tied to the
 * requesting action that EventBase holds.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.FolderCardModel;

/** Event posted back on the bus: new folder card mass scan response. */
public class OnNewFolderCardMassScanResponseEvent extends EventBase {

    private final FolderCardModel newFolderCard;
    /**
     * An int here, while other events in this package carry a game card id as a long.
     */
    private final int gameCardId;

    public OnNewFolderCardMassScanResponseEvent(ActionBase action, FolderCardModel newFolderCard, int gameCardId) {
        super(action);
        this.newFolderCard = newFolderCard;
        this.gameCardId = gameCardId;
    }

    public FolderCardModel getNewFolderCard() {
        return newFolderCard;
    }

    public int getGameCardId() {
        return gameCardId;
    }
}

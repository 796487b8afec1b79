/*
 * Carries trade-list cards as FolderCardLayoutModel entries, under the field and getter name
 * cardsInFolder, along with the action passed to EventBase; the list is kept by reference.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.FolderCardLayoutModel;

import java.util.List;

/** Event posted back on the bus: cards in trade list. */
public class OnCardsInTradeListEvent extends EventBase {

    private final List<FolderCardLayoutModel> cardsInFolder;

    public OnCardsInTradeListEvent(ActionBase action, List<FolderCardLayoutModel> cardsInFolder) {
        super(action);
        this.cardsInFolder = cardsInFolder;
    }

    public List<FolderCardLayoutModel> getCardsInFolder() {
        return cardsInFolder;
    }
}

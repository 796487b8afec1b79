/*
 * Carries one DeckCardPairIdModel, held under the name layoutAndGameCardIds, back with the
 * requesting action; the model is stored as given and never replaced.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.DeckCardPairIdModel;

/** Event posted back on the bus: layout and game card ids. */
public class OnLayoutAndGameCardIdsEvent extends EventBase {

    private final DeckCardPairIdModel layoutAndGameCardIds;

    public OnLayoutAndGameCardIdsEvent(ActionBase action, DeckCardPairIdModel layoutAndGameCardIds) {
        super(action);
        this.layoutAndGameCardIds = layoutAndGameCardIds;
    }

    public DeckCardPairIdModel getLayoutAndGameCardIds() {
        return layoutAndGameCardIds;
    }
}

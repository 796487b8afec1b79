/*
 * Returns a page of advanced-search results as MtgFilterCardModel objects, along with the action
 * passed to EventBase. The list is stored by reference with no copy or null check, so the getter
 * hands back that same list.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.MtgFilterCardModel;

import java.util.List;

/** Event posted back on the bus: advanced search cards. */
public class OnAdvancedSearchCardsEvent extends EventBase {

    private final List<MtgFilterCardModel> advancedSearchCards;

    public OnAdvancedSearchCardsEvent(ActionBase action, List<MtgFilterCardModel> advancedSearchCards) {
        super(action);
        this.advancedSearchCards = advancedSearchCards;
    }

    public List<MtgFilterCardModel> getAdvancedSearchCards() {
        return advancedSearchCards;
    }
}

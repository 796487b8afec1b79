/*
 * Carries the CardLanguageModel list back with the action passed to EventBase; the reference is
 * final and set once, but the list it points to is not copied.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.CardLanguageModel;

import java.util.List;

/** Event posted back on the bus: card languages. */
public class OnCardLanguagesEvent extends EventBase {

    private final List<CardLanguageModel> cardLanguages;

    public OnCardLanguagesEvent(ActionBase action, List<CardLanguageModel> cardLanguages) {
        super(action);
        this.cardLanguages = cardLanguages;
    }

    public List<CardLanguageModel> getCardLanguages() {
        return cardLanguages;
    }
}

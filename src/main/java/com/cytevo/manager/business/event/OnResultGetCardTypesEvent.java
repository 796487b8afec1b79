/*
 * Returns three separate string lists, card types, subtypes and supertypes, in one event with the
 * requesting action.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

import java.util.List;

/** Event posted back on the bus with the result of get card types. */
public class OnResultGetCardTypesEvent extends EventBase {

    /**
     * Nothing here ties the three lists together by index or length; each is stored and returned
     * on its own.
     */
    private final List<String> cardTypes;
    private final List<String> cardSubTypes;
    private final List<String> cardSuperTypes;

    public OnResultGetCardTypesEvent(ActionBase action, List<String> cardTypes, List<String> cardSubTypes, List<String> cardSuperTypes) {
        super(action);
        this.cardTypes = cardTypes;
        this.cardSubTypes = cardSubTypes;
        this.cardSuperTypes = cardSuperTypes;
    }

    public List<String> getCardTypes() {
        return cardTypes;
    }

    public List<String> getCardSubTypes() {
        return cardSubTypes;
    }

    public List<String> getCardSuperTypes() {
        return cardSuperTypes;
    }
}

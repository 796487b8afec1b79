/*
 * Main-deck tab of the deck screen. newInstance packs the deck and the Main card type as
 * arguments, and getCards requests the cards by posting an action on the bus.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.business.action.GetCardsInDeckAction;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckLayoutModel;

/**
 * Deck tab of the main deck's cards.
 */
public class MainDeckFragment extends DeckFragment {

    public static MainDeckFragment newInstance(DeckLayoutModel deck) {
        MainDeckFragment fragment = new MainDeckFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "deck", deck);
        BundleHelper.put(args, "deckType", DeckCardTypeEnumAppEnum.Main);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getCards(String deckFriendlyId, String search) {
        // Only posts the request with the deck id and search text; the result arrives later as a
        // bus event.
        BusHelper.getInstance().post(new GetCardsInDeckAction(deckFriendlyId, search));
    }
}

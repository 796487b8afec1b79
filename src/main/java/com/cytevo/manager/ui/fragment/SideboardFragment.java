/*
 * Deck view variant for the sideboard. newInstance stores the deck and the Sideboard card type
 * under the "deck" and "deckType" arguments. getCards requests that deck's cards by posting a
 * GetCardsInSideboardAction on the event bus instead of returning them.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.business.action.GetCardsInSideboardAction;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckLayoutModel;

public class SideboardFragment extends DeckFragment {

    public static final String TAG = "SideboardFragment";

    public static SideboardFragment newInstance(DeckLayoutModel deck) {
        SideboardFragment fragment = new SideboardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "deck", deck);
        BundleHelper.put(args, "deckType", DeckCardTypeEnumAppEnum.Sideboard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getCards(String deckId, String userId) {
        // Only posts the request. Nothing is returned here, so the cards must reach the fragment
        // through the bus.
        BusHelper.getInstance().post(new GetCardsInSideboardAction(deckId, userId));
    }

}

/*
 * A deck card list fixed to the extra deck. newInstance tags its arguments with the Extra deck
 * type, and getCards posts a GetCardsInExtraDeckAction on the event bus to request that section's
 * cards.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.business.action.GetCardsInExtraDeckAction;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckLayoutModel;

public class ExtraDeckFragment extends DeckFragment {
    public static final String TAG = "ExtraDeckFragment";

    public ExtraDeckFragment() {

    }

    public static ExtraDeckFragment newInstance(DeckLayoutModel deck) {
        ExtraDeckFragment fragment = new ExtraDeckFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "deck", deck);
        BundleHelper.put(args, "deckType", DeckCardTypeEnumAppEnum.Extra);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only posts the request on the bus with the deck id and filter; nothing is returned here.
     */
    @Override
    public void getCards(String deckFriendlyId, String filter){
        BusHelper.getInstance().post(new GetCardsInExtraDeckAction(deckFriendlyId, filter));
    }
}

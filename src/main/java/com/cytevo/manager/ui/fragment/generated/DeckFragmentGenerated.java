/*
 * Reads a parcelable deck and a serializable deck type from the arguments in setup, keeps the
 * fragment on the bus while it is resumed, and forwards three results to abstract handlers: the
 * deck's cards, a delete response and a move-to-other-deck-type response. Delete requests are sent
 * either for one deck card friendly id or for a list of them, and each send method returns the
 * action it posted. No request for the cards or for a move is posted from this class.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.DeleteDeckCardAction;
import com.cytevo.manager.business.action.DeleteDeckCardsAction;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.event.OnCardsInDeckEvent;
import com.cytevo.manager.business.event.OnDeleteDeckCardResponseEvent;
import com.cytevo.manager.business.event.OnMoveToOtherDeckTypeResponseEvent;
import com.cytevo.manager.business.model.DeckLayoutModel;
import java.util.List;

/**
 * Bus-driven base of one deck tab (main, extra or sideboard): its cards and their deletion.
 */
public abstract class DeckFragmentGenerated extends FragmentBase {

    protected static final String ARG_DECK = "deck";
    protected static final String ARG_DECKTYPE = "deckType";

    protected DeckLayoutModel deck;
    protected DeckCardTypeEnumAppEnum deckType;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        // Without arguments, both deck and deckType stay null.
        if (getArguments() != null) {
            deck = BundleHelper.getParcelable(getArguments(), ARG_DECK);
            // The deck type is read with getSerializable and a cast, so the stored value must be a
            // DeckCardTypeEnumAppEnum or the cast throws a ClassCastException; a missing key gives
            // null.
            deckType = (DeckCardTypeEnumAppEnum) getArguments().getSerializable(ARG_DECKTYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard prevents registering twice when the fragment resumes again.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnCardsInDeckEvent(OnCardsInDeckEvent event);

    public void onEventMainThread(OnCardsInDeckEvent event) {
        HandleOnCardsInDeckEvent(event);
    }

    public abstract void HandleOnDeleteDeckCardResponseEvent(OnDeleteDeckCardResponseEvent event);

    public void onEventMainThread(OnDeleteDeckCardResponseEvent event) {
        HandleOnDeleteDeckCardResponseEvent(event);
    }

    public abstract void HandleOnMoveToOtherDeckTypeResponseEvent(OnMoveToOtherDeckTypeResponseEvent event);

    public void onEventMainThread(OnMoveToOtherDeckTypeResponseEvent event) {
        HandleOnMoveToOtherDeckTypeResponseEvent(event);
    }

    protected DeleteDeckCardAction sendDeleteDeckCardAction(String deckCardFriendlyId) {
        DeleteDeckCardAction action = new DeleteDeckCardAction(deckCardFriendlyId);
        busHelper.post(action);
        return action;
    }

    /**
     * Sends the whole list of friendly ids in one action instead of posting one delete per card.
     */
    protected DeleteDeckCardsAction sendDeleteDeckCardsAction(List<String> deckCardFriendlyIds) {
        DeleteDeckCardsAction action = new DeleteDeckCardsAction(deckCardFriendlyIds);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_deck;
    }
}

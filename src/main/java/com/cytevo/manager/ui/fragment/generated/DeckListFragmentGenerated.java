/*
 * Connects the deck list screen to the event bus. It registers in onResume, unregisters in
 * onPause, and while registered routes each of four deck events to an abstract handler that the
 * subclass implements. Requests go the other way, as GetDecksAction or UpdateDeckOrderAction
 * posted on the same bus, so the handlers run only between onResume and onPause.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetDecksAction;
import com.cytevo.manager.business.action.UpdateDeckOrderAction;
import com.cytevo.manager.business.event.OnDeckExportEvent;
import com.cytevo.manager.business.event.OnDecksEvent;
import com.cytevo.manager.business.event.OnDeleteDeckResponseEvent;
import com.cytevo.manager.business.event.OnNewDeckResponseEvent;
import com.cytevo.manager.business.model.DeckLayoutModel;
import java.util.List;

/**
 * Bus-driven base of the deck list: loads, reorders, exports and deletes decks.
 */
public abstract class DeckListFragmentGenerated extends FragmentBase {

    /**
     * Adds nothing to the base setup, because this screen has no arguments to read.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps a repeated onResume from registering the fragment twice.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked so that onPause does not try to unregister a fragment that is not registered.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnNewDeckResponseEvent(OnNewDeckResponseEvent event);

    /**
     * Bus entry point, chosen by the event's class. It only forwards to the subclass handler,
     * which holds the logic.
     */
    public void onEventMainThread(OnNewDeckResponseEvent event) {
        HandleOnNewDeckResponseEvent(event);
    }

    public abstract void HandleOnDeleteDeckResponseEvent(OnDeleteDeckResponseEvent event);

    public void onEventMainThread(OnDeleteDeckResponseEvent event) {
        HandleOnDeleteDeckResponseEvent(event);
    }

    public abstract void HandleOnDecksEvent(OnDecksEvent event);

    public void onEventMainThread(OnDecksEvent event) {
        HandleOnDecksEvent(event);
    }

    public abstract void HandleOnDeckExportEvent(OnDeckExportEvent event);

    public void onEventMainThread(OnDeckExportEvent event) {
        HandleOnDeckExportEvent(event);
    }

    /**
     * Posts a request for the deck list and returns the action so the caller can keep it.
     */
    protected GetDecksAction sendGetDecksAction() {
        GetDecksAction action = new GetDecksAction();
        busHelper.post(action);
        return action;
    }

    /**
     * Asks for deckToOrder to be moved to moveToIndex within allDecks. The whole list goes with
     * the action, and the action is returned once it has been posted.
     */
    protected UpdateDeckOrderAction sendUpdateDeckOrderAction(List<DeckLayoutModel> allDecks, DeckLayoutModel deckToOrder, int moveToIndex) {
        UpdateDeckOrderAction action = new UpdateDeckOrderAction(allDecks, deckToOrder, moveToIndex);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_deck_list;
    }
}

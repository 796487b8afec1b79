/*
 * Serves the alert actions by calling CardRepository for each and, for list and new-card requests,
 * writing the used alert slot count to ManagerPreferencesHelper. The three read handlers answer
 * with events through the base class's send methods; the new, edit and delete handlers send none.
 * Each handler takes CardRepository.getInstance with the context field from the base class.
 */
package com.cytevo.manager.business.manager;

import com.cytevo.manager.business.action.DeleteAlertCardAction;
import com.cytevo.manager.business.action.EditAlertCardAction;
import com.cytevo.manager.business.action.GetActiveAlertsAction;
import com.cytevo.manager.business.action.GetAlertCardLayoutAction;
import com.cytevo.manager.business.action.GetCardsInAlertListAction;
import com.cytevo.manager.business.action.NewAlertCardAction;
import com.cytevo.manager.business.manager.generated.AlertManagerGenerated;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.util.List;

/**
 * Answers the price-alert actions through CardRepository's alert methods and keeps the stored
 * count of used alert slots, which the alert list's button checks against the free tier.
 */
public class AlertManager extends AlertManagerGenerated {
    private static AlertManager instance;

    /**
     * Creates the one instance on first call and returns that same instance on every later call.
     */
    public static AlertManager getInstance() {
        if (instance == null) {
            instance = new AlertManager();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private AlertManager() {
    }

    @Override
    public void HandleInitializeAction() {
    }

    @Override
    public void HandleGetCardsInAlertListAction(GetCardsInAlertListAction action) {
        CardRepository repository = CardRepository.getInstance(context);
        List<AlertCardLayoutModel> cards = repository.getAlertCardsList(action.getOrderBy());
        // The slot count is written to preferences before the event is sent.
        ManagerPreferencesHelper.getInstance().setUsedAlertSlots(repository.getUsedAlertSlots());
        sendOnCardsInAlertListEvent(action, cards);
    }

    @Override
    public void HandleGetActiveAlertsAction(GetActiveAlertsAction action) {
        sendOnActiveAlertsEvent(action, CardRepository.getInstance(context).getActiveAlertsCount());
    }

    @Override
    public void HandleGetAlertCardLayoutAction(GetAlertCardLayoutAction action) {
        sendOnAlertCardLayoutEvent(action, CardRepository.getInstance(context).getAlertCardLayout(action.getLayoutId()));
    }

    @Override
    public void HandleNewAlertCardAction(NewAlertCardAction action) {
        CardRepository repository = CardRepository.getInstance(context);
        // Read before the insert; the stored value is this count plus one, so 3 used slots before
        // the call gives 4 in preferences.
        int usedSlots = repository.getUsedAlertSlots();
        repository.newAlertCard(action.getNewAlertCard(), false);
        ManagerPreferencesHelper.getInstance().setUsedAlertSlots(usedSlots + 1);
    }

    @Override
    public void HandleEditAlertCardAction(EditAlertCardAction action) {
        // Only updates the repository; no event follows.
        CardRepository.getInstance(context).updateAlertCard(action.getAlertCard(), false, false);
    }

    @Override
    public void HandleDeleteAlertCardAction(DeleteAlertCardAction action) {
        // Passes the friendly id to the repository's mark-for-deletion call; no event follows.
        CardRepository.getInstance(context).markAlertCardToBeDeleted(action.getAlertCardFriendlyId());
    }
}

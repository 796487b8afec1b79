/*
 * Turns the startup poll answers into user properties and records scanned cards, all through
 * UserPropertyRepository. Both poll answers go through saveStartupPollAnswer, which saves the
 * property locally and then calls the server's startupPoll with the current access token. None of
 * the handlers sends a result event.
 */
package com.cytevo.manager.business.manager;

import com.cytevo.manager.api.enumeration.UserPropertyTypeEnumServiceEnum;
import com.cytevo.manager.api.model.UserPropertyModel;
import com.cytevo.manager.business.action.SaveCardsScannedAction;
import com.cytevo.manager.business.action.SaveStartupPollUserNumberOfCardsAction;
import com.cytevo.manager.business.action.SaveStartupPollUserTypeAction;
import com.cytevo.manager.business.manager.generated.UserPropertyManagerGenerated;
import com.cytevo.manager.business.repository.UserPropertyRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;

/**
 * Stores the user's properties (USERPROPERTY, synced): the startup poll answers, which also mark
 * the poll as answered in the user's claims, and the number of cards scanned.
 */
public class UserPropertyManager extends UserPropertyManagerGenerated {
    private static final String TAG = "UserPropertyManager";
    /**
     * Group written on both poll properties.
     */
    private static final String STARTUP_POLL_GROUP = "StartupPoll";
    private static UserPropertyManager instance;

    public static UserPropertyManager getInstance() {
        if (instance == null) {
            instance = new UserPropertyManager();
        }
        return instance;
    }

    private UserPropertyManager() {
    }

    @Override
    public void HandleInitializeAction() {
    }

    @Override
    public void HandleSaveStartupPollUserTypeAction(SaveStartupPollUserTypeAction action) {
        // A text answer: the user type goes in the string value and the number value stays null.
        saveStartupPollAnswer("StartupPollUserType", action.getUserType(), null);
    }

    @Override
    public void HandleSaveStartupPollUserNumberOfCardsAction(SaveStartupPollUserNumberOfCardsAction action) {
        // A number answer: the int count is widened to long and boxed, and the string value stays
        // null.
        saveStartupPollAnswer("StartupPollNumberOfCards", null, (long) action.getNumberOfCards());
    }

    @Override
    public void HandleSaveCardsScannedAction(SaveCardsScannedAction action) {
        // Delegates to the repository and sends no reply event.
        UserPropertyRepository.getInstance(context).addCardScanned();
    }

    /**
     * Stores the answer and sets the startupPoll claim, which MainActivity reads to skip the poll
     * after the next login.
     */
    private void saveStartupPollAnswer(String key, String stringValue, Long numberValue) {
        UserPropertyModel property = new UserPropertyModel();
        property.setKey(key);
        property.setStringValue(stringValue);
        property.setNumberValue(numberValue);
        property.setType(UserPropertyTypeEnumServiceEnum.Other);
        property.setGroup(STARTUP_POLL_GROUP);
        // The property is saved before the server call, so it stays stored even when that call
        // fails.
        UserPropertyRepository.getInstance(context).newUserProperty(property);
        try {
            // A failed server call, or a failure reading the token, is only logged and reported as
            // non-fatal; it is not rethrown and the caller gets no sign of it.
            vaultRepository.startupPoll(AuthStateManager.getInstance(context).getCurrent().getAccessToken());
        } catch (Exception e) {
            logHelper.error(TAG, "startupPoll", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }
}

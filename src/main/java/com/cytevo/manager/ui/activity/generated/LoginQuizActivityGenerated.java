/*
 * Abstract base for the login quiz screen. It binds the activity_login_quiz layout with view
 * binding switched on and names no menu resource. It gives subclasses two helpers that wrap a
 * chosen poll answer in an action object and post it on busHelper. Subclasses override the empty
 * setup and HandleOnErrorEvent hooks to add their own behaviour.
 */
package com.cytevo.manager.ui.activity.generated;

import com.cytevo.appbase.base.CommonSingleActivityBase;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.SaveStartupPollUserNumberOfCardsAction;
import com.cytevo.manager.business.action.SaveStartupPollUserTypeAction;

public abstract class LoginQuizActivityGenerated extends CommonSingleActivityBase {

    @Override
    protected boolean useBinding() { return true; }

    @Override
    protected int getLayoutRes() { return R.layout.activity_login_quiz; }

    @Override
    protected int getMenuRes() { return 0; }

    protected void setup() {
    }

    public LoginQuizActivityGenerated() {
        super();
    }


    /**
     * The posted action is also returned, so the caller keeps a reference to the exact object
     * sent.
     */
    protected SaveStartupPollUserTypeAction sendSaveStartupPollUserTypeAction(String type) {
        SaveStartupPollUserTypeAction action = new SaveStartupPollUserTypeAction(type);
        busHelper.post(action);
        return action;
    }

    protected SaveStartupPollUserNumberOfCardsAction sendSaveStartupPollUserNumberOfCardsAction(int theValue) {
        SaveStartupPollUserNumberOfCardsAction action = new SaveStartupPollUserNumberOfCardsAction(theValue);
        busHelper.post(action);
        return action;
    }

    public void HandleOnErrorEvent(OnErrorEvent event) {
    }
}

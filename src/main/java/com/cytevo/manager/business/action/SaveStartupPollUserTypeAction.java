/*
 * Builds a concrete action from the startup poll user type string, and passes it unchanged to its
 * generated parent.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.SaveStartupPollUserTypeActionGenerated;

/**
 * @see SaveStartupPollUserTypeActionGenerated
 */
public class SaveStartupPollUserTypeAction extends SaveStartupPollUserTypeActionGenerated {

  public SaveStartupPollUserTypeAction(String userType) {
    super(userType);
  }
}

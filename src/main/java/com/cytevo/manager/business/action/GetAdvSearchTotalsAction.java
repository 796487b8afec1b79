/*
 * Builds a concrete action from a search query and a user string, and hands both unchanged to the
 * generated parent, which stores them.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetAdvSearchTotalsActionGenerated;

/**
 * @see GetAdvSearchTotalsActionGenerated
 */
public class GetAdvSearchTotalsAction extends GetAdvSearchTotalsActionGenerated {

  public GetAdvSearchTotalsAction(String query, String userString) {
    super(query, userString);
  }
}

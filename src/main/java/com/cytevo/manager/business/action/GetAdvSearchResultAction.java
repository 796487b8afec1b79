/*
 * Builds a concrete action from a search query string and a page number, and forwards both
 * unchanged to its generated parent.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetAdvSearchResultActionGenerated;

/**
 * @see GetAdvSearchResultActionGenerated
 */
public class GetAdvSearchResultAction extends GetAdvSearchResultActionGenerated {

  public GetAdvSearchResultAction(String query, int page) {
    super(query, page);
  }
}

/*
 * Holds a search query and a user string on top of ActionBase. The constructor calls the base
 * constructor first and then sets both values, query before user string. Each value can later be
 * read or replaced independently through its getter and setter.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * @Description Returns number of cards that match the search query
 */
public abstract class GetAdvSearchTotalsActionGenerated extends ActionBase {

  /**
   * Stored as given. Null or empty strings are not rejected here.
   */
  private String query;
  private String userString;

  public GetAdvSearchTotalsActionGenerated(String query, String userString) {
    super();
    setQuery(query);
    setUserString(userString);
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public String getUserString() {
    return userString;
  }

  public void setUserString(String userString) {
    this.userString = userString;
  }
}

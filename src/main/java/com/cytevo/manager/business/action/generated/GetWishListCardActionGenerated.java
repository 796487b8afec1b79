/*
 * Holds one wish list card friendly id on top of ActionBase. The constructor runs the base
 * constructor first, then stores the id through its setter, where it stays readable and
 * replaceable.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * @Description Returns the information on a WishListCard
 */
public abstract class GetWishListCardActionGenerated extends ActionBase {

  /**
   * Kept unchanged. Null or empty strings are not rejected.
   */
  private String friendlyId;

  public GetWishListCardActionGenerated(String friendlyId) {
    super();
    setFriendlyId(friendlyId);
  }

  public String getFriendlyId() {
    return friendlyId;
  }

  public void setFriendlyId(String friendlyId) {
    this.friendlyId = friendlyId;
  }
}

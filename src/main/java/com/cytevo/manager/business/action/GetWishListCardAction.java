/*
 * Builds a concrete action from one wish list card friendly id, which the generated parent stores.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetWishListCardActionGenerated;

/**
 * @see GetWishListCardActionGenerated
 */
public class GetWishListCardAction extends GetWishListCardActionGenerated {

  public GetWishListCardAction(String friendlyId) {
    super(friendlyId);
  }
}

/*
 * Builds a concrete action from one wish list card model. The generated parent stores it by
 * reference, so later edits to the model stay visible through the action.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.action.generated.UpdateWishListCardActionGenerated;

/**
 * @see UpdateWishListCardActionGenerated
 */
public class UpdateWishListCardAction extends UpdateWishListCardActionGenerated {

  public UpdateWishListCardAction(WishListCardModel wishlistCard) {
    super(wishlistCard);
  }
}

/*
 * Holds one wish list card model on top of ActionBase. The constructor runs the base constructor
 * first, then stores the model through its setter. The getter returns that same object, so changes
 * made to it after construction are visible through the action.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.WishListCardModel;

/**
 * @Description Used to save changes to a WishList
 * Card
 */
public abstract class UpdateWishListCardActionGenerated extends ActionBase {

  /**
   * Shared reference to the caller's model, not a copy. Null is accepted.
   */
  private WishListCardModel wishlistCard;

  public UpdateWishListCardActionGenerated(WishListCardModel wishlistCard) {
    super();
    setWishlistCard(wishlistCard);
  }

  public WishListCardModel getWishlistCard() {
    return wishlistCard;
  }

  public void setWishlistCard(WishListCardModel wishlistCard) {
    this.wishlistCard = wishlistCard;
  }
}

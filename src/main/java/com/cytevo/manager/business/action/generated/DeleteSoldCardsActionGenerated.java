/*
 * Carries the sold card friendly ids on top of ActionBase. The constructor runs the base
 * constructor, then stores the list through the setter. The getter returns that very list, so any
 * change the caller makes to it afterwards is seen by the action.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

import java.util.List;

/**
 * @Description This action is used to delete multiple sold cards
 */
public abstract class DeleteSoldCardsActionGenerated extends ActionBase {

  private List<String> soldCardFriendlyIds;

  public DeleteSoldCardsActionGenerated(List<String> soldCardFriendlyIds) {
    super();
    setSoldCardFriendlyIds(soldCardFriendlyIds);
  }

  public List<String> getSoldCardFriendlyIds() {
    return soldCardFriendlyIds;
  }

  /**
   * Stores the reference directly with no copy or validation. A null, empty or duplicate-filled
   * list is accepted unchanged.
   */
  public void setSoldCardFriendlyIds(List<String> soldCardFriendlyIds) {
    this.soldCardFriendlyIds = soldCardFriendlyIds;
  }
}

/*
 * Holds the long layout id for a card image BlurHash request on top of ActionBase. The constructor
 * sets it once through the setter, and it stays readable and replaceable afterwards.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * @Description Returns the BlurHash of the requested card layout
 */
public abstract class GetCardImageBlurHashActionGenerated extends ActionBase {

  /**
   * As a primitive long it is never null and defaults to zero before the constructor sets it.
   */
  private long layoutId;

  public GetCardImageBlurHashActionGenerated(long layoutId) {
    super();
    setLayoutId(layoutId);
  }

  public long getLayoutId() {
    return layoutId;
  }

  public void setLayoutId(long layoutId) {
    this.layoutId = layoutId;
  }
}

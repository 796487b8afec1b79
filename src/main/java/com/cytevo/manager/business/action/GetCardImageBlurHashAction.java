/*
 * Builds a concrete action from a numeric card layout id, which the generated parent stores as a
 * long.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetCardImageBlurHashActionGenerated;

/**
 * @see GetCardImageBlurHashActionGenerated
 */
public class GetCardImageBlurHashAction extends GetCardImageBlurHashActionGenerated {

  public GetCardImageBlurHashAction(long layoutId) {
    super(layoutId);
  }
}

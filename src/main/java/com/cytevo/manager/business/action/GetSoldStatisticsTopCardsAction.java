/*
 * Builds a concrete action from a top card type enum and an int count. The constructor forwards
 * both, in that order, to its generated parent constructor.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetSoldStatisticsTopCardsActionGenerated;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;

/**
 * @see GetSoldStatisticsTopCardsActionGenerated
 */
public class GetSoldStatisticsTopCardsAction extends GetSoldStatisticsTopCardsActionGenerated {

  public GetSoldStatisticsTopCardsAction(SoldStatisticsTopCardTypeAppEnum topCardType, int count) {
    super(topCardType, count);
  }
}

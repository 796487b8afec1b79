/*
 * Abstract base that holds which kind of top cards to request, as a
 * SoldStatisticsTopCardTypeAppEnum, and how many of them. Both fields can be changed through
 * setters, so their values can be replaced after the action is built.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;

/** Action posted on the bus to get sold statistics top cards. */
public abstract class GetSoldStatisticsTopCardsActionGenerated extends ActionBase {

    private SoldStatisticsTopCardTypeAppEnum topCardType;
    /**
     * Any int is stored, including zero or negative values. The enum field may also be null, since
     * neither the constructor nor the setter checks it.
     */
    private int count;

    public GetSoldStatisticsTopCardsActionGenerated(SoldStatisticsTopCardTypeAppEnum topCardType, int count) {
        super();
        this.topCardType = topCardType;
        this.count = count;
    }

    public SoldStatisticsTopCardTypeAppEnum getTopCardType() {
        return topCardType;
    }

    public void setTopCardType(SoldStatisticsTopCardTypeAppEnum topCardType) {
        this.topCardType = topCardType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

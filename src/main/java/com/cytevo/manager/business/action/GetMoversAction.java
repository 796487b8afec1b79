/*
 * Packs nine filter and sort settings for a movers request into one object. Each value is assigned
 * once in the constructor and returned unchanged by its getter, with no defaults or validation.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get movers. */
public class GetMoversAction extends ActionBase {

    private final String format;
    private final String type;
    private final String timeFrame;
    private final int displayPrice;
    private final String orderBy;
    private final boolean myCollection;
    private final int priceChange;
    /**
     * The float percentage is held separately from the int price change, and neither is checked
     * against the other.
     */
    private final float percentageChange;
    private final boolean includeReservedList;

    /**
     * Argument order matters here: four parameters are Strings, two are ints and two are booleans,
     * so swapped arguments of the same type compile without error and silently change the request.
     */
    public GetMoversAction(String format, String type, String timeFrame, int displayPrice, String orderBy, boolean myCollection, int priceChange, float percentageChange, boolean includeReservedList) {
        super();
        this.format = format;
        this.type = type;
        this.timeFrame = timeFrame;
        this.displayPrice = displayPrice;
        this.orderBy = orderBy;
        this.myCollection = myCollection;
        this.priceChange = priceChange;
        this.percentageChange = percentageChange;
        this.includeReservedList = includeReservedList;
    }

    public String getFormat() {
        return format;
    }

    public String getType() {
        return type;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public int getDisplayPrice() {
        return displayPrice;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public boolean getMyCollection() {
        return myCollection;
    }

    public int getPriceChange() {
        return priceChange;
    }

    public float getPercentageChange() {
        return percentageChange;
    }

    public boolean getIncludeReservedList() {
        return includeReservedList;
    }
}

/*
 * Holds four inputs for one request: a layout info id, an expansion id, a number kept as text and
 * a rarity id. All are final and set only by the constructor.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get layout id when expansion changes. */
public class GetLayoutIdWhenExpansionChangesAction extends ActionBase {

    private final long layoutInfoId;
    private final long expansionId;
    /**
     * Kept as a String, so the text is passed on exactly as given, without parsing, and it may be
     * null.
     */
    private final String numberStr;
    private final int rarityId;

    public GetLayoutIdWhenExpansionChangesAction(long layoutInfoId, long expansionId, String numberStr, int rarityId) {
        super();
        this.layoutInfoId = layoutInfoId;
        this.expansionId = expansionId;
        this.numberStr = numberStr;
        this.rarityId = rarityId;
    }

    public long getLayoutInfoId() {
        return layoutInfoId;
    }

    public long getExpansionId() {
        return expansionId;
    }

    public String getNumberStr() {
        return numberStr;
    }

    public int getRarityId() {
        return rarityId;
    }
}

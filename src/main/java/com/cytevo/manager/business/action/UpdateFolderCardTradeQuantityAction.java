/*
 * Pairs a folder card's friendly id with a trade quantity. Only the trade count is carried, not
 * the overall quantity, so this action alone cannot relate the two. Any int is accepted.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to update folder card trade quantity. */
public class UpdateFolderCardTradeQuantityAction extends ActionBase {

    private final String folderCardFriendlyId;
    private final int tradeQuantity;

    public UpdateFolderCardTradeQuantityAction(String folderCardFriendlyId, int tradeQuantity) {
        super();
        this.folderCardFriendlyId = folderCardFriendlyId;
        this.tradeQuantity = tradeQuantity;
    }

    public String getFolderCardFriendlyId() {
        return folderCardFriendlyId;
    }

    public int getTradeQuantity() {
        return tradeQuantity;
    }
}

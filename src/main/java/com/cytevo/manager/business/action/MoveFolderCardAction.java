/*
 * Describes moving one folder card: the card model, a folder's friendly id and two counts. All
 * four fields are final. The model reference is kept as passed, so later changes to that model are
 * visible through getFolderCard.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.FolderCardLayoutModel;

/** Action posted on the bus to move folder card. */
public class MoveFolderCardAction extends ActionBase {

    private final int quantity;
    /**
     * The constructor accepts any pair of counts, including negatives or a trade count above
     * quantity.
     */
    private final int tradeQuantity;
    private final FolderCardLayoutModel folderCard;
    private final String folderFriendlyId;

    public MoveFolderCardAction(int quantity, int tradeQuantity, FolderCardLayoutModel folderCard, String folderFriendlyId) {
        super();
        this.quantity = quantity;
        this.tradeQuantity = tradeQuantity;
        this.folderCard = folderCard;
        this.folderFriendlyId = folderFriendlyId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getTradeQuantity() {
        return tradeQuantity;
    }

    public FolderCardLayoutModel getFolderCard() {
        return folderCard;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }
}

/*
 * Pairs a folder card's friendly id with its new quantity. The id comes first in the constructor,
 * the reverse of the deck card quantity action. The quantity is stored without range checks.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to update folder card quantity. */
public class UpdateFolderCardQuantityAction extends ActionBase {

    private final String folderCardFriendlyId;
    private final int folderCardQuantity;

    public UpdateFolderCardQuantityAction(String folderCardFriendlyId, int folderCardQuantity) {
        super();
        this.folderCardFriendlyId = folderCardFriendlyId;
        this.folderCardQuantity = folderCardQuantity;
    }

    public String getFolderCardFriendlyId() {
        return folderCardFriendlyId;
    }

    public int getFolderCardQuantity() {
        return folderCardQuantity;
    }
}

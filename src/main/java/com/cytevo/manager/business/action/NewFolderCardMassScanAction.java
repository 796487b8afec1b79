/*
 * Carries a new folder card model plus the layout id, game card id, expansion id and price type
 * for a mass scan add. All five values are final and set only in the constructor.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.FolderCardModel;

/** Action posted on the bus to add a new folder card mass scan. */
public class NewFolderCardMassScanAction extends ActionBase {

    private final FolderCardModel newFolderCard;
    /**
     * The layout and game card ids are ints here, while the expansion id is a long, so a caller
     * holding long ids must narrow them. Values above Integer.MAX_VALUE wrap when cast.
     */
    private final int layoutId;
    private final int gameCardId;
    private final long expansionId;
    /**
     * Passed on as text. No set of allowed values is enforced here.
     */
    private final String priceType;

    public NewFolderCardMassScanAction(FolderCardModel newFolderCard, int layoutId, int gameCardId, long expansionId, String priceType) {
        super();
        this.newFolderCard = newFolderCard;
        this.layoutId = layoutId;
        this.gameCardId = gameCardId;
        this.expansionId = expansionId;
        this.priceType = priceType;
    }

    public FolderCardModel getNewFolderCard() {
        return newFolderCard;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getGameCardId() {
        return gameCardId;
    }

    public long getExpansionId() {
        return expansionId;
    }

    public String getPriceType() {
        return priceType;
    }
}

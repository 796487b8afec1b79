/*
 * Reuses the parent's folder list and replaces only the pick hook. Instead of calling a listener,
 * it posts a MoveFolderCardAction carrying the card's full quantity and trade quantity, so all
 * copies move together.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import com.cytevo.manager.business.action.MoveFolderCardAction;
import com.cytevo.manager.business.model.FolderCardLayoutModel;

/**
 * Moves one folder card, with its quantity and trade quantity, to the folder tapped.
 */
public class MoveToFolderSheetDialogFragment extends MoveMultipleToFolderSheetDialogFragment {

    /**
     * Set only through newInstance. The parent's listener stays null here and is never called,
     * because the overridden hook does not use it.
     */
    private FolderCardLayoutModel folderCard;

    public static MoveToFolderSheetDialogFragment newInstance(FolderCardLayoutModel folderCard) {
        MoveToFolderSheetDialogFragment fragment = new MoveToFolderSheetDialogFragment();
        fragment.folderCard = folderCard;
        return fragment;
    }

    @Override
    protected void onFolderPicked(String folderFriendlyId) {
        busHelper.post(new MoveFolderCardAction(folderCard.getQuantity(), folderCard.getTradeQuantity(), folderCard, folderFriendlyId));
    }
}

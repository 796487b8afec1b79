/*
 * Shows the shared grid-options bottom sheet for a trade-list card and wires its buttons to that
 * card. setup lets the base class run first, then hides the move-folder, edit and add-to-tradelist
 * rows and attaches click handlers to the remaining ones. Each navigation handler closes the sheet
 * before calling navigationHelper with ids read from the FolderCardLayoutModel given at
 * construction. Deletion goes through a confirmation dialog and then the OnGridOptionsInterface
 * callback. Both fields are set only through the two-argument constructor; the no-argument one
 * leaves them null.
 */
package com.cytevo.manager.ui.fragment.sheetdialog.gridOptions;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.base.GridBaseOptionsBottomSheetDialogFragment;

public class TradelistGridOptionsBottomSheetDialogFragment extends GridBaseOptionsBottomSheetDialogFragment {
    public static final String TAG = "TradelistGridOptionsBottomSheetDialogFragment";
    /**
     * Card whose ids, folder model and name feed every click handler and the toolbar title; null
     * when the fragment was built by the no-argument constructor.
     */
    private final FolderCardLayoutModel folderCardLayoutModel;
    private final OnGridOptionsInterface optionsCloseInterface;

    /**
     * Public no-argument constructor, which the framework needs in order to re-create fragments;
     * it leaves both the card and the callback null.
     */
    public TradelistGridOptionsBottomSheetDialogFragment() {
        this(null, null);
    }

    public TradelistGridOptionsBottomSheetDialogFragment(FolderCardLayoutModel folderCardLayoutModel,
                                                         OnGridOptionsInterface optionsCloseInterface) {
        this.folderCardLayoutModel = folderCardLayoutModel;
        this.optionsCloseInterface = optionsCloseInterface;
    }

    public static TradelistGridOptionsBottomSheetDialogFragment newInstance(FolderCardLayoutModel folderCardLayoutModel,
                                                                            OnGridOptionsInterface ogoi) {
        return new TradelistGridOptionsBottomSheetDialogFragment(folderCardLayoutModel, ogoi);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Hiding runs after super.setup, which has already hidden the moveTo row, and before any
        // handler is attached.
        hideButtons();
        setupCardDetailsButton();
        setupCardImageButton();
        setupGoToFolder();
        setupSoldCard();
        setupDeleteCard();
    }

    private void setupGoToFolder() {
        // The only row this class switches on explicitly; the other rows it wires keep whatever
        // visibility the layout gives them.
        binding.goToFolder.setVisibility(View.VISIBLE);
        binding.goToFolder.setOnClickListener(view -> {
            hideBottomSheet();
            // getActivity() is cast to AppCompatActivity, so the sheet must be hosted by one; both
            // the folder model and the card model are handed over.
            navigationHelper.navigateToFolderListFromTradeListFragment((AppCompatActivity) getActivity(),
                    folderCardLayoutModel.getFolderLayoutModel()
                    , folderCardLayoutModel);
        });
    }

    private void setupSoldCard() {
        binding.addSold.setOnClickListener(view -> {
            hideBottomSheet();
            navigationHelper.navigateToAddSoldCardFromFolderFragment((AppCompatActivity) getActivity(),
                    folderCardLayoutModel.getLayoutId(), folderCardLayoutModel.getFolderCardFriendlyId());
        });
    }

    private void setupDeleteCard() {
        // Nothing is removed here: only a confirmed Remove reaches the callback, which receives
        // the card model and does the deletion, while Cancel just closes the dialog and leaves the
        // sheet open.
        binding.deleteCard.setOnClickListener(view -> DialogHelper
                .showAlertDialog((AppCompatActivity) getActivity(),
                        R.string.warning,
                        R.string.delete_warning_tradelist,
                        R.string.remove,
                        R.string.cancel,
                        (dialog, i) -> {
                            dialog.dismiss();
                            // The alert is dismissed before the callback runs, and the sheet
                            // closes only after the callback returns.
                            optionsCloseInterface.OnDeleteCard(folderCardLayoutModel);
                            hideBottomSheet();

                        },
                        (dialog, i) -> dialog.dismiss(),
                        R.style.AlertDialogTheme));
    }

    protected void setupCardDetailsButton() {
        binding.cardDetails.setOnClickListener(view -> {
            hideBottomSheet();
            navigationHelper.navigateToCardDetailHolderFragment((AppCompatActivity) getActivity(),
                    folderCardLayoutModel.getLayoutId(), folderCardLayoutModel.getFolderCardFriendlyId());
        });
    }

    protected void setupCardImageButton() {
        binding.cardImage.setOnClickListener(view -> {
            hideBottomSheet();
            navigationHelper.navigateToCardImageFragment((AppCompatActivity) getActivity(),
                    folderCardLayoutModel.getLayoutId());
        });
    }

    private void hideButtons() {
        binding.moveFolder.setVisibility(View.GONE);
        binding.editCard.setVisibility(View.GONE);
        binding.addTradelist.setVisibility(View.GONE);
    }

    @Override
    protected String getToolbarName() {
        return folderCardLayoutModel.getName();
    }

    public interface OnGridOptionsInterface {
        /**
         * Implemented by the host, which receives the card this sheet was opened for.
         */
        void OnDeleteCard(FolderCardLayoutModel folderCardLayoutModel);
    }
}

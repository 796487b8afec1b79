/*
 * Fills the base options sheet for one folder card. It hides the go-to-folder entry, and also the
 * details entry when the constructor flag is false. Each entry closes this sheet first, then
 * either navigates with the card's ids or opens a follow-up sheet on the activity's fragment
 * manager. Trade changes come back through OnTradeResult from the trade-list sheet, while the move
 * sheet posts the move itself and reports nothing back here.
 */
package com.cytevo.manager.ui.fragment.sheetdialog.gridOptions;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.DeleteFolderCardAction;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.ui.fragment.sheetdialog.AddToTradeListSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.MoveToFolderSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.base.GridBaseOptionsBottomSheetDialogFragment;

/**
 * Options sheet for a folder card: details, image, move to another folder, edit, trade list,
 * sell and delete. The card details entry is left out where the sheet is opened from the card's
 * own detail screen.
 */
public class InventoryGridOptionsBottomSheetDialogFragment extends GridBaseOptionsBottomSheetDialogFragment {

    /**
     * Told of a new trade quantity and of the card's deletion.
     */
    public interface OnGridOptionsInterface {
        void OnTradeResult(int tradeQuantity);

        void OnDeleteCard();
    }

    private final FolderCardLayoutModel folderCard;
    private final OnGridOptionsInterface optionsInterface;
    private final boolean showCardDetails;

    /**
     * Used when the framework re-creates the fragment: card and listener are null, and the details
     * entry is shown.
     */
    public InventoryGridOptionsBottomSheetDialogFragment() {
        this(null, null, true);
    }

    public InventoryGridOptionsBottomSheetDialogFragment(FolderCardLayoutModel folderCard, OnGridOptionsInterface optionsInterface, boolean showCardDetails) {
        this.folderCard = folderCard;
        this.optionsInterface = optionsInterface;
        this.showCardDetails = showCardDetails;
    }

    public static InventoryGridOptionsBottomSheetDialogFragment newInstance(FolderCardLayoutModel folderCard, OnGridOptionsInterface optionsInterface, boolean showCardDetails) {
        return new InventoryGridOptionsBottomSheetDialogFragment(folderCard, optionsInterface, showCardDetails);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        binding.goToFolder.setVisibility(View.GONE);
        // Hidden, not disabled; the click listener below is still attached but cannot be reached
        // while the entry is gone.
        binding.cardDetails.setVisibility(showCardDetails ? View.VISIBLE : View.GONE);
        binding.cardDetails.setOnClickListener(v -> {
            hideBottomSheet();
            navigationHelper.navigateToCardDetailHolderFragment(activity, folderCard.getLayoutId(), folderCard.getFolderCardFriendlyId());
        });
        binding.cardImage.setOnClickListener(v -> {
            hideBottomSheet();
            navigationHelper.navigateToCardImageFragment(activity, folderCard.getLayoutId());
        });
        binding.moveFolder.setOnClickListener(v -> {
            hideBottomSheet();
            // The move sheet receives the card itself and posts the move, and nothing reports back
            // to this sheet's listener.
            MoveToFolderSheetDialogFragment.newInstance(folderCard).show(activity.getSupportFragmentManager(), "MoveToFolderSheetDialogFragment");
        });
        binding.editCard.setOnClickListener(v -> {
            hideBottomSheet();
            navigationHelper.navigateEditFolderCardFragment(activity, folderCard, folderCard.getFolderFriendlyId());
        });
        binding.addTradelist.setOnClickListener(v -> {
            hideBottomSheet();
            // Hands the owned count, the traded count and the card id to the trade-list sheet,
            // whose result is forwarded unchanged to OnTradeResult.
            AddToTradeListSheetDialogFragment.newInstance(folderCard.getQuantity(), folderCard.getTradeQuantity(), folderCard.getFolderCardFriendlyId(),
                    optionsInterface::OnTradeResult).show(activity.getSupportFragmentManager(), "AddToTradeListSheetDialogFragment");
        });
        binding.addSold.setOnClickListener(v -> {
            hideBottomSheet();
            navigationHelper.navigateToAddSoldCardFromFolderFragment(activity, folderCard.getLayoutId(), folderCard.getFolderCardFriendlyId());
        });
        // On confirm, the delete action is posted on the bus before the listener is told, and then
        // the sheet closes; cancel only closes the dialog.
        binding.deleteCard.setOnClickListener(v -> DialogHelper.showAlertDialog(activity, R.string.warning, R.string.delete_warning,
                R.string.delete, R.string.cancel,
                (dialog, i) -> {
                    dialog.dismiss();
                    // Unlike the deck options sheet, this one posts the removal itself and only
                    // informs the listener afterwards.
                    busHelper.post(new DeleteFolderCardAction(folderCard.getFolderCardFriendlyId()));
                    optionsInterface.OnDeleteCard();
                    hideBottomSheet();
                },
                (dialog, i) -> dialog.dismiss(),
                R.style.AlertDialogTheme));
    }

    @Override
    protected String getToolbarName() {
        // Supplies the card's name for the base sheet's toolbar.
        return folderCard.getName();
    }
}

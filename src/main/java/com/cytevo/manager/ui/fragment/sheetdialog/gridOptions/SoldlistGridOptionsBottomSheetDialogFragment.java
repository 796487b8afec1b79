/*
 * Bottom sheet of actions for one sold card in the grid. It reuses the base options sheet, hides
 * the move-to-folder, add-to-sold and add-to-tradelist rows, and wires the remaining rows to
 * navigation or deletion. Each navigation row first hides the sheet and then asks navigationHelper
 * to open a screen for the card's layout id. Deletion goes through a confirmation dialog, and only
 * the confirm button reaches the host through OnGridOptionsInterface.
 */
package com.cytevo.manager.ui.fragment.sheetdialog.gridOptions;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.Converter;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.base.GridBaseOptionsBottomSheetDialogFragment;

/**
 * Options sheet for a sold card in grid layout: details, image, edit and delete.
 */
public class SoldlistGridOptionsBottomSheetDialogFragment extends GridBaseOptionsBottomSheetDialogFragment {
    public static final String TAG = "SoldlistGridOptionsBottomSheetDialogFragment";
    /**
     * Card whose actions are offered. Its layout id drives all three navigation rows and its name
     * titles the sheet.
     */
    private final SoldCardLayoutModel soldCardLayoutModel;
    /**
     * Host callback; only the confirm button of the delete dialog calls it.
     */
    private final OnGridOptionsInterface optionsCloseInterface;

    public SoldlistGridOptionsBottomSheetDialogFragment() {
        this(null, null);
    }

    public SoldlistGridOptionsBottomSheetDialogFragment(SoldCardLayoutModel soldCardLayoutModel,
                                                        OnGridOptionsInterface optionsCloseInterface) {
        this.soldCardLayoutModel = soldCardLayoutModel;
        this.optionsCloseInterface = optionsCloseInterface;
    }

    public static SoldlistGridOptionsBottomSheetDialogFragment newInstance(SoldCardLayoutModel soldCardLayoutModel,
                                                                           OnGridOptionsInterface ogoi) {
        return new SoldlistGridOptionsBottomSheetDialogFragment(soldCardLayoutModel, ogoi);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Runs before the rows are hidden and wired, so whatever the base sets on these rows is
        // overridden below.
        super.setup(savedInstanceState);
        binding.moveFolder.setVisibility(View.GONE);
        binding.addSold.setVisibility(View.GONE);
        binding.addTradelist.setVisibility(View.GONE);

        binding.cardDetails.setOnClickListener(view -> {
            hideBottomSheet();
            navigationHelper.navigateToCardDetailHolderFragment((AppCompatActivity) getActivity(),
                    soldCardLayoutModel.getLayoutId(), null);
        });
        binding.cardImage.setOnClickListener(view -> {
            hideBottomSheet();
            navigationHelper.navigateToCardImageFragment((AppCompatActivity) getActivity(), soldCardLayoutModel.getLayoutId());
        });
        binding.editCard.setOnClickListener(view -> {
            hideBottomSheet();
            // The edit screen receives both a model converted from the layout model and the layout
            // id itself.
            navigationHelper.navigateToEditSoldCardFragment((AppCompatActivity) getActivity(),
                    Converter.convertToModel(soldCardLayoutModel), soldCardLayoutModel.getLayoutId());
        });
        binding.deleteCard.setOnClickListener(view -> DialogHelper
                .showAlertDialog((AppCompatActivity) getActivity(),
                        R.string.warning,
                        R.string.delete_warning_soldlist,
                        R.string.remove,
                        R.string.cancel,
                        (dialog, i) -> {
                            // Closes the dialog, tells the host to delete, then hides the sheet;
                            // the cancel button only closes the dialog.
                            dialog.dismiss();
                            optionsCloseInterface.OnDeleteCard();
                            hideBottomSheet();
                        },
                        (dialog, i) -> dialog.dismiss(),
                        R.style.AlertDialogTheme));
    }

    @Override
    protected String getToolbarName() {
        // The sheet's title is the card's name.
        return soldCardLayoutModel.getName();
    }

    /**
     * Host callback invoked after the user confirms removal.
     */
    public interface OnGridOptionsInterface {
        void OnDeleteCard();
    }
}

/*
 * Shows the shared grid-options bottom sheet for a wish-list card. After the base setup it hides
 * the move-folder, sold and add-to-tradelist rows, then attaches handlers for details, image, edit
 * and delete. Each navigation handler closes the sheet and navigates with ids from the
 * WishListCardLayoutModel passed at construction. Deletion asks for confirmation and then calls
 * OnGridOptionsInterface, which receives no argument, so the host must keep track of which card
 * opened the sheet.
 */
package com.cytevo.manager.ui.fragment.sheetdialog.gridOptions;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.base.GridBaseOptionsBottomSheetDialogFragment;

public class WishlistGridOptionsBottomSheetDialogFragment extends GridBaseOptionsBottomSheetDialogFragment {
    public static final String TAG = "WishlistGridOptionsBottomSheetDialogFragment";
    /**
     * Null when built by the no-argument constructor; read by every click handler and by
     * getToolbarName.
     */
    private final WishListCardLayoutModel wishListCardLayoutModel;
    private final OnGridOptionsInterface optionsCloseInterface;

    public WishlistGridOptionsBottomSheetDialogFragment() {
        this(null, null);
    }

    public WishlistGridOptionsBottomSheetDialogFragment(WishListCardLayoutModel wishListCardLayoutModel,
                                                        OnGridOptionsInterface optionsCloseInterface) {
        this.wishListCardLayoutModel = wishListCardLayoutModel;
        this.optionsCloseInterface = optionsCloseInterface;
    }

    public static WishlistGridOptionsBottomSheetDialogFragment newInstance(WishListCardLayoutModel wishListCardLayoutModel,
                                                                           OnGridOptionsInterface ogoi) {
        return new WishlistGridOptionsBottomSheetDialogFragment(wishListCardLayoutModel, ogoi);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // editCard keeps the visibility the layout gives it here, whereas the trade-list sheet
        // hides it.
        hideButtons();
        setupCardDetailsButton();
        setupCardImageButton();
        setupEditCard();
        setupDeleteCard();
    }

    private void setupDeleteCard() {
        binding.deleteCard.setOnClickListener(view -> DialogHelper
                .showAlertDialog((AppCompatActivity) getActivity(),
                        R.string.warning,
                        R.string.delete_warning_wishlist,
                        R.string.remove,
                        R.string.cancel,
                        (dialog, i) -> {
                            dialog.dismiss();
                            // Unlike the trade-list variant, no model is passed; the callback runs
                            // after the alert is dismissed and before the sheet hides.
                            optionsCloseInterface.OnDeleteCard();
                            hideBottomSheet();

                        },
                        (dialog, i) -> dialog.dismiss(),
                        R.style.AlertDialogTheme));
    }

    private void setupEditCard() {
        binding.editCard.setOnClickListener(view -> {
            // Both ids are read when the row is tapped, so the model must still be set at that
            // moment.
            hideBottomSheet();
            navigationHelper.navigateEditWishListCardFragment((AppCompatActivity) getActivity(),
                    wishListCardLayoutModel.getLayoutId(), wishListCardLayoutModel.getWishListCardFriendlyId());
        });
    }

    protected void setupCardDetailsButton() {
        binding.cardDetails.setOnClickListener(view -> {
            hideBottomSheet();
            navigationHelper.navigateToCardDetailHolderFragment((AppCompatActivity) getActivity(),
                    wishListCardLayoutModel.getLayoutId(), wishListCardLayoutModel.getWishListCardFriendlyId());
        });
    }

    protected void setupCardImageButton() {
        binding.cardImage.setOnClickListener(view -> {
            hideBottomSheet();
            navigationHelper.navigateToCardImageFragment((AppCompatActivity) getActivity(),
                    wishListCardLayoutModel.getLayoutId());
        });
    }

    /**
     * Together with the moveTo row that the base class hides, four rows are removed for wish-list
     * cards.
     */
    private void hideButtons() {
        binding.moveFolder.setVisibility(View.GONE);
        binding.addSold.setVisibility(View.GONE);
        binding.addTradelist.setVisibility(View.GONE);
    }

    @Override
    protected String getToolbarName() {
        return wishListCardLayoutModel.getName();
    }

    public interface OnGridOptionsInterface {
        void OnDeleteCard();
    }
}

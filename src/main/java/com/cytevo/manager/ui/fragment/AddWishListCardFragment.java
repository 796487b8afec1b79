package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.WishListCardModel;

/**
 * The add-card form for the wish list: no purchase price or date, and the card goes into the
 * wish list with the chosen printing, language, condition and quantity.
 */
public class AddWishListCardFragment extends AddCardFragment {

    public static final String TAG = "AddWishListCardFragment";

    protected WishListCardModel wishListCardModel = new WishListCardModel();

    public static AddWishListCardFragment newInstance(long layoutId) {
        AddWishListCardFragment fragment = new AddWishListCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "layoutId", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void aditionalSetup() {
        super.aditionalSetup();
        // A wish has no purchase price or date.
        ((View) tvCurrencyLabel.getParent()).setVisibility(View.GONE);
        chipDateBought.setVisibility(View.GONE);
    }

    @Override
    protected void setFabListener() {
        fabAddCard.setOnClickListener(v -> {
            wishListCardModel.setFK_PhysicalCard_Id(folderCardModel.getFK_PhysicalCard_Id());
            wishListCardModel.setFK_GameCard_Id(folderCardModel.getFK_GameCard_Id());
            wishListCardModel.setFK_Printing_Id(switchFoil.isChecked() ? 2L : 1L);
            wishListCardModel.setFK_Language_Id(folderCardModel.getFK_Language_Id() == 0 ? 1L : folderCardModel.getFK_Language_Id());
            wishListCardModel.setCondition(folderCardModel.getCondition() != null ? folderCardModel.getCondition() : ConditionEnumServiceEnum.NearMint);
            int quantity;
            try {
                quantity = Integer.parseInt(etQuantity.getText().toString());
            } catch (NumberFormatException e) {
                quantity = 1;
            }
            wishListCardModel.setQuantity(Math.max(quantity, 1));
            sendWishlistEvent();
        });
    }

    /**
     * Adds the card to the wish list and closes the form; the edit screen sends an update instead.
     */
    public void sendWishlistEvent() {
        sendNewWishListCardAction(wishListCardModel);
        getParentFragmentManager().popBackStack();
    }
}

/*
 * Edits an existing wishlist entry on the add-wishlist-card form. Once the form has loaded, it
 * asks for the entry by friendly id instead of using the parent's loading step. When the response
 * arrives it fills in the quantity, language, condition and foil state. On save it sends an update
 * instead of an add, and any missing argument or empty response closes the screen.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.business.event.OnWishListCardResponseEvent;
import com.cytevo.manager.helper.LanguageHelper;

import java.util.List;

public class EditWishListCardFragment extends AddWishListCardFragment {

    public static final String TAG = "EditWishListCardFragment";
    private static final String ARG_WISHLIST_ID = "ARG_WISHLIST_ID";

    /**
     * Stores the folder card layout id under "layoutId" and the wishlist entry id under
     * ARG_WISHLIST_ID.
     */
    public static EditWishListCardFragment newInstance(long folderCardLayoutId, String wishListFriendlyId) {
        EditWishListCardFragment fragment = new EditWishListCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "layoutId", folderCardLayoutId);
        BundleHelper.put(args, ARG_WISHLIST_ID, wishListFriendlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void sendWishlistEvent(){
        // Before the update is sent, condition and language are copied from folderCardModel onto
        // the wishlist model; the screen then closes.
        wishListCardModel.setCondition(folderCardModel.getCondition());
        wishListCardModel.setFK_Language_Id(folderCardModel.getFK_Language_Id());

        sendUpdateWishListCardAction(wishListCardModel);
        getAppCompatActivity().onBackPressed();
    }

    @Override
    protected void doStuffAfterAddCardFinishedLoading(){
        // The parent's version is not called. Instead a request is sent, and the form is filled
        // later in HandleOnWishListCardResponseEvent.
        if(getArguments() != null) {
            String wishListFriendlyId = BundleHelper.getString(getArguments(), ARG_WISHLIST_ID);
            sendGetWishListCardAction(wishListFriendlyId);
        }else
            getAppCompatActivity().onBackPressed();
    }

    @Override
    public void HandleOnWishListCardResponseEvent(OnWishListCardResponseEvent onWishListCardResponseEvent){
        // A missing event or a missing card closes the screen instead of leaving an empty form.
        if(onWishListCardResponseEvent != null && onWishListCardResponseEvent.getWishListCard() != null) {
            wishListCardModel = onWishListCardResponseEvent.getWishListCard();

            etQuantity.setText(String.valueOf(wishListCardModel.getQuantity()));

            List<CardLanguageModel> languages = LanguageHelper.getInstance().getLanguages(getContext().getApplicationContext());
            long languageId = wishListCardModel.getFK_Language_Id();

            for (int i = 0; i < languages.size(); i++) {
                // Positions with no chip are skipped, and the loop stops at the first matching
                // language.
                if (chipGroupLanguage.getChildAt(i) == null)
                    continue;

                CardLanguageModel language = languages.get(i);

                if (language.getId() == languageId) {
                    chipGroupLanguage.check(chipGroupLanguage.getChildAt(i).getId());
                    break;
                }
            }

            // Conditions are numbered from 1, so condition 2 maps to chip index 1. An index with
            // no chip leaves the condition chips as they are.
            int conditionId = wishListCardModel.getCondition().getIntValue() - 1;

            if (chipGroupCondition.getChildAt(conditionId) != null)
                chipGroupCondition.check(chipGroupCondition.getChildAt(conditionId).getId());

            // printing id 2 is foil, 1 is normal
            switchFoil.setOnCheckedChangeListener((compoundButton, b) -> {
                long printingId = b ? 2L : 1L;
                wishListCardModel.setFK_Printing_Id(printingId);
            });

            // The printing id is a boxed Long, so it is unboxed before the comparison with 2.
            switchFoil.setChecked((wishListCardModel.getFK_Printing_Id().longValue() == 2L));
        }else
            getAppCompatActivity().onBackPressed();
    }
}

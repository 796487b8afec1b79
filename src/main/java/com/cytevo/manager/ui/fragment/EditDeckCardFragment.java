/*
 * Edits the quantity of a card already in a deck by reusing the add-deck-card screen from
 * AddDeckCardFragment. The card, deck, card type, deck-card id and current quantity come in
 * through the arguments. setup preselects the matching quantity chip, or the custom field when no
 * chip matches. The FAB sends an update for the existing deck card, stores the card id in the view
 * model and pops this fragment off the back stack.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.google.android.material.chip.Chip;

public class EditDeckCardFragment extends AddDeckCardFragment {

    protected final static String ARG_DECKCARDFRIENDLYID = "ARG_DECKCARDFRIENDLYID";
    protected final static String ARG_QUANTITY = "ARG_QUANTITY";

    protected int quantity;
    protected String deckCardFriendlyId;

    @Override
    protected boolean showFoilLayout() {
        return false;
    }

    public static EditDeckCardFragment newInstance(long cardId, String deckFriendlyId, String deckCardFriendlyId, String deckCardType, int quantity) {
        EditDeckCardFragment editDeckCardFragment = new EditDeckCardFragment();
        Bundle args = new Bundle();
        // These three values go under plain string keys rather than constants declared here, so
        // the spelling must match where they are read.
        BundleHelper.put(args, "layoutId", cardId);
        BundleHelper.put(args, "ARG_DECKFRIENDLYID", deckFriendlyId);
        BundleHelper.put(args, "ARG_DECKCARDTYPESTRING", deckCardType);
        BundleHelper.put(args, ARG_DECKCARDFRIENDLYID, deckCardFriendlyId);
        BundleHelper.put(args, ARG_QUANTITY, quantity);
        editDeckCardFragment.setArguments(args);
        return editDeckCardFragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        // Without arguments, quantity stays 0 and the friendly id stays null.
        if (getArguments() != null) {
            this.quantity = BundleHelper.getInt(getArguments(),
                    ARG_QUANTITY);
            this.deckCardFriendlyId = BundleHelper.getString(getArguments(),
                    ARG_DECKCARDFRIENDLYID);
        }

        boolean presetChecked = false;
        // Checks the first chip whose trimmed label equals the quantity. If none matches, the last
        // chip is checked as the custom choice and the quantity is typed into customQuantity. A
        // quantity of 7 with no chip reading "7" takes the custom path.
        for (int i = 0; i < chipGroupQuantity.getChildCount(); i++) {
            Chip tempCurr = (Chip) chipGroupQuantity.getChildAt(i);
            if (tempCurr.getText().toString().trim().equals(String.valueOf(quantity))) {
                tempCurr.setChecked(true);
                tempCurr.invalidate();
                tempCurr.animate();
                presetChecked = true;
                break;
            }
        }

        if (!presetChecked) {
            Chip custom = (Chip) chipGroupQuantity.getChildAt(chipGroupQuantity.getChildCount()-1);
            custom.setChecked(true);
            customQuantity.setText(String.valueOf(quantity));
        }
    }

    @Override
    protected void setFabListener() {
        fabAddCard.setOnClickListener(view -> {
            // A custom entry that fails to parse falls back to the starting quantity. A resulting
            // quantity of 0, from either path, also falls back to it.
            if (isCustomSelected) {
                try {
                    deckCardModel.setQuantity(Integer.parseInt(customQuantity.getText().toString().trim()));
                } catch (Exception e) {
                    deckCardModel.setQuantity(quantity);
                }
            }

            if (deckCardModel.getQuantity() == 0) {
                deckCardModel.setQuantity(quantity);
            }

            // Setting the existing deck card's id makes the update apply to that card.
            deckCardModel.setFriendlyId(this.deckCardFriendlyId);

            sendUpdateDeckCardAction(deckCardModel);
            // The card id is written to the shared view model before the fragment pops off the
            // back stack.
            viewModel.setCardId(layoutId);
            getParentFragmentManager().popBackStack();
        });
    }

    @Override
    protected boolean isSetDefaultQuantity() {
        return false;
    }
}

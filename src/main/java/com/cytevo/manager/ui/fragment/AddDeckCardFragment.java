/*
 * This builds on AddCardFragment and fills deckCardModel. setup reads the deck id and part from
 * the arguments and wires the quantity chips into the model. createCardModel adds the game card
 * and layout ids. The add button's listener finishes the quantity, posts the add-or-update request
 * and leaves the screen.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.LayoutModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The add-card screen for a part (main, sideboard, extra) of a deck: the quantity is picked from
 * the chips 1 to 4, or typed after choosing the last chip; folder-only fields (price, date,
 * condition, language) are hidden. A card already in that part gets the quantity added.
 */
public class AddDeckCardFragment extends AddCardFragment {

    protected static final String ARG_DECKFRIENDLYID = "ARG_DECKFRIENDLYID";
    protected static final String ARG_DECKCARDTYPESTRING = "ARG_DECKCARDTYPESTRING";

    protected DeckCardModel deckCardModel = new DeckCardModel();
    protected ChipGroup chipGroupQuantity;
    protected TextInputEditText customQuantity;
    protected boolean isCustomSelected;

    public static AddDeckCardFragment newInstance(long layoutId, String deckFriendlyId, String deckCardType) {
        AddDeckCardFragment fragment = new AddDeckCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_LAYOUTID, layoutId);
        BundleHelper.put(args, ARG_DECKFRIENDLYID, deckFriendlyId);
        BundleHelper.put(args, ARG_DECKCARDTYPESTRING, deckCardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_add_deck_card;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        String type = BundleHelper.getString(getArguments(), ARG_DECKCARDTYPESTRING);
        deckCardModel.setFK_Deck_FriendlyId(BundleHelper.getString(getArguments(), ARG_DECKFRIENDLYID));
        // No part given means Main. Otherwise the string must equal an enum constant's name
        // exactly, or valueOf throws IllegalArgumentException.
        deckCardModel.setType(type == null ? DeckCardTypeEnumServiceEnum.Main : DeckCardTypeEnumServiceEnum.valueOf(type));
        // This hides the fields kept for folder cards, including the typed quantity field.
        for (int id : new int[]{R.id.til_quantity, R.id.ll_price, R.id.chip_date_bought}) {
            getView().findViewById(id).setVisibility(View.GONE);
        }

        chipGroupQuantity = getView().findViewById(R.id.chip_group_quantity);
        customQuantity = getView().findViewById(R.id.et_custom_quantity);
        chipGroupQuantity.setOnCheckedChangeListener((group, checkedId) -> {
            // The last chip is taken as the custom one, so the layout must keep it last.
            Chip custom = (Chip) group.getChildAt(group.getChildCount() - 1);
            isCustomSelected = checkedId == custom.getId();
            customQuantity.setVisibility(isCustomSelected ? View.VISIBLE : View.GONE);
            // With no chip checked, checkedId is NO_ID, the lookup gives null and the quantity
            // stays as it was.
            Chip checked = group.findViewById(checkedId);
            if (checked != null && !isCustomSelected) {
                // The chip's label is the quantity, so the chip labeled 3 sets 3; a non-numeric
                // label would throw here.
                deckCardModel.setQuantity(Integer.parseInt(checked.getText().toString().trim()));
            }
        });
        // A subclass returning false from isSetDefaultQuantity starts with no chip checked.
        if (isSetDefaultQuantity()) {
            ((Chip) chipGroupQuantity.getChildAt(0)).setChecked(true);
        }
    }

    protected boolean isSetDefaultQuantity() {
        return true;
    }

    @Override
    protected void createCardModel(LayoutModel layoutModel) {
        // super runs first, then the deck card takes its game card id from the layout.
        super.createCardModel(layoutModel);
        deckCardModel.setFK_GameCard_Id(layoutModel.getFK_GameCard_Id());
        deckCardModel.setFK_Layout_Id(layoutId);
    }

    /**
     * Condition and language do not apply to deck cards; their chips stay hidden.
     */
    @Override
    protected void setKnownChips() {
        // The superclass fields must already be bound when this runs, or the loop hits a null.
        for (View v : new View[]{chipGroupLanguage, chipGroupCondition, language_expand_collapse, condition_expand_collapse, tvLanguageLabel,
                getView().findViewById(R.id.tv_condition_label)}) {
            v.setVisibility(View.GONE);
        }
        super.setKnownChips();
    }

    @Override
    protected void setFabListener() {
        fabAddCard.setOnClickListener(view -> {
            // The typed quantity is read only at this point, and bad text marks the field and
            // stops the add.
            if (isCustomSelected) {
                try {
                    deckCardModel.setQuantity(Integer.parseInt(customQuantity.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    customQuantity.setError(getString(R.string.wrong_quantity));
                    return;
                }
            }
            // A zero or negative quantity adds nothing and shows no message.
            if (deckCardModel.getQuantity() <= 0) {
                return;
            }
            deckCardModel.setFK_Layout_Id(layoutId);
            sendAddDeckCardOrUpdateQuantityAction(deckCardModel);
            viewModel.setCardId(layoutId);
            // The screen closes right after posting.
            getParentFragmentManager().popBackStack();
        });
    }
}

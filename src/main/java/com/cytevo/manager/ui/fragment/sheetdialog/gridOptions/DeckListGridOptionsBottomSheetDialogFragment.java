/*
 * Reuses the base options sheet, hides the entries it does not use for a deck card, and wires the
 * rest to the deck card passed in. Details, image and edit close the sheet and navigate. Move
 * chains two more sheets, first the target part and then how many copies, and only the last step
 * reports back through onMove. Delete asks for confirmation and then leaves the removal to the
 * listener, posting nothing itself.
 */
package com.cytevo.manager.ui.fragment.sheetdialog.gridOptions;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.ui.fragment.sheetdialog.MoveDeckCardQuantityBottomSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.MoveDeckCardToNewDeckTypeBottomSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.base.GridBaseOptionsBottomSheetDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;

/**
 * Options sheet for a deck card: details, image, edit quantity, move to another part of the deck
 * and delete.
 */
public class DeckListGridOptionsBottomSheetDialogFragment extends GridBaseOptionsBottomSheetDialogFragment {

    /**
     * Told of the card's deletion and of a move of some copies to another part of the deck.
     */
    public interface OnGridOptionsInterface {
        void onDeleteCard();

        void onMove(int newCount, DeckCardTypeEnumAppEnum deckCardType);
    }

    private final DeckCardLayoutModel deckCard;
    private final String deckFriendlyId;
    private final OnGridOptionsInterface optionsInterface;

    /**
     * The framework re-creates fragments through this constructor, which passes null for the card,
     * the deck id and the listener.
     */
    public DeckListGridOptionsBottomSheetDialogFragment() {
        this(null, null, null);
    }

    public DeckListGridOptionsBottomSheetDialogFragment(DeckCardLayoutModel deckCard, String deckFriendlyId, OnGridOptionsInterface optionsInterface) {
        this.deckCard = deckCard;
        this.deckFriendlyId = deckFriendlyId;
        this.optionsInterface = optionsInterface;
    }

    public static DeckListGridOptionsBottomSheetDialogFragment newInstance(DeckCardLayoutModel deckCard, String deckFriendlyId, OnGridOptionsInterface optionsInterface) {
        return new DeckListGridOptionsBottomSheetDialogFragment(deckCard, deckFriendlyId, optionsInterface);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Cast to AppCompatActivity because the chained sheets need getSupportFragmentManager.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        binding.goToFolder.setVisibility(View.GONE);
        binding.moveFolder.setVisibility(View.GONE);
        binding.addTradelist.setVisibility(View.GONE);
        binding.addSold.setVisibility(View.GONE);
        // As on the list row: the Pokémon flavour shows only the main deck, so nothing to move to.
        binding.moveTo.setVisibility(FlavorUtilsKt.isPokemon() ? View.GONE : View.VISIBLE);
        binding.cardDetails.setOnClickListener(v -> {
            hideBottomSheet();
            // Passes null where the inventory options sheet passes the folder card id.
            navigationHelper.navigateToCardDetailHolderFragment(activity, deckCard.getLayoutId(), null);
        });
        binding.cardImage.setOnClickListener(v -> {
            hideBottomSheet();
            navigationHelper.navigateToCardImageFragment(activity, deckCard.getLayoutId());
        });
        binding.editCard.setOnClickListener(v -> {
            hideBottomSheet();
            // The deck part is passed as the enum's toString text, together with the current
            // quantity.
            navigationHelper.navigateToInventorEditCardFragment(activity, deckCard.getLayoutId(), deckFriendlyId,
                    deckCard.getDeckCardFriendlyId(), deckCard.getDeckCardType().toString(), deckCard.getQuantity());
        });
        binding.moveTo.setOnClickListener(v -> {
            hideBottomSheet();
            DeckCardTypeEnumAppEnum current = deckCard.getDeckCardType();
            // Offers the two parts other than the current one: Main gives Sideboard and Extra,
            // Sideboard gives Main and Extra, and Extra gives Main and Sideboard.
            DeckCardTypeEnumAppEnum first = current == DeckCardTypeEnumAppEnum.Main ? DeckCardTypeEnumAppEnum.Sideboard : DeckCardTypeEnumAppEnum.Main;
            DeckCardTypeEnumAppEnum second = current == DeckCardTypeEnumAppEnum.Extra ? DeckCardTypeEnumAppEnum.Sideboard : DeckCardTypeEnumAppEnum.Extra;
            // Both sheets are shown on the activity's fragment manager, so they do not depend on
            // this closing sheet. The quantity sheet starts at the card's full quantity. The type
            // chosen in the first sheet is captured, so onMove receives it together with the
            // count, for example 2 copies to Sideboard.
            MoveDeckCardToNewDeckTypeBottomSheetDialogFragment.newInstance(first, second, type ->
                    MoveDeckCardQuantityBottomSheetDialogFragment.newInstance(type, deckCard.getQuantity(), count -> optionsInterface.onMove(count, type))
                            .show(activity.getSupportFragmentManager(), "MoveDeckCardQuantityBottomSheetDialogFragment"))
                    .show(activity.getSupportFragmentManager(), "MoveDeckCardToNewDeckTypeBottomSheetDialogFragment");
        });
        // Only the confirm button acts: it closes the dialog, tells the listener, then closes the
        // sheet. Cancel only closes the dialog.
        binding.deleteCard.setOnClickListener(v -> DialogHelper.showAlertDialog(activity, R.string.warning, R.string.delete_warning,
                R.string.delete, R.string.cancel,
                (dialog, i) -> {
                    dialog.dismiss();
                    optionsInterface.onDeleteCard();
                    hideBottomSheet();
                },
                (dialog, i) -> dialog.dismiss(),
                R.style.AlertDialogTheme));
    }

    @Override
    protected String getToolbarName() {
        // Supplies the card's name for the base sheet's toolbar.
        return deckCard.getName();
    }
}

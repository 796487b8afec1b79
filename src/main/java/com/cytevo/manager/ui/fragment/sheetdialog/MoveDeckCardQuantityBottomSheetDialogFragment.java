/*
 * Keeps the chosen count in a field that starts at the maximum. The minus and plus buttons step it
 * between 1 and that maximum and refresh the label after each change, and Move hands the count to
 * the listener and closes the sheet. All inputs arrive as fields set by newInstance rather than as
 * arguments. The nested name helper is also used by the deck-part picker.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.databinding.BottomSheetMoveDeckCardQuantityBinding;

/**
 * Picks how many copies of a deck card (1 to its quantity) move to another part of the deck.
 */
public class MoveDeckCardQuantityBottomSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /**
     * Told of the number of copies to move.
     */
    public interface OnMoveQuantityListener {
        void onMove(int quantity);
    }

    private DeckCardTypeEnumAppEnum newDeckCardType;
    private int maxQuantity;
    private int quantity;
    private OnMoveQuantityListener listener;
    private BottomSheetMoveDeckCardQuantityBinding binding;

    public static MoveDeckCardQuantityBottomSheetDialogFragment newInstance(DeckCardTypeEnumAppEnum newDeckCardType, int maxQuantity, OnMoveQuantityListener listener) {
        MoveDeckCardQuantityBottomSheetDialogFragment fragment = new MoveDeckCardQuantityBottomSheetDialogFragment();
        fragment.newDeckCardType = newDeckCardType;
        fragment.maxQuantity = maxQuantity;
        fragment.quantity = maxQuantity;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own binding here instead of naming a layout resource; setup reads this
        // binding afterwards.
        binding = BottomSheetMoveDeckCardQuantityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The title names the part of the deck the copies move to, not the part they come from.
        binding.title.setText(DeckTypeNames.name(requireContext(), newDeckCardType));
        showQuantity();
        binding.btnMinus.setOnClickListener(v -> {
            // The lower bound is 1. With maxQuantity 3 the count goes 3, 2, 1 and further minus
            // taps are ignored, while plus climbs back and stops at 3. With maxQuantity 0, neither
            // button changes the count, because 0 > 1 and 0 < 0 are both false, so Move reports 0.
            if (quantity > 1) {
                quantity--;
                showQuantity();
            }
        });
        binding.btnPlus.setOnClickListener(v -> {
            if (quantity < maxQuantity) {
                quantity++;
                showQuantity();
            }
        });
        binding.btnMove.setOnClickListener(v -> {
            listener.onMove(quantity);
            hideBottomSheet();
        });
    }

    private void showQuantity() {
        binding.tvQuantity.setText(String.valueOf(quantity));
    }

    /**
     * The label of each part of a deck.
     */
    static final class DeckTypeNames {
        private DeckTypeNames() {
        }

        /**
         * Returns an empty label for null. Sideboard and Extra have their own strings, and every
         * other value, Main included, falls through to the mainboard string.
         */
        static String name(android.content.Context context, DeckCardTypeEnumAppEnum type) {
            if (type == null) {
                return "";
            }
            switch (type) {
                case Sideboard:
                    return context.getString(R.string.sideboard);
                case Extra:
                    return context.getString(R.string.extra_deck);
                default:
                    return context.getString(R.string.mainboard);
            }
        }
    }
}

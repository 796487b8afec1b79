/*
 * Labels two buttons with the two deck parts handed to newInstance, using the shared name helper,
 * and reports the tapped part through the listener. The caller decides which two parts are
 * offered; this sheet shows whatever it is given, and a null part gets an empty label.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.databinding.BottomSheetMoveDeckCardToNewDeckCardTypeBinding;

/**
 * Asks to which of the two other parts of the deck a card moves.
 */
public class MoveDeckCardToNewDeckTypeBottomSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /**
     * Told of the part chosen.
     */
    public interface OnDeckTypeSelectedListener {
        void onSelected(DeckCardTypeEnumAppEnum deckCardType);
    }

    private DeckCardTypeEnumAppEnum firstType;
    private DeckCardTypeEnumAppEnum secondType;
    private OnDeckTypeSelectedListener listener;
    private BottomSheetMoveDeckCardToNewDeckCardTypeBinding binding;

    public static MoveDeckCardToNewDeckTypeBottomSheetDialogFragment newInstance(DeckCardTypeEnumAppEnum firstType, DeckCardTypeEnumAppEnum secondType, OnDeckTypeSelectedListener listener) {
        MoveDeckCardToNewDeckTypeBottomSheetDialogFragment fragment = new MoveDeckCardToNewDeckTypeBottomSheetDialogFragment();
        fragment.firstType = firstType;
        fragment.secondType = secondType;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from this binding, which setup then uses for both buttons.
        binding = BottomSheetMoveDeckCardToNewDeckCardTypeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        binding.btnFirstType.setText(MoveDeckCardQuantityBottomSheetDialogFragment.DeckTypeNames.name(requireContext(), firstType));
        binding.btnSecondType.setText(MoveDeckCardQuantityBottomSheetDialogFragment.DeckTypeNames.name(requireContext(), secondType));
        binding.btnFirstType.setOnClickListener(v -> select(firstType));
        binding.btnSecondType.setOnClickListener(v -> select(secondType));
    }

    private void select(DeckCardTypeEnumAppEnum type) {
        // The sheet starts closing before the listener runs. A listener that opens a follow-up
        // sheet, as the deck options flow does, therefore shows it while this one is already on
        // its way out. The listener is called without a null check, so newInstance needs a
        // non-null one.
        hideBottomSheet();
        listener.onSelected(type);
    }
}

/*
 * Bottom sheet that sets how many copies of a folder card are offered for trade. Minus and plus
 * step a local count clamped to the range 0 to quantity, and the label shows it as "trade /
 * total". Save posts an UpdateFolderCardTradeQuantityAction with the count, tells the listener and
 * hides the sheet. The values arrive through newInstance and are kept only in fields.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.action.UpdateFolderCardTradeQuantityAction;
import com.cytevo.manager.databinding.BottomSheetAddToTradeListBinding;

/**
 * Picks how many copies of a folder card are up for trade, from 0 to the copies in the folder;
 * saving stores it and tells the caller the new trade quantity.
 */
public class AddToTradeListSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /**
     * Told of the trade quantity saved.
     */
    public interface OnTradeQuantityListener {
        void onTradeQuantity(int tradeQuantity);
    }

    private BottomSheetAddToTradeListBinding binding;
    private int quantity;
    private int tradeQuantity;
    private String folderCardFriendlyId;
    private OnTradeQuantityListener listener;

    public static AddToTradeListSheetDialogFragment newInstance(Integer quantity, Integer tradeQuantity, String folderCardFriendlyId,
                                                                OnTradeQuantityListener listener) {
        AddToTradeListSheetDialogFragment fragment = new AddToTradeListSheetDialogFragment();
        // A null quantity or trade quantity counts as 0, so when quantity is 0 the plus button can
        // never raise the trade count.
        fragment.quantity = quantity != null ? quantity : 0;
        fragment.tradeQuantity = tradeQuantity != null ? tradeQuantity : 0;
        fragment.folderCardFriendlyId = folderCardFriendlyId;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetAddToTradeListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        showTradeQuantity();
        binding.ibMinus.setOnClickListener(v -> {
            tradeQuantity = Math.max(tradeQuantity - 1, 0);
            showTradeQuantity();
        });
        binding.ibPlus.setOnClickListener(v -> {
            // Capped at quantity: with quantity 3 and trade 3, plus leaves 3, and a starting trade
            // above quantity drops to it on the first press, so 5 of 3 becomes 3.
            tradeQuantity = Math.min(tradeQuantity + 1, quantity);
            showTradeQuantity();
        });
        binding.btnSave.setOnClickListener(v -> {
            // The action is posted before the listener runs, so the caller hears the new count as
            // soon as the request goes out, not after it is confirmed.
            busHelper.post(new UpdateFolderCardTradeQuantityAction(folderCardFriendlyId, tradeQuantity));
            if (listener != null) {
                listener.onTradeQuantity(tradeQuantity);
            }
            hideBottomSheet();
        });
    }

    private void showTradeQuantity() {
        binding.tvTradeQuantity.setText(tradeQuantity + " / " + quantity);
    }
}

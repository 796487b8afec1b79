/*
 * Bottom sheet that shows a price line built from the stored marketplace currency, plus a
 * free-trial button that dismisses the sheet and opens the pre-subscription screen.
 */
package com.cytevo.manager.ui.fragment.sheetdialog.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.databinding.BottomSheetDragonTooStrongBinding;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

public class DragonTooStrongBottomSheetDialogFragment extends BottomSheetDialogFragmentBase {
    public static final String TAG = "DragonTooStrongBottomSheetDialogFragment";
    public BottomSheetDragonTooStrongBinding binding;

    public static DragonTooStrongBottomSheetDialogFragment newInstance() {
        return new DragonTooStrongBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetDragonTooStrongBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setupButton();
        setupPrice();
    }

    private void setupPrice() {
        String currency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();
        // The stored currency value is used as the format pattern and the fixed amount "2,99" as
        // its argument, so the pattern needs a placeholder for the amount to appear.
        String formatted = String.format(currency, "2,99");
        // The formatted price is then inserted into the dragon_strong_desc_2 string resource.
        binding.price.setText(getString(R.string.dragon_strong_desc_2, formatted));
    }

    private void setupButton() {
        binding.btnFreeTrial.setOnClickListener(view -> {
            dismiss();
            // getContext() is cast to AppCompatActivity, so the sheet must be hosted by one;
            // dismiss runs first so the sheet is closed before navigating.
            navigationHelper.navigateToPreSubscriptionFragment((AppCompatActivity) getContext());
        });
    }
}

/*
 * Lets the user pick a marketplace and which of its prices the lists show. The chosen marketplace
 * comes from ManagerPreferencesHelper. It is turned into a button id to check, and the price
 * buttons are rebuilt from its label. When the marketplace changes, the new choice is stored, the
 * repository refreshes the needed preference fields, and the price buttons are rebuilt. Picking a
 * price button stores its index the same way.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

/**
 * Marketplace and price field choice. The marketplace buttons carry the view ids that
 * ManagerPreferencesHelper.setSelectedMarketplace maps to a marketplace; the price fields are those
 * the lists show for the chosen marketplace. Each choice is written to the synced Preferences row.
 */
public class MarketplacesFragment extends FragmentBase {

    /**
     * Kept as a field so that setupPriceFields can rebuild it whenever the marketplace changes.
     */
    private RadioGroup priceFields;

    public static MarketplacesFragment newInstance() {
        return new MarketplacesFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_marketplaces;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
        priceFields = getView().findViewById(R.id.price_fields);

        RadioGroup marketplaces = getView().findViewById(R.id.marketplaces);
        // The stored marketplace is checked before the listener is attached, so opening the screen
        // does not store it again.
        marketplaces.check(getMarketplaceViewId(ManagerPreferencesHelper.getInstance().getMarketplaceLabel()));
        setupPriceFields();
        marketplaces.setOnCheckedChangeListener((group, checkedId) -> {
            // The store comes first, because setupPriceFields reads the label it has just changed.
            ManagerPreferencesHelper.getInstance().setSelectedMarketplace(checkedId);
            CardRepository.getInstance(requireContext()).updatePreferencesNeededFields();
            setupPriceFields();
        });
    }

    /**
     * Any label not listed here, tcgplayer's included, falls back to the tcgplayer button.
     */
    private static int getMarketplaceViewId(String label) {
        switch (label) {
            case "cardkingdom":
                return R.id.market_card_kingdom;
            case "mkm":
                return R.id.market_cardmarket;
            case "mtgmint":
                return R.id.market_mtg_mint_card;
            default:
                return R.id.market_tcgplayer;
        }
    }

    /**
     * The price titles of the lists, per marketplace, in price-index order.
     */
    private static int[] getPriceFieldNames(String label) {
        // The array position is the price index stored by setPriceIndex. For "mkm", index 2 is
        // trend; for cardkingdom, only indexes 0 and 1 exist.
        switch (label) {
            case "mkm":
                return new int[]{R.string.market_avg, R.string.market_low, R.string.market_trend};
            case "cardkingdom":
                return new int[]{R.string.market_sell, R.string.market_buy};
            case "mtgmint":
                return new int[]{R.string.market_english, R.string.market_chinese};
            default:
                return new int[]{R.string.market_low, R.string.market_mid, R.string.market_market};
        }
    }

    private void setupPriceFields() {
        // Clears the buttons of the previous marketplace before adding those of the current one.
        priceFields.removeAllViews();
        int[] names = getPriceFieldNames(ManagerPreferencesHelper.getInstance().getMarketplaceLabel());
        int current = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
        // If the stored index is past this marketplace's list, for example index 2 with
        // cardkingdom's two prices, no button starts checked.
        for (int i = 0; i < names.length; i++) {
            final int priceIndex = i;
            RadioButton button = new RadioButton(getAppCompatActivity());
            // RadioGroup keeps its buttons mutually exclusive by view id, so each new button needs
            // its own id.
            button.setId(View.generateViewId());
            button.setText(names[i]);
            // The button is added before setChecked, so the group records it as the checked one
            // and clears any other.
            priceFields.addView(button);
            button.setChecked(i == current);
            // The listener is attached after the initial check, so showing the current index does
            // not write it again. Only the button being checked stores its index; the one being
            // cleared does nothing.
            button.setOnCheckedChangeListener((b, isChecked) -> {
                if (isChecked) {
                    ManagerPreferencesHelper.getInstance().setPriceIndex(priceIndex);
                    CardRepository.getInstance(requireContext()).updatePreferencesNeededFields();
                }
            });
        }
    }
}

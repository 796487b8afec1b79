/*
 * Extends the shared add-card form with a sold price per card and a sale date, and saves the
 * result as a sale instead of a collection card. aditionalSetup adds the extra fields and sets the
 * sale date to today. Once the card has loaded, the sold price is copied from the purchase price
 * field if still empty. The action button copies the form into a SoldCardModel, either the one
 * being edited or a new one, and stores prices in hundredths and dates as yyyymmdd integers. It
 * then sends the sale and pops the form.
 */
package com.cytevo.manager.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.SoldCardModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * The add-card form for the sold list: besides the purchase price and date it asks for the sold
 * price per card and the sale date, and records the sale.
 */
public class AddSoldCardFragment extends AddCardFragment {

    public static final String TAG = "AddSoldCardFragment";
    /**
     * Read back in the action button listener to set the folder name, and only for a new sale.
     */
    protected static final String ARG_LISTNAME = "listName";

    /** The sale being edited, or null for a new one. */
    protected SoldCardModel soldCardModel;
    protected Chip chipDateSold;
    protected TextInputEditText pricePerCard;

    public static AddSoldCardFragment newInstance(Long layoutId, String listName) {
        AddSoldCardFragment fragment = new AddSoldCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "layoutId", layoutId);
        BundleHelper.put(args, ARG_LISTNAME, listName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void aditionalSetup() {
        super.aditionalSetup();
        // The sale fields go below the purchase date of the shared form.
        View soldFields = View.inflate(getContext(), R.layout.layout_add_sold_fields, (ViewGroup) chipDateBought.getParent());
        pricePerCard = soldFields.findViewById(R.id.price_per_card);
        chipDateSold = soldFields.findViewById(R.id.chip_date_sold);

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1, and %02d pads, so month index 0 and day 5
        // give "-01-05"; Locale.US keeps ASCII digits so the text parses back to an int on save.
        chipDateSold.setText(String.format(Locale.US, "%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        // One dialog is built here, opened on today's date; a pick rewrites the chip in the same
        // format, and the picker's month is also zero-based.
        DatePickerDialog dialog = new DatePickerDialog(getAppCompatActivity(), R.style.MyDatePickerStyle,
                (view, year, month, dayOfMonth) -> chipDateSold.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        chipDateSold.setOnClickListener(v -> dialog.show());
    }

    /**
     * The sold price starts at the market price the form shows as purchase price.
     */
    @Override
    protected void doStuffAfterAddCardFinishedLoading() {
        // Only an empty field is filled, so a value the user already typed is kept.
        if (pricePerCard.getText() == null || pricePerCard.getText().length() == 0) {
            pricePerCard.setText(etPrice.getText());
        }
    }

    @Override
    protected void setFabListener() {
        fabAddCard.setOnClickListener(v -> {
            // Editing reuses the existing model, so fields this form does not set keep their
            // values.
            SoldCardModel soldCard = soldCardModel != null ? soldCardModel : new SoldCardModel();
            soldCard.setFK_PhysicalCard_Id(folderCardModel.getFK_PhysicalCard_Id());
            soldCard.setFK_GameCard_Id(folderCardModel.getFK_GameCard_Id());
            soldCard.setFK_Printing_Id(switchFoil.isChecked() ? 2L : 1L);
            soldCard.setFK_Language_Id(folderCardModel.getFK_Language_Id() == 0 ? 1L : folderCardModel.getFK_Language_Id());
            soldCard.setCondition(folderCardModel.getCondition() != null ? folderCardModel.getCondition() : ConditionEnumServiceEnum.NearMint);
            // Unreadable text falls back to 1 and the result is raised to at least 1: "abc" and
            // "0" both store 1.
            soldCard.setQuantity(Math.max(parseInt(etQuantity.getText().toString(), 1), 1));
            soldCard.setPriceBought(toCents(etPrice.getText().toString()));
            soldCard.setPriceSold(toCents(pricePerCard.getText().toString()));
            // Stripping the dashes turns the chip's year-month-day text into one yyyymmdd integer;
            // unreadable text stores 0.
            soldCard.setDateBought(parseInt(chipDateBought.getText().toString().replace("-", ""), 0));
            soldCard.setDateSold(parseInt(chipDateSold.getText().toString().replace("-", ""), 0));
            // Only a new sale gets the list name and a random UUID friendly id; an edited sale
            // keeps its own.
            if (soldCardModel == null && getArguments() != null) {
                soldCard.setFolderName(BundleHelper.getString(getArguments(), ARG_LISTNAME));
                soldCard.setFriendlyId(UUID.randomUUID().toString());
            }
            sendNewSoldCardAction(soldCard);
            getParentFragmentManager().popBackStack();
        });
    }

    /**
     * Integer.parseInt throws NumberFormatException for null too, so a null text also yields the
     * fallback.
     */
    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "2.5" in currency units becomes 250; unreadable text gives 0. */
    private static int toCents(String text) {
        try {
            // Math.round on a float returns an int, rounding halves up: "0.125" becomes 12.5 and
            // then 13.
            return Math.round(Float.parseFloat(text) * 100);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

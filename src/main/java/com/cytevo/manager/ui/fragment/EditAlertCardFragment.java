/*
 * Edits an existing price alert by reusing the add-alert screen inherited from
 * AddAlertCardFragment. The alert model arrives in the arguments. setup fills the card labels and
 * the threshold field from it and requests the card's market price, which
 * HandleOnCardMarketPriceEvent writes into tvMarketPrice. Saving compares the entered price with
 * that displayed market price, stores the one chosen threshold in hundredths, and posts an
 * EditAlertCardAction on the bus before going back. A later alert-card layout event refreshes the
 * names, image, expansion label and printing labels, and asks for the price again.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.ActiveStatusEnumServiceEnum;
import com.cytevo.manager.business.action.EditAlertCardAction;
import com.cytevo.manager.business.event.OnAlertCardLayoutEvent;
import com.cytevo.manager.business.event.OnCardMarketPriceEvent;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

public class EditAlertCardFragment extends AddAlertCardFragment {
    public static final String TAG = "EditAlertCardFragment";
    protected final static String ARG_ALERTCARD = "AppAlertCard";

    public static EditAlertCardFragment newInstance(AlertCardLayoutModel alertCardLayoutModel) {
        EditAlertCardFragment EditAlertCardFragment = new EditAlertCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_ALERTCARD, alertCardLayoutModel);
        // The layout id is also stored under the parent's ARG_LAYOUTID key, as a long.
        BundleHelper.put(args, ARG_LAYOUTID, (long) alertCardLayoutModel.getLayoutId());
        EditAlertCardFragment.setArguments(args);
        return EditAlertCardFragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The parent's setup runs first. The lines below then override the save button's listener
        // and text for editing.
        super.setup(savedInstanceState);

        if (getArguments() != null) {
            this.alertCardLayoutModel = (AlertCardLayoutModel) BundleHelper.getParcelable(getArguments(),
                    ARG_ALERTCARD);
        }

        alertCardModel = alertCardLayoutModel.getAlertCard();

        // Loaded before setUpPrices, which starts this animation on the threshold button.
        bounceAnimation = AnimationUtils.loadAnimation(getAppCompatActivity(),
                R.anim.item_animation_bounce_scale);
        btnSaveAlertCard.setOnClickListener(editAlertCard);
        btnSaveAlertCard.setText(R.string.save_changes);

        setupCardInfo();
        setUpPrices();
    }

    private void setupCardInfo() {
        this.layoutId = alertCardLayoutModel.getLayoutId();

        // Printing id 1 shows the normal label; any other id shows the foil label.
        tvFoil.setText(alertCardModel.getFK_CardPrinting_Id() == 1 ? normalText : foilText);
        tvCardName.setText(alertCardLayoutModel.getCardName());
        tvExpansionName.setText(alertCardLayoutModel.getExpansionName());

        // The reply reaches HandleOnCardMarketPriceEvent, which fills tvMarketPrice; the save
        // click later parses that text.
        sendGetCardMarketPriceAction(alertCardModel.getFK_PhysicalCard_Id(), false);
    }

    private void setUpPrices() {
        // Thresholds are held in hundredths. A non-null higher threshold above zero marks the
        // alert as higher (green); otherwise the lower threshold is shown and the button reads
        // lower (red). For example, a higher threshold of 250 puts 2.5 in the price field.
        boolean higherThresholdSelected = this.alertCardModel.getHigherThreshold() != null
                && this.alertCardModel.getHigherThreshold() > 0;
        this.etAlertPrice.setText(String.valueOf(Float.valueOf((higherThresholdSelected ?
                alertCardModel.getHigherThreshold() : alertCardModel.getLowerThreshold())).floatValue() / 100));
        tilAlertPrice.setBoxStrokeColor(!higherThresholdSelected ? getResources().getColor(R.color.loss_red) : getResources().getColor(R.color.win_green));
        btnThreshold.setTextColor(!higherThresholdSelected ? getResources().getColor(R.color.loss_red) : getResources().getColor(R.color.win_green));
        btnThreshold.setText(!higherThresholdSelected ? R.string.lower : R.string.higher);
        btnThreshold.startAnimation(bounceAnimation);
    }

    private final View.OnClickListener editAlertCard = view -> {
        float enteredPrice;
        try {
            // Prices are compared in hundredths, so an entry of 3.5 becomes 350. Text that is not
            // a number ends the click without any message.
            enteredPrice = (Float.parseFloat(etAlertPrice.getText().toString())) * 100;
        } catch (NumberFormatException e) {
            return;
        }
        // The market price is read back from tvMarketPrice by removing euro and dollar signs and
        // turning a decimal comma into a dot, so "€3,50" becomes 350. A lower alert needs the
        // market price above the entry, and a higher alert needs it below. Entering 3.00 as lower
        // against 350 passes, since 300 < 350. Equal prices fail both tests and show the snackbar.
        if ((btnThreshold.getText().equals(getResources().getString(R.string.lower)) && Float.parseFloat(tvMarketPrice.getText().toString().replace("€", "").replace("$", "").replace(",", ".")) * 100 > enteredPrice)
                || (btnThreshold.getText().equals(getResources().getString(R.string.higher)) && Float.parseFloat(tvMarketPrice.getText().toString().replace("€", "").replace("$", "").replace(",", ".")) * 100 < enteredPrice)) {
            // Only the threshold that matches the button text is kept; the other is set to null.
            // The value is rounded to a whole number of hundredths.
            alertCardModel.setHigherThreshold(btnThreshold.getText().equals(getResources().getString(R.string.higher)) ? Math.round(enteredPrice) : null);
            alertCardModel.setLowerThreshold(btnThreshold.getText().equals(getResources().getString(R.string.lower)) ? Math.round(enteredPrice) : null);
            // The start date is an eight-digit year-month-day number. Calendar months are
            // zero-based, hence the +1, and month and day are padded to two digits.
            String date = String.format("%d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            alertCardModel.setStartDate(Integer.parseInt(date));
            // The edited alert is saved as Inactive.
            alertCardModel.setActiveStatus(ActiveStatusEnumServiceEnum.Inactive);

            BusHelper.getInstance().post(new EditAlertCardAction(alertCardModel));
            getAppCompatActivity().onBackPressed();
        } else {
            // The error message is chosen by the selected direction.
            Snackbar.make(rlAddAlert, btnThreshold.getText().equals(getResources().getString(R.string.lower)) ?
                            R.string.alert_card_higher_error : R.string.alert_card_lower_error, Snackbar.LENGTH_SHORT)
                    .setTextColor(getResources().getColor(R.color.colorAccent))
                    .setBackgroundTint(getResources().getColor(R.color.colorPrimary))
                    .setAnchorView(rlAddAlert).show();
        }
    };

    @Override
    public void HandleOnCardMarketPriceEvent(OnCardMarketPriceEvent event) {
        marketPrices = event.getCardMarketPrice();
        // Index 0 of the price array is read for printing id 1 and index 1 otherwise, matching the
        // printing label choice in setupCardInfo. The value is formatted with currentCurrency.
        tvMarketPrice.setText(String.format(currentCurrency,
                StringHelper.simplifyNumber(marketPrices[alertCardModel.getFK_CardPrinting_Id() == 1 ? 0 : 1 ])));
        // rotateAnimation gets true only for printing id 2.
        rotateAnimation(alertCardModel.getFK_CardPrinting_Id() == 2);
    }

    @Override
    public void HandleOnAlertCardLayoutEvent(OnAlertCardLayoutEvent event) {
        LogHelper.getInstance().debug(TAG, "OnAlertCardLayoutEvent");

        tvCardName.setText(event.getAlertCardLayout().getCardName());
        tvExpansionName.setText(event.getAlertCardLayout().getExpansionName());
        this.alertCardLayoutModel = event.getAlertCardLayout();
        loadImage(event.getAlertCardLayout().getBlurHashFullCard());

        // These flavors show a generic expansion label instead of an expansion icon
        if (FlavorUtilsKt.isFaB() || FlavorUtilsKt.isPokemon() || FlavorUtilsKt.isYugioh()) {
            expansionIcon.setText(R.string.expansion);
            expansionIcon.setTextSize(15);
            expansionIcon.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
        } else {
            expansionIcon.setText(IconHelper.getInstance().getExpansionIcon(event.getAlertCardLayout().getExpansionCode(), "C").getIconCode());
        }

        // These replace the normal and foil labels that setupCardInfo chose between.
        normalText = event.getAlertCardLayout().getPrintingLabel1();
        foilText = event.getAlertCardLayout().getPrintingLabel2();

        // Requests the price again for the event's physical card; the reply goes through
        // HandleOnCardMarketPriceEvent.
        sendGetCardMarketPriceAction(event.getAlertCardLayout().getAlertCard().getFK_PhysicalCard_Id(), false);
    }
}

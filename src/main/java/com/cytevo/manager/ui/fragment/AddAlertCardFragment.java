/*
 * The work runs as a chain of bus messages. setup registers the fragment and, given a layout id,
 * posts a layout request. The layout answer fills the card details, sets the printing to normal,
 * loads the image and posts a market price request for the physical card. The price answer stores
 * both prices and shows the one for the current printing. The save listener reads the printing
 * from alertCardModel and the direction from the threshold button's text, checks the entered price
 * against the market price, and posts the new alert before going back.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.request.RequestOptions;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.ActiveStatusEnumServiceEnum;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetAlertCardLayoutAction;
import com.cytevo.manager.business.action.GetCardMarketPriceAction;
import com.cytevo.manager.business.action.NewAlertCardAction;
import com.cytevo.manager.business.event.OnAlertCardLayoutEvent;
import com.cytevo.manager.business.event.OnCardMarketPriceEvent;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * Creates a price alert for one card: the price is compared with the card's market price, lower
 * or higher, for the normal or the foil printing. The manager counts the alert slots.
 */
public class AddAlertCardFragment extends FragmentBase {

    public static final String TAG = "AddAlertCardFragment";
    protected static final String ARG_LAYOUTID = "layoutId";

    /**
     * This is zero when the fragment was made without a layout id, and then nothing is requested.
     */
    protected long layoutId;
    protected AlertCardLayoutModel alertCardLayoutModel;
    /**
     * This is a blank model until the layout answer replaces it with the layout's own alert. Its
     * printing id, where 2 means foil, drives the price shown and checked.
     */
    protected AlertCardModel alertCardModel = new AlertCardModel();
    /** Market prices of the card in currency units: [0] normal, [1] foil. */
    protected float[] marketPrices;
    /**
     * This value is kept when the layout has no first printing label.
     */
    protected String normalText = "Normal";
    /**
     * This is null until the layout arrives, and a null second label hides the printing button.
     */
    protected String foilText;
    /** A format pattern with one %s for the price, e.g. "$%s". */
    protected final String currentCurrency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();
    /**
     * The calendar is taken when the fragment is created, so the saved start date is that day, not
     * the moment of saving.
     */
    protected final Calendar calendar = Calendar.getInstance();
    protected Animation bounceAnimation;

    protected RelativeLayout rlAddAlert;
    protected ImageView ivCardImage;
    protected TextView tvCardName;
    protected TextView tvExpansionName;
    protected TextView expansionIcon;
    protected TextView tvFoil;
    protected TextView tvMarketPrice;
    protected ImageButton ibPrinting;
    protected Button btnThreshold;
    protected Button btnSaveAlertCard;
    protected TextInputLayout tilAlertPrice;
    protected TextInputEditText etAlertPrice;

    public static AddAlertCardFragment newInstance(long layoutId) {
        AddAlertCardFragment fragment = new AddAlertCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_LAYOUTID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_add_alert_card;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Registered before this screen and the edit screen ask for the card and its price, so the
        // answers cannot arrive before onResume registers.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
        setBottomNavigationViewVisibility(false);

        View view = getView();
        rlAddAlert = view.findViewById(R.id.rl_add_alert);
        ivCardImage = view.findViewById(R.id.iv_card_image);
        tvCardName = view.findViewById(R.id.tv_card_name);
        tvExpansionName = view.findViewById(R.id.tv_expansion_name);
        expansionIcon = view.findViewById(R.id.tv_expansion_icon);
        tvFoil = view.findViewById(R.id.tv_foil);
        tvMarketPrice = view.findViewById(R.id.tv_market_price);
        ibPrinting = view.findViewById(R.id.ib_printing);
        btnThreshold = view.findViewById(R.id.btn_threshold);
        btnSaveAlertCard = view.findViewById(R.id.btn_save_alert_card);
        tilAlertPrice = view.findViewById(R.id.til_alert_price);
        etAlertPrice = view.findViewById(R.id.et_alert_price);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());

        bounceAnimation = AnimationUtils.loadAnimation(getAppCompatActivity(), R.anim.item_animation_bounce_scale);
        // The screen starts on lower, and the button's text is the only record of the direction.
        setThreshold(false);
        btnThreshold.setOnClickListener(v -> {
            setThreshold(!isHigherSelected());
            btnThreshold.startAnimation(bounceAnimation);
        });
        ibPrinting.setOnClickListener(v -> {
            // Any printing id but 2 counts as normal, so a tap turns 1 into 2 and 2 back into 1,
            // then shows that printing's label, price and button side.
            boolean foil = alertCardModel.getFK_CardPrinting_Id() != 2;
            alertCardModel.setFK_CardPrinting_Id(foil ? 2 : 1);
            tvFoil.setText(foil ? foilText : normalText);
            showMarketPrice();
            rotateAnimation(foil);
        });
        btnSaveAlertCard.setOnClickListener(saveAlertCard);

        // The edit screen passes its alert's layout id beside the alert.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUTID)) {
            layoutId = BundleHelper.getLong(getArguments(), ARG_LAYOUTID);
            sendGetAlertCardLayoutAction(layoutId);
        }
    }

    private boolean isHigherSelected() {
        // The direction is read back from the button text, so the label strings decide it.
        return btnThreshold.getText().toString().equals(getString(R.string.higher));
    }

    /**
     * Higher shows green and lower shows red, on both the button text and the price field outline.
     */
    private void setThreshold(boolean higher) {
        int color = getResources().getColor(higher ? R.color.win_green : R.color.loss_red);
        btnThreshold.setText(higher ? R.string.higher : R.string.lower);
        btnThreshold.setTextColor(color);
        tilAlertPrice.setBoxStrokeColor(color);
    }

    /**
     * Prices are compared in hundredths. For example, 2.5 typed against a normal price of 3
     * compares 250 with 300, so lower saves 250 and higher shows the error.
     */
    private final View.OnClickListener saveAlertCard = view -> {
        // Tapping before the prices arrive does nothing.
        if (marketPrices == null) {
            return;
        }
        float enteredPrice;
        try {
            // Empty or unparsable input returns without a message, and parseFloat accepts only a
            // dot as the decimal separator.
            enteredPrice = Float.parseFloat(etAlertPrice.getText().toString()) * 100;
        } catch (NumberFormatException e) {
            return;
        }
        float marketPrice = marketPrices[alertCardModel.getFK_CardPrinting_Id() == 2 ? 1 : 0] * 100;
        boolean higher = isHigherSelected();
        // A price equal to the market price is refused in both directions.
        if (higher ? enteredPrice > marketPrice : enteredPrice < marketPrice) {
            if (higher) {
                // Rounding turns float products that land just off a whole number into the
                // intended hundredths.
                alertCardModel.setHigherThreshold(Math.round(enteredPrice));
            } else {
                alertCardModel.setLowerThreshold(Math.round(enteredPrice));
            }
            // The date is one number: year times 10000 plus month times 100 plus day. Calendar
            // months start at 0, hence the +1.
            alertCardModel.setStartDate(Integer.parseInt(String.format(Locale.US, "%d%02d%02d",
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))));
            alertCardModel.setActiveStatus(ActiveStatusEnumServiceEnum.Inactive);
            sendNewAlertCardAction(alertCardModel);
            // The screen closes right after posting; the result of the save is not awaited here.
            getAppCompatActivity().onBackPressed();
        } else {
            Snackbar.make(rlAddAlert, higher ? R.string.alert_card_lower_error : R.string.alert_card_higher_error, Snackbar.LENGTH_SHORT)
                    .setAnchorView(btnSaveAlertCard).show();
        }
    };

    private void showMarketPrice() {
        if (marketPrices != null) {
            // currentCurrency is the pattern and the simplified price fills its %s. Nothing is
            // shown until prices exist.
            tvMarketPrice.setText(String.format(currentCurrency,
                    StringHelper.simplifyNumber(marketPrices[alertCardModel.getFK_CardPrinting_Id() == 2 ? 1 : 0])));
        }
    }

    /**
     * Loads the card picture of the current layout, with the blur hash as placeholder.
     */
    protected void loadImage(String blurHash) {
        // The image is picked by layoutId, so layoutId must be set before this runs.
        ImageUtils.loadImageAsync(this, ivCardImage, UrlUtilsKt.getNormalImageUrl(layoutId), blurHash, new RequestOptions().centerInside());
    }

    /**
     * Turns the printing button over for the foil printing and back for the normal one.
     */
    protected void rotateAnimation(boolean foil) {
        ibPrinting.animate().rotationY(foil ? 180f : 0f).setDuration(300).start();
    }

    /**
     * The stored printing is overwritten with 1, so every loaded alert starts on normal. The price
     * request needs the physical card id from this layout, which is why it is posted here and not
     * in setup.
     */
    public void HandleOnAlertCardLayoutEvent(OnAlertCardLayoutEvent event) {
        alertCardLayoutModel = event.getAlertCardLayout();
        alertCardModel = alertCardLayoutModel.getAlertCard();
        alertCardModel.setFK_CardPrinting_Id(1);
        tvCardName.setText(alertCardLayoutModel.getCardName());
        tvExpansionName.setText(alertCardLayoutModel.getExpansionName());
        expansionIcon.setText(alertCardLayoutModel.getExpansionCode());
        if (alertCardLayoutModel.getPrintingLabel1() != null) {
            normalText = alertCardLayoutModel.getPrintingLabel1();
        }
        foilText = alertCardLayoutModel.getPrintingLabel2();
        loadImage(alertCardLayoutModel.getBlurHashFullCard());
        sendGetCardMarketPriceAction(alertCardModel.getFK_PhysicalCard_Id(), false);
    }

    public void HandleOnCardMarketPriceEvent(OnCardMarketPriceEvent event) {
        marketPrices = event.getCardMarketPrice();
        showMarketPrice();
        // This turns the button to match whichever printing is current when the price arrives.
        rotateAnimation(alertCardModel.getFK_CardPrinting_Id() == 2);
    }

    /**
     * Besides calling the shared handler, this updates the printing label and shows the printing
     * button only when a second label exists.
     */
    public void onEventMainThread(OnAlertCardLayoutEvent event) {
        HandleOnAlertCardLayoutEvent(event);
        tvFoil.setText(alertCardModel.getFK_CardPrinting_Id() == 2 ? foilText : normalText);
        ibPrinting.setVisibility(foilText != null ? View.VISIBLE : View.GONE);
    }

    public void onEventMainThread(OnCardMarketPriceEvent event) {
        HandleOnCardMarketPriceEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setup may already have registered the fragment, hence the check against a second
        // registration.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Answers posted while the fragment is paused do not reach it.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    /**
     * Each send method returns the posted action to the caller.
     */
    protected GetAlertCardLayoutAction sendGetAlertCardLayoutAction(long layoutId) {
        GetAlertCardLayoutAction action = new GetAlertCardLayoutAction(layoutId);
        busHelper.post(action);
        return (action);
    }

    protected GetCardMarketPriceAction sendGetCardMarketPriceAction(long physicalCardId, boolean isReverse) {
        GetCardMarketPriceAction action = new GetCardMarketPriceAction(physicalCardId, isReverse);
        busHelper.post(action);
        return (action);
    }

    protected NewAlertCardAction sendNewAlertCardAction(AlertCardModel alertCard) {
        NewAlertCardAction action = new NewAlertCardAction(alertCard);
        busHelper.post(action);
        return (action);
    }
}

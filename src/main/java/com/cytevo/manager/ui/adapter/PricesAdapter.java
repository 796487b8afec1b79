/*
 * Shows a card's prices in a RecyclerView as a price table row followed by up to two price-history
 * chart rows, one for each printing that has nonzero prices in the selected market. updateDataSet
 * stores the PriceModel and derives the row count. Binding the table row reads the market and
 * currency from ManagerPreferencesHelper, fills the table and records the column titles that chart
 * rows later pass to GraphExpandedActivity. Chart rows fetch history through CardsManager once per
 * card and market, cache it in savedGraphData and turn the last week of it into up to three lines
 * on a LineChart. The market label decides which price columns feed each table cell and each chart
 * line.
 */
package com.cytevo.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.manager.CardsManager;
import com.cytevo.manager.business.model.PriceHistoryModel;
import com.cytevo.manager.business.model.PriceModel;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.listener.GraphFinishedListener;
import com.cytevo.manager.ui.activity.GraphExpandedActivity;
import com.cytevo.manager.ui.controller.ChartValueFormatter;
import com.cytevo.manager.ui.controller.OutlineTextView;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.manager.utils.exceptions.NotRealException;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for a card's price screen. Position 0 is the price table; every later position is a
 * price-history chart. The item count is worked out when the model is set and while position 0
 * is bound.
 */
public class PricesAdapter extends RecyclerView.Adapter {

    /**
     * View type for position 0, the price table; GRAPH marks every later position.
     */
    private static final int PRICES = 0;
    private static final int GRAPH = 1;
    /**
     * Parses the date of each history entry. No locale or time zone is given, so the device
     * defaults apply to both parsing and the later day and month formatting.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Locked to US so the month in x-axis labels is an English abbreviation whatever the device
     * locale is.
     */
    private final SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMM", Locale.US);
    /**
     * Two-digit day of month. showGraph parses it back to an int, so "05" appears as 5 in the
     * label.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * Fetched price history, keyed by card and market. Both chart rows share one entry, and the
     * printing is not part of the key. Entries last as long as the adapter does.
     */
    private final HashMap<String, ArrayList<PriceHistoryModel>> savedGraphData = new HashMap<>();
    /**
     * Model behind every row. Binding reads it without null checks, so updateDataSet has to run
     * before the list binds any row.
     */
    private PriceModel price;
    /**
     * Backs getItemCount: one table row plus one chart per printing with prices, so the value lies
     * between 1 and 3.
     */
    private int horizontalItemsQuantity = 1;
    private boolean forceHorizontalItems = false;
    /**
     * Market label read from preferences on each bind. The table code compares it ignoring case,
     * while the chart switch in showGraph and the check in configLineDataSet compare it exactly.
     */
    private String currentMarket;
    /**
     * These titles and the label type are written while position 0 binds and read when a chart row
     * is tapped. A chart opened before the table ever bound sends null and empty strings.
     */
    private String LabelTitletype = null;
    private String Price1Title = "";
    private String Price2Title = "";
    private String Price3Title = "";
    /**
     * Currency format pattern from preferences. Each nonzero price is passed to String.format with
     * this pattern.
     */
    private String currentCurrency;

    /**
     * Replaces the model, works out the chart count and redraws every row.
     */
    public void updateDataSet(PriceModel price) {
        // The cache in savedGraphData is not cleared here, because its key already includes the
        // card id.
        this.price = price;
        // Computed before the notify so the adapter reports the new row count when the list
        // redraws.
        horizontalItemsQuantity = computeItemCount();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // getItemViewType yields only PRICES and GRAPH, so the null return below is reached only
        // for some other view type.
        switch (viewType) {
            case GRAPH:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_graph, parent, false);
                return new GraphViewHolder(v);

            case PRICES:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prices, parent, false);
                return new PricesViewHolder(v);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With LinearLayoutManager, child views are recycled when the RecyclerView is detached
        // from its window instead of staying attached to it.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager)recyclerView.getLayoutManager()).setRecycleChildrenOnDetach(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Both values are re-read on every bind, so a market or currency change in settings shows
        // up on the next bind. graphKey also uses currentMarket, so a new market gets its own
        // cache entry.
        this.currentCurrency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();
        this.currentMarket = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
        switch (holder.getItemViewType()) {
            case PRICES:
                final PricesViewHolder pvh = (PricesViewHolder) holder;

                // The holder's own context is used for fonts, strings, the custom tab and
                // navigation, so it has to be the hosting activity for the casts further down.
                final Context context = pvh.viewContext;

                // Reset to visible first because holders are recycled. It is hidden again below
                // when the model has no external URL.
                pvh.hyperlinkImage.setVisibility(View.VISIBLE);

                if(!StringHelper.isNullOrEmpty(price.getExternalUrl())){
                    // Tapping anywhere on the table row opens the price link in a Custom Tab. The
                    // analytics event is sent before the launch. Any failure, including the null
                    // URL thrown on purpose, is reported as a non-fatal and shown in a toast.
                    pvh.rlPrices.setOnClickListener(view -> {
                        try {
                            String url = price.getExternalUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            // NO_HISTORY keeps the tab out of the back stack, and NEW_TASK lets
                            // the launch work from a context that is not an Activity.
                            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            FirebaseAnalyticsHelper.sendEventGoToProvider(ManagerPreferencesHelper.getInstance().getMarketplaceLabel(), price.getPhysicalCardId());

                            if(url != null){
                                customTabsIntent.launchUrl(context, Uri.parse(url));
                            }else{
                                throw new Exception("No URL found");
                            }

                        } catch (Exception e) {
                            FirebaseCrashlyticsHelper.nonFatalException(new NotRealException("Failed to get URL for :: layoutId = "+price.getLayoutId()));
                            Toast.makeText(context, "Failed to open :: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    pvh.hyperlinkImage.setVisibility(View.GONE);
                }

                ///////////
                //EXPANSION
                ///////////
                if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                    pvh.tvCardExpansion.setText(price.getExpansionName());

                    if (StringHelper.isNotNullOrEmpty(price.getExpansionIcon().getIconCode())) {
                            // The glyph is the icon code drawn in a symbol font: keyrune by
                            // default, replaced by the set-icon font when isPokemon is true. Its
                            // colour follows rarity, and the shadow draws the border colour around
                            // it.
                            Typeface keyRune = ResourcesCompat.getFont(context, R.font.keyrune);
                            if(FlavorUtilsKt.isPokemon()){
                                keyRune = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                            }

                            pvh.tvCardExpansionIcon.setVisibility(View.VISIBLE);
                            pvh.tvCardExpansionIcon.setTypeface(keyRune);
                            pvh.tvCardExpansionIcon.setText(price.getExpansionIcon().getIconCode());
                            pvh.tvCardExpansionIcon.setTextColor(price.getExpansionIcon().getRarityColor());
                            pvh.tvCardExpansionIcon.setShadowLayer(4, 0, 0, price.getExpansionIcon().getBorderColor());
                    } else {
                        // INVISIBLE rather than GONE, so the icon keeps its space in the layout
                        // when there is no icon code.
                        pvh.tvCardExpansionIcon.setVisibility(View.INVISIBLE);
                    }


                } else {
                    forceHorizontalItems = true;
                    pvh.tvCardExpansionIcon.setVisibility(View.INVISIBLE);

                    // Only the expansion code is coloured. With code "ABC" and name "Core", the
                    // text is "ABC Core" and the span covers characters 0 to 3, which is the code
                    // alone.
                    Spannable wordtoSpan = new SpannableString(price.getExpansionCode() + " " + price.getExpansionName());
                    wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rarityMythic)), 0, price.getExpansionCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pvh.tvCardExpansion.setText(wordtoSpan);
                }

                ///////////
                //IMAGES
                ///////////
                ImageUtils.loadImageAsync(context, pvh.ivCardImage, UrlUtilsKt.getSmallImageUrl(price.getLayoutId()), price.getBlurHashFullCard(), new RequestOptions().centerInside());
                pvh.tvCardRarity.setText(price.getRarity());
                pvh.tvCardNumber.setText(context.getString(R.string.num_str, price.getNumberStr()));
                // Tapping the image opens the card image screen. navigateCardimage does nothing
                // when the layout id is null.
                pvh.ivCardImage.setOnClickListener(view -> navigateCardimage(context, price.getLayoutId()));

                ///////////
                //Prices
                ///////////
                horizontalItemsQuantity = 1;
                // Every view is first reset to visible because a recycled holder may still carry
                // the visibility from an earlier model. The label and price checks below hide
                // whatever does not apply.
                pvh.noPriceFound.setVisibility(View.GONE);
                pvh.llprices.setVisibility(View.VISIBLE);

                //Main Views
                pvh.tvPrice1Title.setVisibility(View.VISIBLE);
                pvh.tvPrice2Title.setVisibility(View.VISIBLE);
                pvh.tvPrice3Title.setVisibility(View.VISIBLE);
                pvh.tvType1.setVisibility(View.VISIBLE);
                pvh.tvType2.setVisibility(View.VISIBLE);
                pvh.tvPrice1.setVisibility(View.VISIBLE);
                pvh.tvPrice2.setVisibility(View.VISIBLE);
                pvh.tvPrice3.setVisibility(View.VISIBLE);
                pvh.tvPriceFoil1.setVisibility(View.VISIBLE);
                pvh.tvPriceFoil2.setVisibility(View.VISIBLE);
                pvh.tvPriceFoil3.setVisibility(View.VISIBLE);

                //Type
                boolean labelnotNull1=false;
                boolean labelnotNull2=false;
                if(this.price.getPrintingLabel1()!= null){
                    labelnotNull1=true;
                    pvh.tvType1.setText(this.price.getPrintingLabel1());
                }
                if(this.price.getPrintingLabel2()!= null){
                    labelnotNull2=true;
                    pvh.tvType2.setText(this.price.getPrintingLabel2());
                }
                if(!labelnotNull1){

                    pvh.tvType1.setVisibility(View.GONE);
                    pvh.tvPrice1.setVisibility(View.GONE);
                    pvh.tvPrice2.setVisibility(View.GONE);
                    pvh.tvPrice3.setVisibility(View.GONE);
                }
                if(!labelnotNull2){
                    pvh.tvType2.setVisibility(View.GONE);
                    pvh.tvPriceFoil1.setVisibility(View.GONE);
                    pvh.tvPriceFoil2.setVisibility(View.GONE);
                    pvh.tvPriceFoil3.setVisibility(View.GONE);
                }
                //Show No price found
                if((!labelnotNull1) && (!labelnotNull2)){
                    pvh.noPriceFound.setVisibility(View.VISIBLE);
                    pvh.tvPrice1Title.setVisibility(View.GONE);
                    pvh.tvPrice2Title.setVisibility(View.GONE);
                    pvh.tvPrice3Title.setVisibility(View.GONE);
                } else {

                    //Prices TCGplayer, CardKingdom, Mtgmint or MKM
                    String priceZero = "-";
                    String priceOne = "-";
                    String priceTwo = "-";
                    String priceThree = "-";
                    String priceFour = "-";
                    String priceFive = "-";
                    String priceSix  = "-";

                    // Each price is shortened by StringHelper.simplifyNumber before it goes into
                    // the currency pattern.
                    if(this.price.getPriceZero()!= 0){
                        priceZero = String.format(currentCurrency, StringHelper.simplifyNumber(this.price.getPriceZero()));
                    }
                    if(this.price.getPriceOne()!= 0){
                        priceOne =  String.format(currentCurrency, StringHelper.simplifyNumber(this.price.getPriceOne()));
                    }
                    if(this.price.getPriceTwo()!= 0){
                        priceTwo = String.format(currentCurrency, StringHelper.simplifyNumber(this.price.getPriceTwo()));
                    }
                    if(this.price.getPriceThree() != 0){
                        priceThree = String.format(currentCurrency, StringHelper.simplifyNumber(this.price.getPriceThree()));
                    }
                    if(this.price.getPriceFour() != 0){
                        priceFour = String.format(currentCurrency, StringHelper.simplifyNumber(this.price.getPriceFour()));
                    }
                    if(this.price.getPriceFive() != 0){
                        priceFive = String.format(currentCurrency, StringHelper.simplifyNumber(this.price.getPriceFive()));
                    }
                    if(this.price.getPriceSix() != 0){
                        priceSix = String.format(currentCurrency,StringHelper.simplifyNumber(this.price.getPriceSix()));
                    }
                    if(this.currentMarket.equalsIgnoreCase("mkm") || this.currentMarket.equalsIgnoreCase("tcgplayer") ){
                        // Low, average and trend come from columns 1, 0 and 2 for the first
                        // printing and from columns 5, 4 and 6 for the second. The chart rows read
                        // the same columns in the same order.
                        if (this.currentMarket.equalsIgnoreCase("mkm")){
                            pvh.tvPrice1Title.setText(R.string.market_low);
                            pvh.tvPrice2Title.setText(R.string.market_avg);
                            pvh.tvPrice3Title.setText(R.string.market_trend);
                            pvh.tvPrice1.setText(priceOne);
                            pvh.tvPrice2.setText(priceZero);
                            pvh.tvPrice3.setText(priceTwo);
                            pvh.tvPriceFoil1.setText(priceFive);
                            pvh.tvPriceFoil2.setText(priceFour);
                            pvh.tvPriceFoil3.setText(priceSix);
                            Price1Title = context.getString(R.string.market_low);
                            Price2Title = context.getString(R.string.market_avg);
                            Price3Title = context.getString(R.string.market_trend);
                            LabelTitletype = "mkm";
                            // Adds a chart for each printing that has any nonzero price in its
                            // three columns. If columns 0 to 2 are 0 and column 5 is 300, only the
                            // second printing adds one, so the count ends at 2.
                            if (!((this.price.getPriceZero() == 0 && this.price.getPriceOne() == 0 && this.price.getPriceTwo() == 0))) {
                                horizontalItemsQuantity++;
                            }
                            if (!((this.price.getPriceFour() == 0 && this.price.getPriceFive()== 0 && this.price.getPriceSix()== 0))) {
                                horizontalItemsQuantity++;
                            }

                        }
                        // Low, mid and market come from columns 0, 1 and 2 for the first printing
                        // and from columns 3, 4 and 5 for the second.
                        if(this.currentMarket.equalsIgnoreCase("tcgplayer") ){
                            pvh.tvPrice1Title.setText(R.string.market_low);
                            pvh.tvPrice2Title.setText(R.string.market_mid);
                            pvh.tvPrice3Title.setText(R.string.market_market);
                            pvh.tvPrice1.setText(priceZero);
                            pvh.tvPrice2.setText(priceOne);
                            pvh.tvPrice3.setText(priceTwo);
                            pvh.tvPriceFoil1.setText(priceThree);
                            pvh.tvPriceFoil2.setText(priceFour);
                            pvh.tvPriceFoil3.setText(priceFive);
                            Price1Title = context.getString(R.string.market_low);
                            Price2Title = context.getString(R.string.market_mid);
                            Price3Title = context.getString(R.string.market_market);
                            LabelTitletype = "tcgplayer";

                            if (!(this.price.getPriceZero() == 0 && this.price.getPriceOne() == 0 && this.price.getPriceTwo() == 0)) {
                                horizontalItemsQuantity++;
                            }
                            if (!(this.price.getPriceThree() == 0 && this.price.getPriceFour() == 0 && this.price.getPriceFive() == 0)) {
                                horizontalItemsQuantity++;
                            }

                        }
                        // With only one label, the no-price text replaces the table when that
                        // printing's three cells are all dashes. The label flags keep each test
                        // from firing for a printing the table does not show.
                        if(labelnotNull1 && labelnotNull2){
                        } else {
                            if(priceOne.equals("-") && priceZero.equals("-") && priceTwo.equals("-") && labelnotNull1){
                                pvh.noPriceFound.setVisibility(View.VISIBLE);
                                pvh.llprices.setVisibility(View.GONE);
                            }
                            else if(priceFive.equals("-") && priceFour.equals("-") && (this.currentMarket.equalsIgnoreCase("mkm") ? priceSix : priceThree).equals("-") && labelnotNull2){
                                pvh.noPriceFound.setVisibility(View.VISIBLE);
                                pvh.llprices.setVisibility(View.GONE);
                            }
                        }
                        // With both labels, the table is replaced only when all six cells are
                        // dashes. If either printing has a price, the whole table stays.
                        if((labelnotNull1 && labelnotNull2)){
                            if(priceOne.equals("-") && priceZero.equals("-") && priceTwo.equals("-") && priceFive.equals("-") && priceFour.equals("-") && (this.currentMarket.equalsIgnoreCase("mkm") ? priceSix : priceThree).equals("-")){
                                pvh.noPriceFound.setVisibility(View.VISIBLE);
                                pvh.llprices.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Two-column markets. Once the titles and cells are filled, the third title
                    // and the third cell of both printings are hidden.
                    if(this.currentMarket.equalsIgnoreCase("cardkingdom") || this.currentMarket.equalsIgnoreCase("mtgmint") ) {
                            // Sell and buy come from columns 0 and 1 for the first printing and
                            // from columns 2 and 3 for the second.
                            if(this.currentMarket.equalsIgnoreCase("cardkingdom") ){
                                pvh.tvPrice1Title.setText(R.string.market_sell);
                                pvh.tvPrice2Title.setText(R.string.market_buy);
                                Price1Title = context.getString(R.string.market_sell);
                                Price2Title = context.getString(R.string.market_buy);
                                Price3Title = "";
                                LabelTitletype = "cardkingdom";
                                pvh.tvPrice1.setText(priceZero);
                                pvh.tvPrice2.setText(priceOne);
                                pvh.tvPriceFoil1.setText(priceTwo);
                                pvh.tvPriceFoil2.setText(priceThree);
                            }
                            // English and Chinese come from columns 0 and 2 for the first printing
                            // and from columns 1 and 3 for the second.
                            if(this.currentMarket.equalsIgnoreCase("mtgmint") ){
                                pvh.tvPrice1Title.setText(R.string.market_english);
                                pvh.tvPrice2Title.setText(R.string.market_chinese);
                                Price1Title = context.getString(R.string.market_english);
                                Price2Title = context.getString(R.string.market_chinese);
                                Price3Title = "";
                                LabelTitletype = "mtgmint";
                                pvh.tvPrice1.setText(priceZero);
                                pvh.tvPrice2.setText(priceTwo);
                                pvh.tvPriceFoil1.setText(priceOne);
                                pvh.tvPriceFoil2.setText(priceThree);
                            }

                        pvh.tvPrice3Title.setVisibility(View.GONE);
                        pvh.tvPrice3.setVisibility(View.GONE);
                        pvh.tvPriceFoil3.setVisibility(View.GONE);
                        if(labelnotNull1 && labelnotNull2){
                        } else {
                            // Same single-label rule as in the three-column case, applied to the
                            // two cells each printing shows in this market's column order.
                            if(priceZero.equals("-") && (this.currentMarket.equalsIgnoreCase("cardkingdom") ? priceOne : priceTwo).equals("-") && labelnotNull1){
                                pvh.noPriceFound.setVisibility(View.VISIBLE);
                                pvh.llprices.setVisibility(View.GONE);
                            }
                            else if((this.currentMarket.equalsIgnoreCase("cardkingdom") ? priceTwo : priceOne).equals("-") && priceThree.equals("-") && labelnotNull2){
                                pvh.noPriceFound.setVisibility(View.VISIBLE);
                                pvh.llprices.setVisibility(View.GONE);
                            }
                        }
                        if((labelnotNull1 && labelnotNull2)){
                            // With both labels, the table is hidden only when all four columns are
                            // dashes.
                            if(priceZero.equals("-") && priceTwo.equals("-") && priceOne.equals("-") && priceThree.equals("-")){
                                pvh.noPriceFound.setVisibility(View.VISIBLE);
                                pvh.llprices.setVisibility(View.GONE);
                            }
                        }
                        // Counts charts using columns 0 and 1 for the first printing and columns 2
                        // and 3 for the second, the same groups printingHasPrices checks.
                        if (!(this.price.getPriceZero() == 0 && this.price.getPriceOne() == 0 )) {
                            horizontalItemsQuantity++;
                        }
                        if (!(this.price.getPriceTwo() == 0 && this.price.getPriceThree() == 0)) {
                            horizontalItemsQuantity++;
                        }
                    }
                }
                break;

            case GRAPH:
                final GraphViewHolder gvh = (GraphViewHolder) holder;
                final Context viewContext = gvh.viewContext;

                // True when this row charts the first printing's columns. showGraph uses it to
                // pick which price columns become lines.
                boolean actualMarketLine1 = true;
                String printingLabel = "";
                // Position 1 charts printing 1 when it has prices. If printing 1 has no label, it
                // charts printing 2 and reads printing 2's columns. Position 2 and beyond, or
                // position 1 when printing 1 has no prices, charts printing 2.
                if (position == 1 && printingHasPrices(currentMarket, true)) {
                    if(this.price.getPrintingLabel1() != null){
                        printingLabel = this.price.getPrintingLabel1();
                    } else {
                        if (this.price.getPrintingLabel2() != null) {
                            printingLabel = this.price.getPrintingLabel2();
                        }
                        actualMarketLine1 = false;
                    }
                } else {
                    actualMarketLine1 = false;
                    if(this.price.getPrintingLabel2() != null){
                        printingLabel = this.price.getPrintingLabel2();
                    }
                }
                // The label shown here is also the cardType extra sent when the chart is opened
                // full screen.
                gvh.tvType.setText(printingLabel);

                // Only when isMTG is true does the chart row show the set icon code, with rarity
                // colour and border shadow. In every other flavor the icon view is hidden.
                if (FlavorUtilsKt.isMTG()) {
                    gvh.expansionIcon.setText(price.getExpansionIcon().getIconCode());
                    gvh.expansionIcon.setTextColor(price.getExpansionIcon().getRarityColor());
                    gvh.expansionIcon.setShadowLayer(4, 0, 0, price.getExpansionIcon().getBorderColor());

                } else {
                    gvh.expansionIcon.setVisibility(View.GONE);
                }
                // The chart is drawn only when price charts are enabled in preferences. Otherwise
                // a placeholder image and an upgrade button take its place.
                if (ManagerPreferencesHelper.getInstance().isPriceChartEnabled()) {
                    gvh.ivDummy.setVisibility(View.GONE);
                    // Draws from the cache or starts a fetch. The progress bar stays visible until
                    // showGraph or the error handler hides it.
                    gvh.populateGraph(viewContext, actualMarketLine1);

                    // Copied into a final local so the click lambda sends the label this row
                    // displays.
                    final String cardType = printingLabel;
                    // The whole chart area opens GraphExpandedActivity with the cached history,
                    // the column titles and the market and currency values this adapter last read.
                    gvh.rlGraph.setOnClickListener(view -> {
                        Intent intent = new Intent(viewContext, GraphExpandedActivity.class);
                        // Sends the cached history for this card and market. If the fetch has
                        // not finished yet, this extra is null.
                        intent.putExtra("graphArray", savedGraphData.get(graphKey()));
                        intent.putExtra("cardType", cardType);
                        intent.putExtra("cardName", price.getCardName());
                        intent.putExtra("currentMarket", currentMarket);
                        intent.putExtra("currency", currentCurrency);
                        intent.putExtra("Price1Title",Price1Title);
                        intent.putExtra("Price2Title",Price2Title);
                        intent.putExtra("Price3Title",Price3Title);
                        intent.putExtra("LabelTitletype",LabelTitletype);
                        // The icon extras are sent only when isMTG is true, the same case in which
                        // the row shows the icon.
                        if(FlavorUtilsKt.isMTG()) {
                            intent.putExtra("ExpansionIconCode",price.getExpansionIcon().getIconCode());
                            intent.putExtra("ExpansionIconRarityColor",price.getExpansionIcon().getRarityColor());
                            intent.putExtra("ExpansionIconBordercolor",price.getExpansionIcon().getBorderColor());
                        }
                        viewContext.startActivity(intent);
                    });
                } else {
                    // The button text depends on whether the free trial has already been used. The
                    // click opens the subscription screen and needs the view context to be an
                    // AppCompatActivity.
                    if (ManagerPreferencesHelper.getInstance().getUsedPremiumTrial()) {
                        gvh.btnUnlockPrices.setText(R.string.get_premium);
                    } else {
                        gvh.btnUnlockPrices.setText(R.string.try_premium_free);
                    }
                    gvh.btnUnlockPrices.setVisibility(View.VISIBLE);
                    gvh.btnUnlockPrices.setOnClickListener(v -> NavigationHelper.getInstance().navigateToPreSubscriptionFragment((AppCompatActivity) viewContext));

                    // The placeholder image stands in for the chart, and the progress bar is
                    // hidden because no fetch is started.
                    gvh.ivDummy.setVisibility(View.VISIBLE);
                    gvh.progressBar.setVisibility(View.GONE);

                }
                break;
        }
    }

    private void navigateCardimage(Context context, Long layoutId) {
        // Null layout ids are ignored. The cast requires the context to be an AppCompatActivity.
        if (layoutId != null) {
            NavigationHelper.getInstance().navigateToCardImageFragment((AppCompatActivity) context, NavigationHelperBase.NavigationMode.Add, layoutId);
        }
    }

    /**
     * This value is set when the model is replaced and again when position 0 binds.
     */
    @Override
    public int getItemCount() {
        return horizontalItemsQuantity;
    }

    private int computeItemCount() {
        // With no model, or with no printing label, there is only the table row. Example: both
        // labels set, first group nonzero and second group all zero gives 1 + 1 + 0 = 2.
        if (price == null || (price.getPrintingLabel1() == null && price.getPrintingLabel2() == null)) {
            return 1;
        }
        // Read from preferences here because currentMarket is filled only when a row binds.
        String market = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
        return 1 + (printingHasPrices(market, true) ? 1 : 0) + (printingHasPrices(market, false) ? 1 : 0);
    }

    /**
     * Tells whether one printing has any nonzero price in its column group for the market; first
     * selects printing 1's group, otherwise printing 2's. Labels are compared ignoring case, and
     * an unknown label returns false, so it gets no chart rows.
     */
    private boolean printingHasPrices(String market, boolean first) {
        if (market.equalsIgnoreCase("mkm")) {
            return first ? !(price.getPriceZero() == 0 && price.getPriceOne() == 0 && price.getPriceTwo() == 0)
                    : !(price.getPriceFour() == 0 && price.getPriceFive() == 0 && price.getPriceSix() == 0);
        }
        if (market.equalsIgnoreCase("tcgplayer")) {
            return first ? !(price.getPriceZero() == 0 && price.getPriceOne() == 0 && price.getPriceTwo() == 0)
                    : !(price.getPriceThree() == 0 && price.getPriceFour() == 0 && price.getPriceFive() == 0);
        }
        if (market.equalsIgnoreCase("cardkingdom") || market.equalsIgnoreCase("mtgmint")) {
            // Two-column markets split the four columns into 0 and 1 for the first printing and 2
            // and 3 for the second.
            return first ? !(price.getPriceZero() == 0 && price.getPriceOne() == 0)
                    : !(price.getPriceTwo() == 0 && price.getPriceThree() == 0);
        }
        return false;
    }

    /**
     * Cache key made of card id and market, so card 42 under market label "abc" gives "42:abc".
     * Both chart rows of a card share this key.
     */
    private String graphKey() {
        return price.getPhysicalCardId() + ":" + currentMarket;
    }

    /**
     * Linear search for the first column name equal to target. With columns ["price0", "price1",
     * "price2"] and target "price2" it returns 2, and it returns -1 when the name is absent.
     */
    private int getColumnName(List<String> colPrices, String target) {
        int ret = -1;
        for (int i = 0; i < colPrices.size(); i++) {
            if (target.equals(colPrices.get(i))) {
                return i;
            }
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and any negative position map to the table; every other position is a chart.
        if (position<=0) {
            return PRICES;
        }
        return GRAPH;
    }

    /**
     * Holds the table row's views, looked up once when the holder is created so binding can reuse
     * them.
     */
    private class PricesViewHolder extends RecyclerView.ViewHolder {
        private Context viewContext;
        private TextView tvPrice1Title, tvPrice2Title, tvPrice3Title, tvCardExpansion, tvCardRarity, tvCardNumber, tvPrice1, tvPrice2, tvPrice3, tvPriceFoil1, tvPriceFoil2, tvPriceFoil3;
        private TextView tvType1,tvType2;
        private TextView noPriceFound;
        private LinearLayout llprices;

        private ImageView ivCardImage, hyperlinkImage;

        private LinearLayout llPrice3;

        private RelativeLayout rlPrices;

        private OutlineTextView tvCardExpansionIcon;

        private PricesViewHolder(View itemView) {
            super(itemView);
            // Keeps the inflated view's context for use during binding.
            viewContext = itemView.getContext();
            hyperlinkImage = itemView.findViewById(R.id.hyperlink);
            ivCardImage = itemView.findViewById(R.id.iv_card_image);
            tvPrice1Title = itemView.findViewById(R.id.price1_title);
            tvPrice2Title = itemView.findViewById(R.id.price2_title);
            tvPrice3Title = itemView.findViewById(R.id.price3_title);
            rlPrices = itemView.findViewById(R.id.rl_parent);
            tvCardExpansion = itemView.findViewById(R.id.card_expansion);
            tvCardExpansionIcon = itemView.findViewById(R.id.tv_card_expansion_icon);
            llPrice3 = itemView.findViewById(R.id.linearLayout_price_3);
            tvCardRarity = itemView.findViewById(R.id.tv_card_rarity);
            tvCardNumber = itemView.findViewById(R.id.tv_cardnumber);

            tvPrice1 = itemView.findViewById(R.id.price1);
            tvPriceFoil1 = itemView.findViewById(R.id.price_foil_1);
            tvPrice2 = itemView.findViewById(R.id.price2);
            tvPriceFoil2 = itemView.findViewById(R.id.price_foil_2);
            tvPrice3 = itemView.findViewById(R.id.price3);
            tvPriceFoil3 = itemView.findViewById(R.id.price_foil_3);
            tvType1 = itemView.findViewById(R.id.type_1);
            tvType2 = itemView.findViewById(R.id.type_2);
            noPriceFound = itemView.findViewById(R.id.no_price);
            llprices = itemView.findViewById(R.id.ll_global);
        }
    }

    /**
     * Holds one chart row's views and draws its chart. It reads the adapter's price, currentMarket
     * and savedGraphData directly instead of taking copies.
     */
    private class GraphViewHolder extends RecyclerView.ViewHolder {
        private Context viewContext;
        private RelativeLayout rlGraph;
        private TextView tvType;
        private ProgressBar progressBar;
        private MaterialButton btnUnlockPrices;
        private LineChart lineChart;
        private TextView tv_cardpriceerror;
        private ImageView ivDummy;
        private OutlineTextView expansionIcon;

        private GraphViewHolder(View itemView) {
            super(itemView);
            viewContext = itemView.getContext();

            expansionIcon = itemView.findViewById(R.id.tv_card_expansion_icon);
            tvType = itemView.findViewById(R.id.graph_card_type);
            rlGraph = itemView.findViewById(R.id.graph_layout_main);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_cardpriceerror = itemView.findViewById(R.id.tv_cardpriceerror);
            ivDummy = itemView.findViewById(R.id.iv_dummy);
            btnUnlockPrices = itemView.findViewById(R.id.button_unlock_price_history);


            // Chart style: no legend, description, grid or axis lines, no y-axis labels and no
            // touch. The x labels sit at the bottom in white, with exactly 6 labels forced across
            // the axis.
            lineChart = itemView.findViewById(R.id.line_chart);
            lineChart.getLegend().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.getXAxis().setDrawGridLines(false);
            lineChart.getXAxis().setDrawAxisLine(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.getAxisLeft().setDrawAxisLine(false);
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisRight().setDrawAxisLine(false);
            lineChart.setTouchEnabled(false);
            lineChart.getAxisLeft().setDrawLabels(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getXAxis().setTextColor(Color.WHITE);
            lineChart.setNoDataTextColor(ContextCompat.getColor(lineChart.getContext(), R.color.colorAccent));
            lineChart.getXAxis().setLabelCount(6, true);
        }

        /**
         * Uses the cached history for this card and market if there is one, otherwise fetches it
         * for the current market. Two rows bound before the first reply both fetch, because the key
         * is stored only when a reply arrives.
         */
        private void populateGraph(Context context, final boolean actualMarketLine1) {
            // The key is taken once so the reply is stored under the card and market that were
            // current when the fetch started.
            final String key = graphKey();
            if (!savedGraphData.containsKey(key)) {
                // The reply may arrive on another thread, so both callbacks move to the UI thread.
                // This requires the context to be an Activity.
                CardsManager.getInstance().getPriceHistoryChart(price.getPhysicalCardId(), currentMarket, new GraphFinishedListener() {
                    @Override
                    public void onFinished(ArrayList<PriceHistoryModel> graphData) {
                        ((Activity) context).runOnUiThread(() -> {
                            // Cached before drawing so later binds for the same card and market
                            // skip the fetch.
                            savedGraphData.put(key, graphData);
                            showGraph(context, graphData, actualMarketLine1);
                        });
                    }

                    @Override
                    public void onError() {
                        ((Activity) context).runOnUiThread(() -> {
                            // Nothing is cached on error, so the next bind of a chart row fetches
                            // again.
                            progressBar.setVisibility(View.GONE);
                            tv_cardpriceerror.setVisibility(View.VISIBLE);
                        });
                    }
                });
            } else {
                // A cache hit draws at once, with no fetch and no callback.
                showGraph(context, savedGraphData.get(key), actualMarketLine1);
            }
        }

        private void showGraph(Context context, ArrayList<PriceHistoryModel> data, boolean actualMarketLine1) {
            // The cutoff is the current time minus six days, and only entries strictly after it
            // are charted. An entry exactly six days old to the millisecond is dropped, while one
            // a minute newer is kept.
            Calendar maxDateCal = Calendar.getInstance();
            maxDateCal.setTime(new Date());
            maxDateCal.add(Calendar.DAY_OF_YEAR, -6);

            Date maxDate = maxDateCal.getTime();
            List<Entry> entriesLine1 = new ArrayList<>();
            List<Entry> entriesLine2 = new ArrayList<>();
            List<Entry> entriesLine3 = new ArrayList<>();

            ArrayList<String> xValues = new ArrayList<>();

            // x index of the next point. It advances only for kept dates, so xValues and the
            // entries share positions even when a price is missing.
            int i = 0;
            for (int index = 0; index < data.size(); index++) {
                try {
                    Date tempDate = dateFormat.parse(data.get(index).getDate());

                    // Graph should only show current week day values
                    if (tempDate.after(maxDate)) {
                        // The label is the day without its leading zero, a space and the month
                        // abbreviation passed through getPascalCaseName, so day "05" gives 5
                        // followed by the month.
                        int dayOfMonth = Integer.parseInt(dayFormat.format(tempDate));
                        if (dayOfMonth == 0) {
                            dayOfMonth = 1;
                        }
                        xValues.add(dayOfMonth + " " + StringHelper.getPascalCaseName(monthNameFormat.format(tempDate)));

                        // Each line reads a named column from the entry, casts it to float and
                        // divides by 100, so a stored 1234 plots as 12.34. The plotted columns
                        // follow the order of the table's price cells for the same printing.
                        switch (currentMarket) {
                            case "mkm":
                                if (actualMarketLine1) {
                                    try {
                                    // A null price makes the unboxing throw. Points already added
                                    // for this date stay, so the lines can end up with different
                                    // lengths.
                                    entriesLine1.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price1"))/100));
                                    entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price0"))/100));
                                    entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price2"))/100));
                                }catch (NullPointerException e) {
                                    // missing price, point skipped
                                }
                                } else {
                                    try {
                                    entriesLine1.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price5"))/100));
                                    entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price4"))/100));
                                    entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price6"))/100));
                                }catch (NullPointerException e) {
                                    FirebaseCrashlyticsHelper.nonFatalException(e);
                                    System.out.println("setKnownChips");
                                }
                                }
                                break;

                            case "tcgplayer":
                                if (actualMarketLine1){
                                    try {
                                        entriesLine1.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price0"))/100));
                                        entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price1"))/100));
                                        entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price2"))/100));
                                    }catch (NullPointerException e) {
                                        // missing price, point skipped
                                    }
                                } else {
                                    try {
                                        entriesLine1.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price3"))/100));
                                        entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price4"))/100));
                                        entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price5"))/100));
                                    }catch (NullPointerException e) {
                                        FirebaseCrashlyticsHelper.nonFatalException(e);
                                        System.out.println("setKnownChips");
                                    }
                                }
                                break;
                            case "cardkingdom":
                                if (actualMarketLine1){
                                    try {
                                        entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price0"))/100));
                                        entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price1"))/100));
                                    }catch (NullPointerException e) {
                                        // missing price, point skipped
                                    }
                                } else {
                                    try {
                                         entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price2"))/100));
                                         entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price3"))/100));
                                    }catch (NullPointerException e) {
                                        FirebaseCrashlyticsHelper.nonFatalException(e);
                                        System.out.println("setKnownChips");
                                    }
                                }
                                break;
                            case "mtgmint":
                                if (actualMarketLine1){
                                    try {
                                        entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price0"))/100));
                                        entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price2"))/100));
                                    }catch (NullPointerException e) {
                                        // missing price, point skipped
                                    }
                                } else {
                                    try {
                                        entriesLine2.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price1"))/100));
                                        entriesLine3.add(new Entry(i, (float) data.get(index).getPrices().get(getColumnName(data.get(index).getColumnPrices(), "price3"))/100));
                                    }catch (NullPointerException e) {
                                        FirebaseCrashlyticsHelper.nonFatalException(e);
                                        System.out.println("setKnownChips");
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // Incremented after the switch, so a date whose prices all failed still
                        // uses up an x position and a label.
                        i++;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                }
            }
            // Maps each x value back to its label. Positions without a label, such as those past
            // the end, show an empty string.
            lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    try {
                        return xValues.get((int) value);
                    } catch (IndexOutOfBoundsException e) {
                        return "";
                    }
                }
            });

            // Runs for both cached and fetched data, so the chart is always rebuilt from the lists
            // built here.
            configLineDataSet(context, entriesLine1, entriesLine2, entriesLine3);
        }

        /**
         * Adds only non-empty lines to the chart and colours them green, blue and red, then shows
         * the chart in place of the progress bar.
         */
        private void configLineDataSet(Context context, List<Entry> entriesLine1, List<Entry> entriesLine2, List<Entry> entriesline3) {
            LineDataSet lineDataSet1 = new LineDataSet(entriesLine1, "");
            LineDataSet lineDataSet2 = new LineDataSet(entriesLine2, "");
            LineDataSet lineDataSet3 = new LineDataSet(entriesline3, "");
            LineData lineData = new LineData();

            // Empty data sets are left out. When all three are empty, the chart receives an empty
            // LineData.
            if (!entriesLine1.isEmpty()) {
                lineData.addDataSet(lineDataSet1);
            }
            if (!entriesLine2.isEmpty())
                lineData.addDataSet(lineDataSet2);
            if (!entriesline3.isEmpty())
                lineData.addDataSet(lineDataSet3);


            // ChartValueFormatter formats the value labels drawn on every line.
            lineData.setValueFormatter(new ChartValueFormatter());
            if (!(currentMarket.equals("cardkingdom") || currentMarket.equals("mtgmint"))) {

            lineDataSet1.setLineWidth(1.2f);
            lineDataSet1.setValueTextColor(context.getResources().getColor(R.color.market_green));
            lineDataSet1.setValueTextSize(9f);
            lineDataSet1.setColor(context.getResources().getColor(R.color.market_green));
            lineDataSet1.setCircleColor(context.getResources().getColor(R.color.market_green));
            lineDataSet1.setCircleHoleColor(context.getResources().getColor(R.color.market_green));
            }
            lineDataSet2.setLineWidth(1.2f);
            lineDataSet2.setValueTextColor(context.getResources().getColor(R.color.market_blue));
            lineDataSet2.setValueTextSize(9f);
            lineDataSet2.setColor(context.getResources().getColor(R.color.market_blue));
            lineDataSet2.setCircleColor(context.getResources().getColor(R.color.market_blue));
            lineDataSet2.setCircleHoleColor(context.getResources().getColor(R.color.market_blue));

            lineDataSet3.setLineWidth(1.2f);
            lineDataSet3.setValueTextColor(context.getResources().getColor(R.color.market_red));
            lineDataSet3.setValueTextSize(9f);
            lineDataSet3.setColor(context.getResources().getColor(R.color.market_red));
            lineDataSet3.setCircleColor(context.getResources().getColor(R.color.market_red));
            lineDataSet3.setCircleHoleColor(context.getResources().getColor(R.color.market_red));

            // Replaces any earlier data, so a recycled holder shows only the current card's lines.
            lineChart.setData(lineData);

            // Hides the spinner that was left visible while a fetch was pending.
            progressBar.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);

            // Redraws the chart with the new data and the x-axis formatter.
            lineChart.invalidate();
        }
    }

}

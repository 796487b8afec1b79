/*
 * Renders trade-list cards as either list rows or grid cells, picking the layout for every row
 * from one stored preference: view type 5 builds a TradeListViewHolder and type 6 a
 * TradeGridViewHolder. Both holder kinds are inner classes, so they read and write the adapter's
 * shared state: the currency format, the marketplace label, the price-visibility flag, and the
 * selection kept as parallel lists of friendly ids and models plus the hideSelection flag. Every
 * selection toggle calls notifyDataSetChanged, so all visible rows rebind and redraw their
 * selection marks together. Quantity changes and deletes leave the holders as actions posted on
 * the bus, and other buttons open screens through the navigation helper.
 */
package com.cytevo.manager.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.DeleteTradeCardsAction;
import com.cytevo.manager.business.action.UpdateFolderCardTradeQuantityAction;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.helper.PriceHelper;
import com.cytevo.manager.ui.adapter.generated.TradeListAdapterGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.TradeGridViewHolderGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.TradeListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListWrapper;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.TradelistGridOptionsBottomSheetDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Before any holder can be built, setup must have run, because it registers the builders for the
 * types that getItemViewType returns.
 */
public class TradeListAdapter extends TradeListAdapterGenerated {

    private static final String TAG = TradeListAdapter.class.getSimpleName();
    /**
     * Kept so that hideOrShowPrices can persist the toggle without needing a view.
     */
    private Context mContext;
    /**
     * Written by the list holder's navigateCardimage just before it navigates. It is held at
     * adapter level, so it keeps the layout id of the last card whose image was opened.
     */
    private Long layoutId;
    /**
     * Read on every bind by both holder kinds. Its first value comes from preferences, defaulting
     * to true, and only hideOrShowPrices flips it after that.
     */
    private boolean isShowingPrices;

    /**
     * Used as the pattern in String.format with one simplified number as the argument, so it must
     * hold exactly one specifier that fits that value.
     */
    private String currentCurrency;
    /**
     * Compared case-insensitively against "mkm", "tcgplayer", "cardkingdom" and "mtgmint" to
     * choose the price columns. Any other label sets no price titles or price texts at all.
     */
    private String marketplace;
    /**
     * Friendly ids of the selected cards. Membership decides whether a row shows its checkmark.
     * Emptiness decides whether a tap opens the card or toggles selection, and whether swiping is
     * allowed.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Models kept in the same order as selectedList. Each toggle adds to or removes from both
     * lists at once, so getSelectedItem returns the model that was selected first.
     */
    private List<FolderCardLayoutModel> selectedModelList = new ArrayList<>();
    /**
     * While true, checkmarks stay hidden even for ids that are still in selectedList.
     * resetSelectList sets it to true, and any tap or long press sets it back to false.
     */
    private boolean hideSelection;

    private int lastPosition = -1;

    /**
     * Currency, marketplace and price visibility are read only here, so a later change to the
     * marketplace preference takes effect only in a new adapter.
     */
    public TradeListAdapter(Context context) {
        mContext = context;

        isShowingPrices = PreferencesHelper.getPreferences(context.getApplicationContext(), Constants.TRADELIST_SHOW_PRICES, true);

        currentCurrency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();
        marketplace = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
    }

    @Override
    public int getItemViewType(int position) {
        // Read on every call, so all positions share one type. Changing the preference and then
        // notifying the adapter rebuilds every row in the other layout.
        String cardLayout = ManagerPreferencesHelper.getInstance().getTradelistCardLayout();

        // 6 = grid view holder, 5 = list view holder
        if (cardLayout.equals("inventoryCardLayoutGrid")) {
            return 6;
        } else if (cardLayout.equals("inventoryCardLayoutList")) {
            return 5;
        } else {
            // Any other stored value yields 0, a type for which setup registers no builder.
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The cast relies on the data set holding list wrappers while the preference is list, and
        // grid wrappers while it is grid. A mismatch throws ClassCastException.
        if (getItemViewType(position) == 5) {
            InventoryCardListWrapper inventoryCardListWrapper = (InventoryCardListWrapper) getDataSet().get(position);
            // When the friendly id is null the id comes from the model's identity, so the same row
            // keeps its id between calls. Rows with an id always map to its hashCode, and two
            // distinct ids can still share a hash.
            return inventoryCardListWrapper.obj.getFolderCardFriendlyId() != null ? inventoryCardListWrapper.obj.getFolderCardFriendlyId().hashCode() : System.identityHashCode(inventoryCardListWrapper.obj);
        } else if (getItemViewType(position) == 6) {
            // Grid ids follow the same rule as list ids: the friendly id's hashCode, or the
            // model's identity hash when that id is null.
            InventoryCardGridWrapper inventoryCardGridWrapper = (InventoryCardGridWrapper) getDataSet().get(position);
            return inventoryCardGridWrapper.obj.getFolderCardFriendlyId() != null ? inventoryCardGridWrapper.obj.getFolderCardFriendlyId().hashCode() : System.identityHashCode(inventoryCardGridWrapper.obj);
        } else {
            // Positions whose type is neither list nor grid all report id 0.
            return 0;
        }
    }

    @Override
    protected void setup() {
        // Each builder captures this adapter, so every holder it creates shares the adapter's
        // selection lists and settings.
        tradeListBuilder = viewGroup -> new TradeListViewHolder(viewGroup);
        tradeGridBuilder = viewGroup -> new TradeGridViewHolder(viewGroup);

        ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
        viewHolderFactory.registerViewHolderBuilder(5, tradeListBuilder);
        viewHolderFactory.registerViewHolderBuilder(6, tradeGridBuilder);

        setViewHolderFactory(viewHolderFactory);

        // Installs the item type check from the generated base, so the registered types are the
        // ones applied to the data set.
        setItemTypeCheck(getItemTypeCheck());
    }

    /**
     * Flips the flag, persists it, then rebinds every row so price panels appear or disappear. It
     * returns the new state, so starting from true the first call returns false and the second
     * returns true.
     */
    public boolean hideOrShowPrices() {
        isShowingPrices = !isShowingPrices;

        PreferencesHelper.setPreferences(mContext, Constants.TRADELIST_SHOW_PRICES, isShowingPrices);
        notifyDataSetChanged();

        return isShowingPrices;
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderBase holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on a row as it leaves the window, so that a recycled
        // view does not resume a fade when it is attached again.
        holder.itemView.clearAnimation();
    }


    /**
     * Returns the live list itself, so later toggles show through it. resetSelectList clears the
     * list before replacing it, so a reference taken earlier ends up empty.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    /**
     * Returns the model selected first, or null when nothing is selected.
     */
    public FolderCardLayoutModel getSelectedItem() {
        return selectedModelList.isEmpty() ? null : selectedModelList.get(0);
    }

    /**
     * Clears both lists, then swaps in fresh ones and sets hideSelection, so the full rebind that
     * follows hides every checkmark.
     */
    public void resetSelectList() {
        if (selectedList != null) {
            selectedList.clear();
        }
        selectedList = new ArrayList<>();

        if (selectedModelList != null) {
            selectedModelList.clear();
        }
        selectedModelList = new ArrayList<>();

        hideSelection = true;
        notifyDataSetChanged();

    }

    /**
     * A list row with a swipe-out panel of trade actions, price rows for two printings, and
     * selection marks driven by the adapter's lists.
     */
    class TradeListViewHolder extends TradeListViewHolderGenerated {

        private static final String TAG = "InventoryCardListViewHolder";

        private ConstraintLayout constraintLayout;

        private View backgroundView;
        private ImageView ivCardImage;
        private ImageView ivLanguage;
        private ImageView ivCondition;
        private ImageView ivPrinting;
        private ImageView ivSelectedItem;

        private TextView tvCardName;
        private TextView tvInvestedValue;
        private TextView tvCardType;
        private TextView tvDateBought;
        private TextView tvCardQuantity;
        private TextView tvCardEdition;
        private TextView tvPrice1;
        private TextView tvPrice1Title;
        private TextView tvPrice2;
        private TextView tvPrice2Title;
        private TextView tvPrice3;
        private TextView tvPrice3Title;
        private TextView tvType1;
        private TextView tvType2;
        private TextView tvPriceFoil1;
        private TextView tvPriceFoil2;
        private TextView tvPriceFoil3;
        private TextView tvEditionCode;
        private TextView tvRarityCode;

        private TextView tvWinValue;
        private TextView tvWinPercentage;

        private TextView tvTrade;

        private TextView noPriceFound;

        private LinearLayout llprices;

        private SwipeLayout swipeLayout;
        private TextView tv_folder_name;
        private LinearLayout LL_foldername;

        /**
         * Replaced on every bind. The click listeners read it when a click happens, so they always
         * act on the card bound at that moment.
         */
        private InventoryCardListWrapper inventoryCardListWrapper;
        private ImageButton ibPlus;
        private ImageButton ibMinus;
        private ImageButton ibDelete;
        private ImageButton ibSoldCard;
        private ImageButton ibGoToFolder;

        private CardView cardTrade;
        private CardView cardView;
        private ImageView itemSelected;
        private ImageView itemNotSelected;

        public TradeListViewHolder(ViewGroup parent) {
            super(parent);

            // Stored for resources and fonts, and cast to AppCompatActivity for dialogs and
            // navigation, so the list must sit inside such an activity.
            context = parent.getContext();
        }

        /**
         * A single listener serves all five swipe-panel buttons and dispatches on the clicked
         * view's id. It is created once per holder and attached again on each bind.
         */
        private final View.OnClickListener cardOptionsListener = v -> {
            switch (v.getId()) {
                case R.id.ib_plus:
                    // Raises the trade count only while count plus one does not exceed the owned
                    // quantity. With quantity 3 and trade 2 the count becomes 3; at trade 3 the
                    // test is 3 >= 4, which fails, so nothing happens. The model is changed in
                    // place, and the new count is posted with the friendly id.
                    if (inventoryCardListWrapper.getValue().getQuantity() >= inventoryCardListWrapper.getValue().getTradeQuantity() + 1) {
                        inventoryCardListWrapper.getValue().setTradeQuantity(inventoryCardListWrapper.getValue().getTradeQuantity() + 1);
                        tvTrade.setText(String.valueOf(inventoryCardListWrapper.getValue().getTradeQuantity()));
                        setButtonsState();
                        BusHelper.getInstance().post(new UpdateFolderCardTradeQuantityAction(inventoryCardListWrapper.getValue().getFolderCardFriendlyId(), inventoryCardListWrapper.getValue().getTradeQuantity()));
                    }
                    break;
                case R.id.ib_minus:
                    // Lowers the count only while it is above 1, so this button never brings it to
                    // zero. Taking a card off the list goes through delete instead.
                    if (inventoryCardListWrapper.getValue().getTradeQuantity() > 1) {
                        inventoryCardListWrapper.getValue().setTradeQuantity(inventoryCardListWrapper.getValue().getTradeQuantity() - 1);
                        tvTrade.setText(String.valueOf(inventoryCardListWrapper.getValue().getTradeQuantity()));
                        setButtonsState();
                        BusHelper.getInstance().post(new UpdateFolderCardTradeQuantityAction(inventoryCardListWrapper.getValue().getFolderCardFriendlyId(), inventoryCardListWrapper.getValue().getTradeQuantity()));
                    }
                    break;
                case R.id.ib_delete:
                    // Asks for confirmation first. Only the positive button posts the delete,
                    // wrapping this card's single friendly id in a list. Both buttons dismiss the
                    // dialog.
                    DialogHelper.showAlertDialog((AppCompatActivity) context,
                            R.string.warning,
                            R.string.delete_warning_tradelist,
                            R.string.remove,
                            R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    List<String> folderId = new ArrayList<>();
                                    folderId.add(inventoryCardListWrapper.getValue().getFolderCardFriendlyId());

                                    BusHelper.getInstance().post(new DeleteTradeCardsAction(folderId));
                                    dialogInterface.dismiss();
                                }
                            },
                            (dialogInterface, i) -> dialogInterface.dismiss(),
                            R.style.AlertDialogTheme);

                    break;

                case R.id.ib_sold_card:
                    // Opens the sold-card form with this card's layout id and friendly id.
                    NavigationHelper.getInstance().navigateToAddSoldCardFromFolderFragment((AppCompatActivity) context, inventoryCardListWrapper.getValue().getLayoutId(), inventoryCardListWrapper.getValue().getFolderCardFriendlyId());
                    break;

                case R.id.ib_go_to_folder:
                    // Navigates only when a folder layout model is present; without one the button
                    // does nothing.
                    if (inventoryCardListWrapper.getValue().getFolderLayoutModel() != null) {
                        NavigationHelper.getInstance().navigateToFolderListFromTradeListFragment((AppCompatActivity) context, inventoryCardListWrapper.getValue().getFolderLayoutModel(), inventoryCardListWrapper.getValue());
                    }
                    break;
            }

        };

        @Override
        public void findViews() {
            constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_card_list_layout);
            backgroundView = itemView.findViewById(R.id.iv_selected_item_background);
            ivCardImage = (ImageView) itemView.findViewById(R.id.iv_card_image);
            ivLanguage = (ImageView) itemView.findViewById(R.id.iv_language);
            ivCondition = (ImageView) itemView.findViewById(R.id.iv_condition);
            ivPrinting = (ImageView) itemView.findViewById(R.id.iv_printing);
            ivSelectedItem = (ImageView) itemView.findViewById(R.id.iv_selected_item);

            tvCardName = (TextView) itemView.findViewById(R.id.tv_card_name);
            tvInvestedValue = (TextView) itemView.findViewById(R.id.tv_invested_value);
            tvCardType = (TextView) itemView.findViewById(R.id.tv_card_type);
            tvDateBought = (TextView) itemView.findViewById(R.id.tv_date_bought);
            cardView = (CardView) itemView.findViewById(R.id.cardview_card_list_layout);

            tvCardQuantity = (TextView) itemView.findViewById(R.id.tv_card_quantity);
            tvCardEdition = (TextView) itemView.findViewById(R.id.tv_card_edition);

            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
            // Registers the right-hand panel as the drag target, so swiping the row left reveals
            // the trade buttons.
            swipeLayout.addDrag(
                    SwipeLayout.DragEdge.Right,
                    itemView.findViewById(R.id.swipe_layout_right));

            ibPlus = (ImageButton) itemView.findViewById(R.id.ib_plus);
            ibMinus = (ImageButton) itemView.findViewById(R.id.ib_minus);
            ibDelete = (ImageButton) itemView.findViewById(R.id.ib_delete);
            ibSoldCard = (ImageButton) itemView.findViewById(R.id.ib_sold_card);
            ibGoToFolder = (ImageButton) itemView.findViewById(R.id.ib_go_to_folder);

            llprices = (LinearLayout) itemView.findViewById(R.id.ll_global);
            tvPrice1 = (TextView) itemView.findViewById(R.id.price1);
            tvPriceFoil1 = (TextView) itemView.findViewById(R.id.price_foil_1);

            tvPrice2 = (TextView) itemView.findViewById(R.id.price2);
            tvPriceFoil2 = (TextView) itemView.findViewById(R.id.price_foil_2);

            tvPrice3 = (TextView) itemView.findViewById(R.id.price3);
            tvPriceFoil3 = (TextView) itemView.findViewById(R.id.price_foil_3);

            tvType1 = (TextView) itemView.findViewById(R.id.type_1);
            tvType2 = (TextView) itemView.findViewById(R.id.type_2);

            tvPrice1Title = (TextView) itemView.findViewById(R.id.price1_title);
            tvPrice2Title = (TextView) itemView.findViewById(R.id.price2_title);
            tvPrice3Title = (TextView) itemView.findViewById(R.id.price3_title);

            tvEditionCode = (TextView) itemView.findViewById(R.id.tv_edition_code);
            tvRarityCode = (TextView) itemView.findViewById(R.id.tv_card_rarity);

            tv_folder_name = (TextView) itemView.findViewById(R.id.tv_folder_name);
            LL_foldername = (LinearLayout) itemView.findViewById(R.id.LL_foldername);

            tvWinValue = (TextView) itemView.findViewById(R.id.tv_win_value);
            tvWinPercentage = (TextView) itemView.findViewById(R.id.tv_win_percentage);

            noPriceFound = (TextView) itemView.findViewById(R.id.no_price);

            itemSelected = (ImageView) itemView.findViewById(R.id.item_selected);
            itemNotSelected = (ImageView) itemView.findViewById(R.id.item_not_selected);
            cardTrade = (CardView) itemView.findViewById(R.id.card_trade);
            tvTrade = (TextView) itemView.findViewById(R.id.tv_trade);
        }

        @Override
        public void bindViewHolder(Object object) {
            // The whole bind runs inside one try. Any exception is reported as non-fatal and stops
            // the bind at that point, so views after the failing step keep what a previous bind
            // left in them.
            try {
                inventoryCardListWrapper = (InventoryCardListWrapper) object;

                tvCardName.setText(inventoryCardListWrapper.getValue().getName());
                float winValue = inventoryCardListWrapper.getValue().getWinValue();
                float winPercentage = inventoryCardListWrapper.getValue().getWinPercentage();

                tvInvestedValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.getValue().getPriceBought())));

                // With a number string, shows number and expansion name through a combined string
                // resource. Otherwise it shows the expansion name alone.
                if (!TextUtils.isEmpty(inventoryCardListWrapper.getValue().getPrices().getNumberStr())) {
                    tvCardType.setText(context.getString(R.string.card_type_num_str_expansion, inventoryCardListWrapper.getValue().getPrices().getNumberStr(), inventoryCardListWrapper.getValue().getPrices().getExpansionName()));
                } else {
                    tvCardType.setText(inventoryCardListWrapper.getValue().getPrices().getExpansionName());
                }

                tvWinValue.setText(PriceHelper.getPriceString(winValue, currentCurrency));
                tvWinPercentage.setText(PriceHelper.getPercentageString(context, winPercentage));

                // Zero counts as a win, so values of 0 are drawn in green.
                tvWinValue.setTextColor(winValue >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));
                tvWinPercentage.setTextColor(winPercentage >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));

                // Reads the digits of the date value as year, month and day: digits 12340506 give
                // "1234-05-06". A shorter value throws inside the try. When the value is null, the
                // text is left as it was.
                if (inventoryCardListWrapper.getValue().getDateBought() != null) {
                    String date = String.valueOf(inventoryCardListWrapper.getValue().getDateBought());
                    tvDateBought.setText(String.format("%d-%02d-%02d", Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(4, 6)), Integer.valueOf(date.substring(6, 8))));
                }

                if (inventoryCardListWrapper.getValue().getFolderName() != null) {
                    tv_folder_name.setText(inventoryCardListWrapper.getValue().getFolderName());
                    LL_foldername.setVisibility(View.VISIBLE);
                } else {
                    LL_foldername.setVisibility(View.GONE);
                }

                // These two flavors draw the set symbol as a glyph in an icon font, colored by
                // rarity and outlined with the border color as a shadow of radius 2. An empty icon
                // code hides the glyph.
                if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                    if (StringHelper.isNotNullOrEmpty(inventoryCardListWrapper.getValue().getExpansionIcon().getIconCode())) {
                        Typeface typeface = ResourcesCompat.getFont(context, R.font.keyrune);

                        if (FlavorUtilsKt.isPokemon()) {
                            typeface = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                        }

                        tvCardEdition.setVisibility(View.VISIBLE);
                        tvCardEdition.setTypeface(typeface);
                        tvCardEdition.setText(inventoryCardListWrapper.getValue().getExpansionIcon().getIconCode());
                        tvCardEdition.setTextColor(inventoryCardListWrapper.getValue().getExpansionIcon().getRarityColor());
                        tvCardEdition.setShadowLayer(2, 0, 0, inventoryCardListWrapper.getValue().getExpansionIcon().getBorderColor());
                    } else {
                        tvCardEdition.setVisibility(View.GONE);
                    }
                } else {
                    // The remaining flavors show a text rarity code instead of a glyph, and yugioh
                    // also shows its edition code.
                    if (FlavorUtilsKt.isYugioh()) {
                        tvEditionCode.setVisibility(View.VISIBLE);
                        tvEditionCode.setText(inventoryCardListWrapper.getValue().getExpansionIcon().getIconCode());
                    }

                    tvRarityCode.setVisibility(View.VISIBLE);
                    tvRarityCode.setText(inventoryCardListWrapper.getValue().getExpansionIcon().getRarityCode());
                    tvCardEdition.setVisibility(View.GONE);
                }

                tvCardQuantity.setText(String.valueOf(inventoryCardListWrapper.getValue().getQuantity()));
                // Condition values are 1-based indexes into the icon array: condition 1 picks
                // index 0. A value of 0 or above the array length throws and ends the bind.
                ivCondition.setImageResource(IconHelper.getInstance().getConditionIcons()[inventoryCardListWrapper.getValue().getCondition().getIntValue() - 1]);
                ivLanguage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, inventoryCardListWrapper.getValue().getLanguageId().intValue()));
                // Printing id 2 is the only value that shows the printing badge.
                ivPrinting.setVisibility(inventoryCardListWrapper.getValue().getPrintingId() == 2 ? View.VISIBLE : View.GONE);
                // The trade badge appears only for a count above zero.
                if (inventoryCardListWrapper.getValue().getTradeQuantity() > 0) {
                    cardTrade.setVisibility(View.VISIBLE);
                    tvTrade.setText(String.valueOf(inventoryCardListWrapper.getValue().getTradeQuantity()));
                } else {
                    cardTrade.setVisibility(View.GONE);
                }

                ImageUtils.loadImageAsync(context, ivCardImage,
                        UrlUtilsKt.getSmallImageUrl(inventoryCardListWrapper.getValue().getLayoutId()),
                        inventoryCardListWrapper.obj.getBlurHashFullCard(),
                        new RequestOptions().centerInside());

                // A long press on the image starts or toggles selection in the same way as a long
                // press on the row.
                ivCardImage.setOnLongClickListener(view -> {
                    hideSelection = false;
                    onItemLongSelected();

                    return true;
                });

                // While nothing is selected, a tap opens the card image. During selection, the
                // same tap toggles this card instead.
                ivCardImage.setOnClickListener(view -> {
                    if (selectedList.isEmpty()) {
                        navigateCardimage(inventoryCardListWrapper);
                    } else {
                        onItemLongSelected();
                    }
                });

                // Swiping is disabled while any card is selected, so the trade buttons cannot be
                // reached during selection.
                swipeLayout.setSwipeEnabled(selectedList.isEmpty());
                // Every row shows the empty selection circle while a selection exists.
                itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);

                // The checkmark alpha is set directly, cancelling any fade, because
                // onItemLongSelected starts a 100 ms fade and then rebinds every row straight
                // away.
                if (selectedList.contains(inventoryCardListWrapper.getValue().getFolderCardFriendlyId()) && !hideSelection) {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(1f);
                } else {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(0f);
                }

                // Outside selection, a tap hands the model to the inventory listener. During
                // selection it toggles this card.
                constraintLayout.setOnClickListener(view -> {
                    hideSelection = false;
                    if (selectedList.isEmpty()) {
                        inventoryCardListWrapper.getInventoryListener().clickCard(inventoryCardListWrapper.getValue());
                    } else {
                        onItemLongSelected();
                    }
                });

                constraintLayout.setOnLongClickListener((view) -> {
                    hideSelection = false;
                    onItemLongSelected();

                    return true;
                });

                // The price card is shown only while prices are shown.
                cardView.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);

                ibMinus.setOnClickListener(cardOptionsListener);
                ibPlus.setOnClickListener(cardOptionsListener);
                ibDelete.setOnClickListener(cardOptionsListener);
                ibSoldCard.setOnClickListener(cardOptionsListener);
                ibGoToFolder.setOnClickListener(cardOptionsListener);

                // Runs after the counts are bound, so the plus and minus buttons match this card
                // and not a recycled one.
                setButtonsState();

                // Titles, labels and price cells are all made visible first, because a recycled
                // row may have hidden them for a previous card.
                if (isShowingPrices) {
                    noPriceFound.setVisibility(View.GONE);
                    tvPrice1Title.setVisibility(View.VISIBLE);
                    tvPrice2Title.setVisibility(View.VISIBLE);
                    tvPrice3Title.setVisibility(View.VISIBLE);

                    tvType1.setVisibility(View.VISIBLE);
                    tvType2.setVisibility(View.VISIBLE);

                    tvPrice1.setVisibility(View.VISIBLE);
                    tvPrice2.setVisibility(View.VISIBLE);
                    tvPrice3.setVisibility(View.VISIBLE);

                    tvPriceFoil1.setVisibility(View.VISIBLE);
                    tvPriceFoil2.setVisibility(View.VISIBLE);
                    tvPriceFoil3.setVisibility(View.VISIBLE);

                    // Each of the seven strings stays "-" unless its price is non-zero, so a price
                    // of exactly 0 shows as "-".
                    String priceString_0 = "-";
                    String priceString_1 = "-";
                    String priceString_2 = "-";
                    String priceString_3 = "-";
                    String priceString_4 = "-";
                    String priceString_5 = "-";
                    String priceString_6 = "-";

                    // A present printing label turns on one row: label 1 drives the price1..price3
                    // cells, and label 2 drives the foil cells.
                    boolean isCM_1 = false;
                    boolean isCM_2 = false;

                    if (inventoryCardListWrapper.obj.getPrices().getPrintingLabel1() != null) {
                        tvType1.setText(inventoryCardListWrapper.obj.getPrices().getPrintingLabel1());
                        isCM_1 = true;
                    }

                    if (inventoryCardListWrapper.obj.getPrices().getPrintingLabel2() != null) {
                        tvType2.setText(inventoryCardListWrapper.obj.getPrices().getPrintingLabel2());
                        isCM_2 = true;
                    }

                    // Without a first label, the whole first price row is hidden.
                    if (!isCM_1) {
                        tvType1.setVisibility(View.GONE);
                        tvPrice1.setVisibility(View.GONE);
                        tvPrice2.setVisibility(View.GONE);
                        tvPrice3.setVisibility(View.GONE);
                    }

                    if (!isCM_2) {
                        tvType2.setVisibility(View.GONE);
                        tvPriceFoil1.setVisibility(View.GONE);
                        tvPriceFoil2.setVisibility(View.GONE);
                        tvPriceFoil3.setVisibility(View.GONE);
                    }

                    // With neither label, only the no-price text remains, and the column titles
                    // are hidden too.
                    if (!isCM_1 && !isCM_2) {
                        noPriceFound.setVisibility(View.VISIBLE);

                        tvPrice1Title.setVisibility(View.GONE);
                        tvPrice2Title.setVisibility(View.GONE);
                        tvPrice3Title.setVisibility(View.GONE);
                    } else {
                        if (inventoryCardListWrapper.obj.getPrices().getPriceZero() != 0) {
                            priceString_0 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceZero()));
                        }

                        if (inventoryCardListWrapper.obj.getPrices().getPriceOne() != 0) {
                            priceString_1 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceOne()));
                        }

                        if (inventoryCardListWrapper.obj.getPrices().getPriceTwo() != 0) {
                            priceString_2 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceTwo()));
                        }

                        if (inventoryCardListWrapper.obj.getPrices().getPriceThree() != 0) {
                            priceString_3 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceThree()));
                        }

                        if (inventoryCardListWrapper.obj.getPrices().getPriceFour() != 0) {
                            priceString_4 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceFour()));
                        }

                        if (inventoryCardListWrapper.obj.getPrices().getPriceFive() != 0) {
                            priceString_5 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceFive()));
                        }

                        if (inventoryCardListWrapper.obj.getPrices().getPriceSix() != 0) {
                            priceString_6 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceSix()));
                        }
                        // mkm fills Low, Avg and Trend from prices one, zero and two, and the foil
                        // row from five, four and six. tcgplayer fills Low, Mid and Market from
                        // zero, one and two, and the foil row from three, four and five.
                        if (marketplace.equalsIgnoreCase("mkm") || marketplace.equalsIgnoreCase("tcgplayer")) {

                            if (marketplace.equalsIgnoreCase("mkm")) {
                                tvPrice1Title.setText(R.string.market_low);
                                tvPrice2Title.setText(R.string.market_avg);
                                tvPrice3Title.setText(R.string.market_trend);

                                tvPrice1.setText(priceString_1);
                                tvPrice2.setText(priceString_0);
                                tvPrice3.setText(priceString_2);

                                tvPriceFoil1.setText(priceString_5);
                                tvPriceFoil2.setText(priceString_4);
                                tvPriceFoil3.setText(priceString_6);
                            }

                            if (marketplace.equalsIgnoreCase("tcgplayer")) {
                                tvPrice1Title.setText(R.string.market_low);
                                tvPrice2Title.setText(R.string.market_mid);
                                tvPrice3Title.setText(R.string.market_market);

                                tvPrice1.setText(priceString_0);
                                tvPrice2.setText(priceString_1);
                                tvPrice3.setText(priceString_2);

                                tvPriceFoil1.setText(priceString_3);
                                tvPriceFoil2.setText(priceString_4);
                                tvPriceFoil3.setText(priceString_5);
                            }

                            // The empty check tests the price strings each row shows. It hides
                            // llprices when all tested strings are "-".
                            if (isCM_1 && !isCM_2) {
                                if (priceString_1.equals("-") && priceString_0.equals("-") && priceString_2.equals("-")) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }

                            } else if (!isCM_1 && isCM_2) {
                                // The third foil cell holds price six for mkm and price three for
                                // tcgplayer, so the ternary tests whichever one the row displays.
                                if (priceString_5.equals("-") && priceString_4.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceString_6 : priceString_3).equals("-")) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }

                            // With both rows shown, all six displayed strings must be "-" before
                            // the price panel is replaced by the no-price text.
                            if (isCM_1 && isCM_2) {
                                if (priceString_1.equals("-") && priceString_0.equals("-") && priceString_2.equals("-") && priceString_5.equals("-") && priceString_4.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceString_6 : priceString_3).equals("-")) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }
                        }

                        // These two markets show only two columns, so the third title, price and
                        // foil cell are hidden. cardkingdom shows Sell and Buy from prices zero
                        // and one, with foil from two and three. mtgmint shows English and Chinese
                        // from prices zero and two, with foil from one and three.
                        if (marketplace.equalsIgnoreCase("cardkingdom") || marketplace.equalsIgnoreCase("mtgmint")) {
                            if (marketplace.equalsIgnoreCase("cardkingdom")) {
                                tvPrice1Title.setText(R.string.market_sell);
                                tvPrice2Title.setText(R.string.market_buy);

                                tvPrice1.setText(priceString_0);
                                tvPrice2.setText(priceString_1);

                                tvPriceFoil1.setText(priceString_2);
                                tvPriceFoil2.setText(priceString_3);
                            }

                            if (marketplace.equalsIgnoreCase("mtgmint")) {
                                tvPrice1Title.setText(R.string.market_english);
                                tvPrice2Title.setText(R.string.market_chinese);

                                tvPrice1.setText(priceString_0);
                                tvPrice2.setText(priceString_2);

                                tvPriceFoil1.setText(priceString_1);
                                tvPriceFoil2.setText(priceString_3);
                            }

                            tvPrice3Title.setVisibility(View.GONE);
                            tvPrice3.setVisibility(View.GONE);
                            tvPriceFoil3.setVisibility(View.GONE);

                            // Empty checks here test the prices each row shows.
                            if (isCM_1 && !isCM_2) {
                                if (priceString_0.equals("-") && (marketplace.equalsIgnoreCase("cardkingdom") ? priceString_1 : priceString_2).equals("-")) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }

                            } else if (!isCM_1 && isCM_2) {
                                // The foil row shows prices two and three for cardkingdom and
                                // prices one and three for mtgmint, so the check picks the
                                // matching first cell.
                                if ((marketplace.equalsIgnoreCase("cardkingdom") ? priceString_2 : priceString_1).equals("-") && priceString_3.equals("-")) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }

                            if (isCM_1 && isCM_2) {
                                // With both rows, the four prices shown in either market must all
                                // be "-".
                                if (priceString_0.equals("-") && priceString_2.equals("-") && priceString_1.equals("-") && priceString_3.equals("-")) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // Failures are only logged, so a single bad card does not crash the list.
                FirebaseCrashlyticsHelper.nonFatalException(e);
            }
        }

        /**
         * Stores the card's layout id in the adapter field, then opens the image screen in Add
         * mode, but only when that id is not null.
         */
        private void navigateCardimage(InventoryCardListWrapper inventoryCardListWrapper) {
            layoutId = inventoryCardListWrapper.getValue().getLayoutId();

            if (layoutId != null) {
                NavigationHelper.getInstance().navigateToCardImageFragment((AppCompatActivity) context, NavigationHelperBase.NavigationMode.Add, layoutId);
            }
        }

        /**
         * Toggles membership by friendly id, changing both selection lists together and fading the
         * checkmark over 100 ms. The full rebind then updates every row's circles and swipe state,
         * and the listener receives the absolute position and the model.
         */
        private void onItemLongSelected() {
            if (selectedList.contains(inventoryCardListWrapper.getValue().getFolderCardFriendlyId())) {
                selectedModelList.remove(inventoryCardListWrapper.getValue());
                selectedList.remove(inventoryCardListWrapper.getValue().getFolderCardFriendlyId());
                itemSelected.animate().alpha(0f).setDuration(100);
            } else {
                selectedModelList.add(inventoryCardListWrapper.getValue());
                selectedList.add(inventoryCardListWrapper.getValue().getFolderCardFriendlyId());
                itemSelected.animate().alpha(1f).setDuration(100);
            }

            notifyDataSetChanged();

            inventoryCardListWrapper.getInventoryListener().onLongClick(getAbsoluteAdapterPosition(), inventoryCardListWrapper.getValue());
        }

        /**
         * Plus is disabled once the trade count equals the owned quantity, and minus is disabled
         * at exactly 1. With quantity 2 and trade 1, plus is enabled and minus is disabled.
         */
        private void setButtonsState() {
            if (Objects.equals(inventoryCardListWrapper.getValue().getQuantity(), inventoryCardListWrapper.getValue().getTradeQuantity())) {
                ibPlus.setEnabled(false);
                ibPlus.setImageTintList(ContextCompat.getColorStateList(context, R.color.fade_color));
            } else {
                ibPlus.setEnabled(true);
                ibPlus.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            }

            if (inventoryCardListWrapper.getValue().getTradeQuantity() == 1) {
                ibMinus.setEnabled(false);
                ibMinus.setImageTintList(ContextCompat.getColorStateList(context, R.color.fade_color));
            } else {
                ibMinus.setEnabled(true);
                ibMinus.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            }
        }
    }

    /**
     * A grid cell showing card image, counts and compact price rows. A tap opens an options sheet,
     * and selection works through the shared lists.
     */
    class TradeGridViewHolder extends TradeGridViewHolderGenerated {

        private static final String TAG = "InventoryCardGridViewHolder";

        private CardView cardViewRoot;

        private ImageView ivCardImage;
        private ImageView ivLanguage;
        private ImageView ivCondition;
        private ImageView ivTrade;

        private CardView cardTrade;

        private ImageView ivPrinting;
        private TextView tvInvestedValue;
        private TextView tvPrice1;
        private TextView tvPrice1Title;
        private TextView tvPrice2;
        private TextView tvPrice2Title;
        private TextView tvPrice3;
        private TextView tvPrice3Title;
        private TextView tvType1;
        private TextView tvType2;
        private TextView tvPriceFoil1;
        private TextView tvPriceFoil2;
        private TextView tvPriceFoil3;
        private TextView tv_set_name;
        private TextView tvWinValue;
        private TextView tvWinPercentage;
        private TextView tvTradeQuantity;
        private TextView tvEditionCode;
        private TextView tvCardEdition;
        private TextView noPriceFound;
        private TextView tv_folder_name;
        private TextView tvDateBought;

        private TextView tvTrade;

        private LinearLayout llprices;
        private InventoryCardGridWrapper inventoryCardGridWrapper;
        private LinearLayout LL_invested;
        private LinearLayout LL_foldername;
        private ImageView itemSelected;
        private ImageView itemNotSelected;
        private View itemSelectedBackground;

        public TradeGridViewHolder(ViewGroup parent) {
            super(parent);

            context = parent.getContext();
        }

        @Override
        public void findViews() {
            cardViewRoot = (CardView) itemView.findViewById(R.id.cv_root);
            ivCardImage = (ImageView) itemView.findViewById(R.id.iv_card_image);
            tvTradeQuantity = (TextView) itemView.findViewById(R.id.tv_trade_quantity);
            ivLanguage = (ImageView) itemView.findViewById(R.id.iv_language);
            ivCondition = (ImageView) itemView.findViewById(R.id.iv_condition);
            ivPrinting = (ImageView) itemView.findViewById(R.id.iv_printing);
            tvInvestedValue = (TextView) itemView.findViewById(R.id.tv_invested_value);
            tvWinValue = (TextView) itemView.findViewById(R.id.tv_win_value);
            tvWinPercentage = (TextView) itemView.findViewById(R.id.tv_win_percentage);
            tvPrice1 = (TextView) itemView.findViewById(R.id.price1);
            tvPriceFoil1 = (TextView) itemView.findViewById(R.id.price_foil_1);

            tvPrice2 = (TextView) itemView.findViewById(R.id.price2);
            tvPriceFoil2 = (TextView) itemView.findViewById(R.id.price_foil_2);

            tvPrice3 = (TextView) itemView.findViewById(R.id.price3);
            tvPriceFoil3 = (TextView) itemView.findViewById(R.id.price_foil_3);

            tvType1 = (TextView) itemView.findViewById(R.id.type_1);
            tvType2 = (TextView) itemView.findViewById(R.id.type_2);

            tvPrice1Title = (TextView) itemView.findViewById(R.id.price1_title);
            tvPrice2Title = (TextView) itemView.findViewById(R.id.price2_title);
            tvPrice3Title = (TextView) itemView.findViewById(R.id.price3_title);

            LL_invested = (LinearLayout) itemView.findViewById(R.id.LL_invested);

            tvEditionCode = (TextView) itemView.findViewById(R.id.tv_edition_code);
            tvCardEdition = (TextView) itemView.findViewById(R.id.tv_card_edition);

            tv_folder_name = (TextView) itemView.findViewById(R.id.tv_folder_name);
            LL_foldername = (LinearLayout) itemView.findViewById(R.id.LL_foldername);

            tv_set_name = (TextView) itemView.findViewById(R.id.tv_set_name);

            noPriceFound = (TextView) itemView.findViewById(R.id.no_price);

            llprices = (LinearLayout) itemView.findViewById(R.id.ll_prices);

            itemSelected = (ImageView) itemView.findViewById(R.id.item_selected);
            itemNotSelected = (ImageView) itemView.findViewById(R.id.item_not_selected);
            itemSelectedBackground = itemView.findViewById(R.id.item_selected_background);

            cardTrade = (CardView) itemView.findViewById(R.id.card_trade);
            tvTrade = (TextView) itemView.findViewById(R.id.tv_trade);

            tvDateBought = (TextView) itemView.findViewById(R.id.tv_date_bought);
        }

        @Override
        public void bindViewHolder(Object object) {
            // A null group symbol marks an empty cell. The card is made invisible but keeps its
            // space, its listeners are removed, and only the invested panel's visibility is
            // updated before returning.
            inventoryCardGridWrapper = (InventoryCardGridWrapper) object;
            String symbol = inventoryCardGridWrapper.getValue().getGroupSymbol();

            if (symbol == null) {
                cardViewRoot.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                itemView.setOnLongClickListener(null);
                LL_invested.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);

                return;
            }

            cardViewRoot.setVisibility(View.VISIBLE);

            // Selection marks follow the same rules as the list rows, and the grid also shows a
            // highlight background behind a selected cell.
            itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);
            if (selectedList.contains(inventoryCardGridWrapper.getValue().getFolderCardFriendlyId()) && !hideSelection) {
                itemSelected.animate().cancel();
                itemSelected.setAlpha(1f);
                itemSelectedBackground.setVisibility(View.VISIBLE);
            } else {
                itemSelected.animate().cancel();
                itemSelected.setAlpha(0f);
                itemSelectedBackground.setVisibility(View.GONE);
            }

            // Outside selection, a tap opens the options sheet for this card. Its delete callback
            // forwards the cell's absolute position and the item to the grid listener.
            itemView.setOnClickListener((view) -> {
                hideSelection = false;

                if (selectedList.isEmpty()) {
                    TradelistGridOptionsBottomSheetDialogFragment.newInstance(inventoryCardGridWrapper.getValue(), item -> inventoryCardGridWrapper.getOnInventoryGridListener().onDelete(getAbsoluteAdapterPosition(), item)).show(((AppCompatActivity) context).getSupportFragmentManager(), "TradelistGridOptionsBottomSheetDialogFragment");
                } else {
                    onItemLongSelected();
                }
            });

            itemView.setOnLongClickListener((view) -> {
                hideSelection = false;
                onItemLongSelected();

                return true;
            });

            if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                if (StringHelper.isNotNullOrEmpty(inventoryCardGridWrapper.getValue().getExpansionIcon().getIconCode())) {
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.keyrune);

                    if (FlavorUtilsKt.isPokemon()) {
                        typeface = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                        // The larger text size is set only for Pokemon glyphs.
                        tvCardEdition.setTextSize(18);
                    }

                    tvCardEdition.setVisibility(View.VISIBLE);
                    tvCardEdition.setTypeface(typeface);
                    tvCardEdition.setText(inventoryCardGridWrapper.getValue().getExpansionIcon().getIconCode());
                    tvCardEdition.setTextColor(inventoryCardGridWrapper.getValue().getExpansionIcon().getRarityColor());
                    tvCardEdition.setShadowLayer(2, 0, 0, inventoryCardGridWrapper.getValue().getExpansionIcon().getBorderColor());
                } else {
                    tvCardEdition.setVisibility(View.GONE);
                }
            } else {
                // Other flavors show neither glyph nor edition code in the grid.
                tvCardEdition.setVisibility(View.GONE);
                tvEditionCode.setVisibility(View.GONE);
            }

            float winValue = inventoryCardGridWrapper.getValue().getWinValue();
            float winPercentage = inventoryCardGridWrapper.getValue().getWinPercentage();

            // Despite its name, this view shows the owned quantity, while tvTrade shows the trade
            // count.
            tvTradeQuantity.setText(String.valueOf(inventoryCardGridWrapper.getValue().getQuantity()));
            ivCondition.setImageResource(IconHelper.getInstance().getConditionIcons()[inventoryCardGridWrapper.getValue().getCondition().getIntValue() - 1]);
            ivLanguage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, inventoryCardGridWrapper.getValue().getLanguageId().intValue()));
            ivPrinting.setVisibility(inventoryCardGridWrapper.getValue().getPrintingId() == 2 ? View.VISIBLE : View.GONE);
            tvInvestedValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.getValue().getPriceBought())));
            // Unlike the list row, the win value goes straight through the currency pattern.
            tvWinValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(winValue)));

            // Float's string form is "Infinity" or "NaN" for those values, and both are shown as
            // "- %". Negative infinity prints as "-Infinity", which does not match, so it goes
            // through the percentage format.
            if (String.valueOf(winPercentage).equalsIgnoreCase("Infinity") || String.valueOf(winPercentage).equalsIgnoreCase("NaN")) {
                tvWinPercentage.setText("- %");
            } else {
                tvWinPercentage.setText(String.format(context.getString(R.string.percentage_format_woDecimal), winPercentage));
            }

            tvWinValue.setTextColor(winValue >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));
            // NaN >= 0 is false, so a NaN percentage is drawn in red.
            tvWinPercentage.setTextColor(winPercentage >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));

            // The grid loads the normal-size image, while list rows use the small one.
            ImageUtils.loadImageAsync(context,
                    ivCardImage,
                    UrlUtilsKt.getNormalImageUrl(inventoryCardGridWrapper.getValue().getLayoutId()),
                    inventoryCardGridWrapper.obj.getBlurHashFullCard(),
                    new RequestOptions().centerInside());

            LL_invested.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);

            tv_set_name.setText(inventoryCardGridWrapper.getValue().getPrices().getExpansionName());

            if (inventoryCardGridWrapper.getValue().getTradeQuantity() > 0) {
                cardTrade.setVisibility(View.VISIBLE);
                tvTrade.setText(String.valueOf(inventoryCardGridWrapper.getValue().getTradeQuantity()));
            } else {
                cardTrade.setVisibility(View.GONE);
            }

            // With an expansion code, this replaces the expansion name set above with "number,
            // CODE" in upper case: number "12" and code "abc" give "12, ABC".
            if (inventoryCardGridWrapper.getValue().getPrices().getExpansionCode() != null) {
                tv_set_name.setText(String.format(Locale.US, "%s, %s", inventoryCardGridWrapper.getValue().getPrices().getNumberStr(), inventoryCardGridWrapper.getValue().getPrices().getExpansionCode().toUpperCase()));
            } else {
                tv_set_name.setText(inventoryCardGridWrapper.getValue().getPrices().getExpansionName());
            }

            // Unlike the list row, the date view is hidden when there is no date, so a recycled
            // cell shows no stale date.
            if (inventoryCardGridWrapper.getValue().getDateBought() != null) {
                tvDateBought.setVisibility(View.VISIBLE);
                String date = String.valueOf(inventoryCardGridWrapper.getValue().getDateBought());
                tvDateBought.setText(String.format("%d-%02d-%02d", Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(4, 6)), Integer.valueOf(date.substring(6, 8))));
            } else {
                tvDateBought.setVisibility(View.GONE);
            }

            if (inventoryCardGridWrapper.getValue().getFolderName() != null) {
                tv_folder_name.setText(inventoryCardGridWrapper.getValue().getFolderName());
                LL_foldername.setVisibility(View.VISIBLE);
            } else {
                LL_foldername.setVisibility(View.GONE);
            }

            // Follows the same steps as the list row's price block, but with shortened printing
            // labels and abbreviated column titles.
            if (isShowingPrices) {
                noPriceFound.setVisibility(View.GONE);

                tvPrice1Title.setVisibility(View.VISIBLE);
                tvPrice2Title.setVisibility(View.VISIBLE);
                tvPrice3Title.setVisibility(View.VISIBLE);

                tvType1.setVisibility(View.VISIBLE);
                tvType2.setVisibility(View.VISIBLE);

                tvPrice1.setVisibility(View.VISIBLE);
                tvPrice2.setVisibility(View.VISIBLE);
                tvPrice3.setVisibility(View.VISIBLE);

                tvPriceFoil1.setVisibility(View.VISIBLE);
                tvPriceFoil2.setVisibility(View.VISIBLE);
                tvPriceFoil3.setVisibility(View.VISIBLE);

                // As in the list row, a string stays "-" unless its price is non-zero.
                String priceString_0 = "-";
                String priceString_1 = "-";
                String priceString_2 = "-";
                String priceString_3 = "-";
                String priceString_4 = "-";
                String priceString_5 = "-";
                String priceString_6 = "-";

                boolean isCM_1 = false;
                boolean isCM_2 = false;

                if (inventoryCardGridWrapper.obj.getPrices().getPrintingLabel1() != null) {
                    // Printing labels are shortened to fit the narrow cell.
                    tvType1.setText(StringHelper.convertToShortString(inventoryCardGridWrapper.obj.getPrices().getPrintingLabel1()));
                    isCM_1 = true;
                }

                if (inventoryCardGridWrapper.obj.getPrices().getPrintingLabel2() != null) {
                    tvType2.setText(StringHelper.convertToShortString(inventoryCardGridWrapper.obj.getPrices().getPrintingLabel2()));
                    isCM_2 = true;
                }

                if (!isCM_1) {
                    tvType1.setVisibility(View.GONE);
                    tvPrice1.setVisibility(View.GONE);
                    tvPrice2.setVisibility(View.GONE);
                    tvPrice3.setVisibility(View.GONE);
                }

                if (!isCM_2) {
                    tvType2.setVisibility(View.GONE);
                    tvPriceFoil1.setVisibility(View.GONE);
                    tvPriceFoil2.setVisibility(View.GONE);
                    tvPriceFoil3.setVisibility(View.GONE);
                }

                if (!isCM_1 && !isCM_2) {
                    noPriceFound.setVisibility(View.VISIBLE);

                    tvPrice1Title.setVisibility(View.GONE);
                    tvPrice2Title.setVisibility(View.GONE);
                    tvPrice3Title.setVisibility(View.GONE);
                } else {
                    if (inventoryCardGridWrapper.obj.getPrices().getPriceZero() != 0) {
                        priceString_0 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceZero()));
                    }

                    if (inventoryCardGridWrapper.obj.getPrices().getPriceOne() != 0) {
                        priceString_1 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceOne()));
                    }

                    if (inventoryCardGridWrapper.obj.getPrices().getPriceTwo() != 0) {
                        priceString_2 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceTwo()));
                    }

                    if (inventoryCardGridWrapper.obj.getPrices().getPriceThree() != 0) {
                        priceString_3 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceThree()));
                    }

                    if (inventoryCardGridWrapper.obj.getPrices().getPriceFour() != 0) {
                        priceString_4 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceFour()));
                    }

                    if (inventoryCardGridWrapper.obj.getPrices().getPriceFive() != 0) {
                        priceString_5 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceFive()));
                    }

                    if (inventoryCardGridWrapper.obj.getPrices().getPriceSix() != 0) {
                        priceString_6 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceSix()));
                    }

                    // The price-to-column mapping is the same as in the list row: mkm uses one,
                    // zero, two and five, four, six; tcgplayer uses zero, one, two and three,
                    // four, five.
                    if (marketplace.equalsIgnoreCase("mkm") || marketplace.equalsIgnoreCase("tcgplayer")) {

                        if (marketplace.equalsIgnoreCase("mkm")) {
                            tvPrice1Title.setText(R.string.market_low_abr);
                            tvPrice2Title.setText(R.string.market_avg_abr);
                            tvPrice3Title.setText(R.string.market_trend_abr);

                            tvPrice1.setText(priceString_1);
                            tvPrice2.setText(priceString_0);
                            tvPrice3.setText(priceString_2);

                            tvPriceFoil1.setText(priceString_5);
                            tvPriceFoil2.setText(priceString_4);
                            tvPriceFoil3.setText(priceString_6);
                        }

                        if (marketplace.equalsIgnoreCase("tcgplayer")) {
                            tvPrice1Title.setText(R.string.market_low_abr);
                            tvPrice2Title.setText(R.string.market_mid_abr);
                            tvPrice3Title.setText(R.string.market_market_abr);

                            tvPrice1.setText(priceString_0);
                            tvPrice2.setText(priceString_1);
                            tvPrice3.setText(priceString_2);

                            tvPriceFoil1.setText(priceString_3);
                            tvPriceFoil2.setText(priceString_4);
                            tvPriceFoil3.setText(priceString_5);
                        }

                        if (isCM_1 && !isCM_2) {
                            if (priceString_1.equals("-") && priceString_0.equals("-") && priceString_2.equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }

                        } else if (!isCM_1 && isCM_2) {
                            // The third foil cell shows price six for mkm and price three
                            // otherwise, so that is the one checked here.
                            if (priceString_5.equals("-") && priceString_4.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceString_6 : priceString_3).equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }

                        if (isCM_1 && isCM_2) {
                            if (priceString_1.equals("-") && priceString_0.equals("-") && priceString_2.equals("-") && priceString_5.equals("-") && priceString_4.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceString_6 : priceString_3).equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Two-column markets hide the third column here as well. Their price mapping
                    // matches the list row's.
                    if (marketplace.equalsIgnoreCase("cardkingdom") || marketplace.equalsIgnoreCase("mtgmint")) {
                        if (marketplace.equalsIgnoreCase("cardkingdom")) {
                            tvPrice1Title.setText(R.string.market_sell_abr);
                            tvPrice2Title.setText(R.string.market_buy_abr);

                            tvPrice1.setText(priceString_0);
                            tvPrice2.setText(priceString_1);

                            tvPriceFoil1.setText(priceString_2);
                            tvPriceFoil2.setText(priceString_3);
                        }

                        if (marketplace.equalsIgnoreCase("mtgmint")) {
                            tvPrice1Title.setText(R.string.market_english_abr);
                            tvPrice2Title.setText(R.string.market_chinese_abr);

                            tvPrice1.setText(priceString_0);
                            tvPrice2.setText(priceString_2);

                            tvPriceFoil1.setText(priceString_1);
                            tvPriceFoil2.setText(priceString_3);
                        }

                        tvPrice3Title.setVisibility(View.GONE);
                        tvPrice3.setVisibility(View.GONE);
                        tvPriceFoil3.setVisibility(View.GONE);

                        if (isCM_1 && !isCM_2) {
                            // The first row shows price one for cardkingdom and price two for
                            // mtgmint in its second cell.
                            if (priceString_0.equals("-") && (marketplace.equalsIgnoreCase("cardkingdom") ? priceString_1 : priceString_2).equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }

                        } else if (!isCM_1 && isCM_2) {
                            if ((marketplace.equalsIgnoreCase("cardkingdom") ? priceString_2 : priceString_1).equals("-") && priceString_3.equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }

                        // All four displayed prices must be "-" before the panel is replaced by
                        // the no-price text.
                        if (isCM_1 && isCM_2) {
                            if (priceString_0.equals("-") && priceString_2.equals("-") && priceString_1.equals("-") && priceString_3.equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }


        }

        /**
         * Same toggle as the list holder's, with the highlight background changed at once while
         * the checkmark fades over 100 ms.
         */
        private void onItemLongSelected() {
            if (selectedList.contains(inventoryCardGridWrapper.obj.getFolderCardFriendlyId())) {
                selectedModelList.remove(inventoryCardGridWrapper.obj);
                selectedList.remove(inventoryCardGridWrapper.obj.getFolderCardFriendlyId());
                itemSelectedBackground.setVisibility(View.GONE);
                itemSelected.animate().alpha(0f).setDuration(100);
            } else {
                selectedModelList.add(inventoryCardGridWrapper.obj);
                selectedList.add(inventoryCardGridWrapper.obj.getFolderCardFriendlyId());
                itemSelectedBackground.setVisibility(View.VISIBLE);
                itemSelected.animate().alpha(1f).setDuration(100);
            }

            notifyDataSetChanged();

            // Reports the position from getAdapterPosition together with the model, after the full
            // rebind has been requested.
            inventoryCardGridWrapper.getOnInventoryGridListener().onLongClick(getAdapterPosition(), inventoryCardGridWrapper.obj);
        }
    }
}

/*
 * Backs a RecyclerView of sold cards, showing each sale either as a detailed list row or as a grid
 * tile; the holder is picked by the wrapper type registered in setup. Both inner holders share the
 * adapter's selection state: a list of friendly IDs, a matching list of models, and the
 * hideSelection flag. Each tap or long-press in selection mode toggles an entry and then rebinds
 * every row with notifyDataSetChanged, so checkmarks and swipe availability stay in step. Prices
 * and percentages arrive as integer hundredths and are divided by 100 for display. A preference
 * decides whether the price block is shown.
 */
package com.cytevo.manager.ui.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.Converter;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.DeleteSoldCardAction;
import com.cytevo.manager.business.model.ExpansionIconModel;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.generated.SoldListAdapterGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.SoldGridViewHolderGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.SoldListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.SoldGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.SoldListWrapper;
import com.cytevo.manager.ui.controller.OutlineTextView;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.SoldlistGridOptionsBottomSheetDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Inherits the generated builder fields and base adapter wiring. It adds stable IDs,
 * multi-selection shared by both view types, and the binding logic for list and grid layouts.
 */
public class SoldListAdapter extends SoldListAdapterGenerated {

    private static final String TAG = SoldListAdapter.class.getSimpleName();
    /**
     * Friendly IDs of the selected sales. Each holder checks membership here during bind to draw
     * its checkmark, and an empty list means selection mode is off. It is kept parallel to
     * selectedModelList by both onItemLongSelected methods.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * The selected models, in the order they were picked. Entries are added and removed together
     * with their IDs in selectedList, and getSelectedItem returns the first one.
     */
    private List<SoldCardLayoutModel> selectedModelList = new ArrayList<>();
    /**
     * When true, bind draws no checkmark even for IDs still in selectedList. It is set by
     * resetSelectList and cleared by any tap or long-press that enters or changes selection.
     */
    private boolean hideSelection;

    public SoldListAdapter() {
        // This must run before any observer is attached, because RecyclerView rejects changing the
        // stable-ID setting once the adapter is observed. With stable IDs, notifyDataSetChanged
        // can keep rows matched to their items.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The ID is derived from the wrapped model's friendly ID hash. A model without one falls
        // back to its identity hash, which stays stable only while the same object remains in the
        // data set.
        if (getItemViewType(position) == SoldListWrapper.TYPE) {
            SoldListWrapper wrapper = (SoldListWrapper) getDataSet().get(position);
            return (wrapper.obj.getFriendlyId() != null ? wrapper.obj.getFriendlyId().hashCode() : System.identityHashCode(wrapper.obj));
        } else if (getItemViewType(position) == SoldGridWrapper.TYPE) {
            SoldGridWrapper wrapper = (SoldGridWrapper) getDataSet().get(position);
            return (wrapper.obj.getFriendlyId() != null ? wrapper.obj.getFriendlyId().hashCode() : System.identityHashCode(wrapper.obj));
        }
        // Positions of any other view type all share ID 0.
        return 0;
    }

    @Override
    protected void setup() {
        // Builders are stored in the inherited fields and registered under each wrapper's TYPE.
        // The base adapter can then create a matching holder for every item whose getItemViewType
        // returns that TYPE.
        soldGridBuilder = parent -> new SoldGridViewHolder(parent);
        soldListBuilder = parent -> new SoldListViewHolder(parent);
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(SoldListWrapper.TYPE, soldListBuilder);
        factory.registerViewHolderBuilder(SoldGridWrapper.TYPE, soldGridBuilder);
        setViewHolderFactory(factory);
        setItemTypeCheck(getItemTypeCheck());
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderBase viewHolderBase) {
        super.onViewDetachedFromWindow(viewHolderBase);
        // Stops any view animation left on the row's root view, so a recycled row starts without a
        // leftover animation.
        viewHolderBase.itemView.clearAnimation();
    }

    public List<String> getSelectedList() {
        // Returns the live list, not a copy. resetSelectList clears this same instance before
        // replacing it, so a caller holding the old reference sees it emptied.
        return selectedList;
    }

    public SoldCardLayoutModel getSelectedItem() {
        // With nothing selected, this returns null. Otherwise it returns the earliest selected
        // model still in the selection.
        if (selectedModelList.isEmpty()) {
            return null;
        } else {
            return selectedModelList.get(0);
        }
    }

    public void resetSelectList() {
        // Clearing the old lists before swapping in new ones empties any reference a caller got
        // from getSelectedList. Setting hideSelection and rebinding then removes every checkmark
        // and re-enables swiping, since swipeLayout is enabled only while selectedList is empty.
        if (selectedList != null) {
            this.selectedList.clear();
        }
        selectedList = new ArrayList<>();
        if (selectedModelList != null) {
            this.selectedModelList.clear();
        }
        selectedModelList = new ArrayList<>();
        hideSelection = true;
        notifyDataSetChanged();
    }

    /**
     * Binds one sold card into a swipeable card row with image, name, condition, language,
     * edition, folder, quantity, win percentage and an optional price block. The swipe menu offers
     * edit and delete.
     */
    public class SoldListViewHolder extends SoldListViewHolderGenerated {
        private static final String TAG = "SoldListViewHolder";
        private ImageView languageImage;
        private ImageView condition;
        private TextView folderName;
        private LinearLayout folderNameLayout;
        private ImageView printing;
        private OutlineTextView cardEdition;
        private TextView cardType;
        private TextView soldQuantity;
        private TextView winPercentage;
        private ImageView cardImage;
        private TextView cardName;
        private CardView root;
        private CardView priceCardView;
        /**
         * Set on each bind and read later by the click listeners. Those lambdas therefore always
         * act on the item currently bound, not on the item the row was first created for.
         */
        private SoldListWrapper wrapper;
        private SoldCardLayoutModel soldCardLayoutModel;
        private ImageView itemSelected;
        private ImageView itemNotSelected;

        private ImageView imageMoreOptions;
        private SwipeLayout swipeLayout;
        private ImageButton ibDelete;
        private ImageButton ibEdit;

        private TextView soldDate;
        private TextView boughtDate;
        private TextView earnedDate;
        private TextView priceBought;
        private TextView priceSold;
        private TextView priceEarned;
        private LinearLayout totalLayout;
        private TextView total;
        private TextView priceBoughtTotal;
        private TextView priceSoldTotal;
        private TextView priceEarnedTotal;

        /**
         * One listener serves both swipe buttons and branches on the clicked view's ID. Delete
         * asks for confirmation first; edit converts the layout model and opens the edit screen
         * for its layout ID.
         */
        private final View.OnClickListener cardOptionsListener = v -> {
            switch (v.getId()) {
                case R.id.ib_delete:
                    DialogHelper.showAlertDialog(((AppCompatActivity) context), R.string.warning, R.string.delete_warning_soldlist, R.string.remove, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // When the wrapper has no listener, confirming only dismisses the
                            // dialog. Otherwise the delete action goes onto the bus before the
                            // listener is told the position and model.
                            if (wrapper.getOnSoldListListener() != null) {
                                BusHelper.getInstance().post(new DeleteSoldCardAction(soldCardLayoutModel.getFriendlyId()));
                                wrapper.getOnSoldListListener().onDelete(getAdapterPosition(), soldCardLayoutModel);
                            }
                        }
                    }, (dialog, which) -> dialog.dismiss(), R.style.AlertDialogTheme);
                    break;
                case R.id.ib_edit:
                    NavigationHelper.getInstance().navigateToEditSoldCardFragment(((AppCompatActivity) context), Converter.convertToModel(soldCardLayoutModel), soldCardLayoutModel.getLayoutId());

                    break;
                default:
                    break;
            }
        };

        public SoldListViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void findViews() {
            // Each lookup caches a child view once per holder, so bindViewHolder can reuse them on
            // every recycle.
            root = itemView.findViewById(R.id.card_view);
            cardImage = itemView.findViewById(R.id.iv_card_image);
            cardName = itemView.findViewById(R.id.tv_card_name);
            languageImage = itemView.findViewById(R.id.iv_language);
            condition = itemView.findViewById(R.id.iv_condition);
            printing = itemView.findViewById(R.id.iv_printing);
            cardEdition = itemView.findViewById(R.id.tv_card_edition);
            cardType = itemView.findViewById(R.id.tv_card_type);
            folderNameLayout = itemView.findViewById(R.id.LL_foldername);
            folderName = itemView.findViewById(R.id.tv_folder_name);
            winPercentage = itemView.findViewById(R.id.tv_win_percentage);
            soldQuantity = itemView.findViewById(R.id.tv_sold_quantity);

            priceCardView = itemView.findViewById(R.id.cardview_card_list_layout);

            boughtDate = itemView.findViewById(R.id.bought_date);
            soldDate = itemView.findViewById(R.id.sold_date);
            earnedDate = itemView.findViewById(R.id.earned_date);

            priceBought = itemView.findViewById(R.id.price_bought);
            priceSold = itemView.findViewById(R.id.price_sold);
            priceEarned = itemView.findViewById(R.id.price_earned);

            totalLayout = itemView.findViewById(R.id.total_layout);

            total = itemView.findViewById(R.id.total);

            priceBoughtTotal = itemView.findViewById(R.id.price_bought_total);
            priceSoldTotal = itemView.findViewById(R.id.price_sold_total);
            priceEarnedTotal = itemView.findViewById(R.id.price_earned_total);
            imageMoreOptions = itemView.findViewById(R.id.sold_card_more_option);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            ibDelete = itemView.findViewById(R.id.ib_delete);
            ibEdit = itemView.findViewById(R.id.ib_edit);
            itemSelected = itemView.findViewById(R.id.item_selected);
            itemNotSelected = itemView.findViewById(R.id.item_not_selected);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindViewHolder(Object data) {
            // The data is cast to SoldListWrapper. The factory only sends this holder items of
            // SoldListWrapper.TYPE.
            wrapper = (SoldListWrapper) data;
            soldCardLayoutModel = wrapper.obj;


            ImageUtils.loadImageAsync(context, cardImage, UrlUtilsKt.getSmallImageUrl(soldCardLayoutModel.getLayoutId()), soldCardLayoutModel.getBlurHashFullCard(), new RequestOptions().centerInside());

            // A tap on the image opens the full image only when nothing is selected. In selection
            // mode it toggles this card instead, but only on swipe-capable rows; on other rows it
            // does nothing.
            cardImage.setOnClickListener(v -> {
                if (selectedList.isEmpty()) {
                    NavigationHelper.getInstance().navigateToCardImageFragment(((AppCompatActivity) context), NavigationHelperBase.NavigationMode.Add, soldCardLayoutModel.getLayoutId());
                } else if (wrapper.isSwipeAvailable()) {
                    onItemLongSelected();
                }
            });

            // Selection exists only on rows whose wrapper allows swiping. Other rows just open the
            // card detail on tap and keep no checkmark logic.
            if (wrapper.isSwipeAvailable()) {
                cardImage.setOnLongClickListener(v -> {
                    hideSelection = false;
                    onItemLongSelected();
                    return true;
                });

                // The empty-circle marker appears on every row once anything is selected, whether
                // or not this row is selected. This signals that the list is in selection mode.
                itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);

                if (selectedList.contains(soldCardLayoutModel.getFriendlyId()) && !hideSelection) {
                    // Cancelling first stops a running 100 ms toggle animation from overriding the
                    // alpha set here when the row is rebound.
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(1);
                } else {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(0);
                }

                // A plain tap opens the card detail only when nothing is selected. During
                // selection it acts like a long-press and toggles the row.
                root.setOnClickListener(view -> {
                    hideSelection = false;
                    if (selectedList.isEmpty()) {
                        NavigationHelper.getInstance().navigateToCardDetailHolderFragment(((AppCompatActivity) context), NavigationHelperBase.NavigationMode.Add, soldCardLayoutModel.getLayoutId(), null);
                    } else {
                        onItemLongSelected();
                    }
                });

                root.setOnLongClickListener(view -> {
                    hideSelection = false;
                    onItemLongSelected();
                    return true;
                });
            } else {
                root.setOnClickListener(view -> NavigationHelper.getInstance().navigateToCardDetailHolderFragment(((AppCompatActivity) context), NavigationHelperBase.NavigationMode.Add, soldCardLayoutModel.getLayoutId(), null));
            }

            imageMoreOptions.setVisibility(wrapper.isSwipeAvailable() ? View.VISIBLE : View.GONE);
            imageMoreOptions.setOnClickListener(view -> {
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                } else {
                    swipeLayout.open();
                }
            });

            // Swiping is blocked during multi-selection. Each toggle rebinds all rows, so the
            // first selection disables swiping everywhere, and clearing the selection enables it
            // again.
            swipeLayout.setSwipeEnabled(wrapper.isSwipeAvailable() && selectedList.isEmpty());

            ibEdit.setVisibility(wrapper.isSwipeAvailable() ? View.VISIBLE : View.GONE);
            ibDelete.setVisibility(wrapper.isSwipeAvailable() ? View.VISIBLE : View.GONE);
            ibEdit.setOnClickListener(cardOptionsListener);
            ibDelete.setOnClickListener(cardOptionsListener);

            cardName.setText(soldCardLayoutModel.getName());
            // Condition values start at 1, so value 1 maps to index 0 of the icon array.
            condition.setImageResource(IconHelper.getInstance().getConditionIcons()[soldCardLayoutModel.getCondition().getIntValue() - 1]);
            languageImage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, soldCardLayoutModel.getLanguageId()));
            // The printing icon is shown only for printing ID 2; any other ID hides it.
            printing.setVisibility(soldCardLayoutModel.getPrintingId() == 2 ? View.VISIBLE : View.GONE);
            cardType.setText(context.getString(R.string.card_type_num_str_expansion, String.valueOf(soldCardLayoutModel.getCardNumber()), soldCardLayoutModel.getSetName()));
            soldQuantity.setText(String.valueOf(soldCardLayoutModel.getQuantity()));

            ExpansionIconModel expansionIconModel = IconHelper.getInstance().getExpansionIcon(soldCardLayoutModel.getSetCode(), soldCardLayoutModel.getRarityCode());
            // For FaB and Yu-Gi-Oh, the plain set code is shown as 13 sp text in the mythic rarity
            // color. Other flavors render an icon glyph from a symbol font, tinted with the rarity
            // color and outlined by a shadow in the border color.
            if (FlavorUtilsKt.isFaB() || FlavorUtilsKt.isYugioh()) {
                cardEdition.setText(soldCardLayoutModel.getSetCode());
                cardEdition.setTextSize(13);
                cardEdition.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.rarityMythic, null));
            } else {
                Typeface icons = ResourcesCompat.getFont(context, R.font.keyrune);
                if (FlavorUtilsKt.isPokemon()) {
                    icons = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                }
                cardEdition.setTypeface(icons);
                cardEdition.setText(expansionIconModel.getIconCode());
                cardEdition.setTextColor(expansionIconModel.getRarityColor());
                cardEdition.setShadowLayer(2f, 0, 0, expansionIconModel.getBorderColor());
            }

            if (!StringHelper.isNullOrEmpty(soldCardLayoutModel.getFolderName())) {
                folderNameLayout.setVisibility(View.VISIBLE);
                folderName.setText(soldCardLayoutModel.getFolderName());
            } else {
                // INVISIBLE, unlike GONE, keeps the folder row's space in the layout when there is
                // no folder name.
                folderNameLayout.setVisibility(View.INVISIBLE);
            }

            // Earn percentage is stored in hundredths, so 2550 becomes 25.5. The branches below
            // choose the text and color from the prices, not from the sign of this value.
            float winPercentageValue = ((float) soldCardLayoutModel.getEarnPercentage()) / 100;
            // With both prices zero, the row shows a neutral 0 in white. With only the bought
            // price zero, it shows a fixed positive 100 in green, whatever the stored percentage
            // is.
            if (soldCardLayoutModel.getPriceBought() == 0 && soldCardLayoutModel.getPriceSold() == 0) {
                winPercentage.setText(context.getString(R.string.win_percentage_neutral, 0));
                winPercentage.setTextColor(Color.WHITE);
            } else {
                if (soldCardLayoutModel.getPriceBought() == 0) {
                    winPercentage.setText(context.getString(R.string.win_percentage_positive, 100f));
                    winPercentage.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.market_green, null));
                } else {
                    // A loss shows the absolute value through the negative string in red. For
                    // example, bought 1000 and sold 800 with a percentage of -2000 displays 20
                    // with the negative format. Break-even or profit uses the positive string in
                    // green.
                    if (soldCardLayoutModel.getPriceBought() > soldCardLayoutModel.getPriceSold()) {
                        winPercentage.setText(context.getString(R.string.win_percentage_negative_string, StringHelper.simplifyNumber(Math.abs(winPercentageValue))));
                        winPercentage.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.market_red, null));
                    } else {
                        winPercentage.setText(context.getString(R.string.win_percentage_positive_string, StringHelper.simplifyNumber(winPercentageValue)));
                        winPercentage.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.market_green, null));
                    }
                }
            }

            if (ManagerPreferencesHelper.getInstance().isSoldCardShowingPrices()) {
                priceCardView.setVisibility(View.VISIBLE);
                boughtDate.setText(formatDate(soldCardLayoutModel.getDateBought()));
                soldDate.setText(formatDate(soldCardLayoutModel.getDateSold()));
                // Both dates are reformatted to year-month-day text and parsed in UTC. Because UTC
                // has no daylight shifts, the millisecond gap is an exact multiple of a day. Sold
                // three days after bought gives 259,200,000 ms, which divides by 86,400,000 to 3.
                try {
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                    myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date1 = myFormat.parse(formatDate(soldCardLayoutModel.getDateBought()));
                    Date date2 = myFormat.parse(formatDate(soldCardLayoutModel.getDateSold()));
                    long diff = date2.getTime() - date1.getTime();
                    earnedDate.setText(context.getString(R.string.s_days, String.valueOf(diff / (1000 * 60 * 60 * 24))));
                } catch (ParseException e) {
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                    // If either date cannot be parsed, the exception is reported as non-fatal and
                    // -1 days is shown instead.
                    earnedDate.setText(context.getString(R.string.s_days, "-1"));
                }
                // Prices are integer hundredths, so 1234 becomes 12.34 before being simplified and
                // placed into the marketplace currency pattern.
                float priceBoughtFloat = (float) soldCardLayoutModel.getPriceBought() / 100;
                float priceSoldFloat = (float) soldCardLayoutModel.getPriceSold() / 100;
                float priceEarnedFloat = (float) soldCardLayoutModel.getPriceEarn() / 100;

                priceBought.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceBoughtFloat)));
                priceSold.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceSoldFloat)));
                priceEarned.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceEarnedFloat)));

                // Totals appear only for quantities above 1. They come from the model's stored
                // total fields, not from multiplying the unit price here.
                if (soldCardLayoutModel.getQuantity() > 1) {
                    totalLayout.setVisibility(View.VISIBLE);
                    total.setText(context.getString(R.string.total_sold, soldCardLayoutModel.getQuantity()));
                    float priceBoughtTotalFloat = (float) soldCardLayoutModel.getPriceBoughtTotal() / 100;
                    float priceSoldTotalFloat = (float) soldCardLayoutModel.getPriceSoldTotal() / 100;
                    float priceEarnedTotalFloat = (float) soldCardLayoutModel.getPriceEarnTotal() / 100;

                    priceBoughtTotal.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceBoughtTotalFloat)));
                    priceSoldTotal.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceSoldTotalFloat)));
                    priceEarnedTotal.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceEarnedTotalFloat)));

                } else {
                    totalLayout.setVisibility(View.GONE);
                }
            } else {
                priceCardView.setVisibility(View.GONE);
            }
        }

        /**
         * Toggles this card in both shared lists and fades its checkmark over 100 ms. Rebinding
         * every row then updates all markers and swipe states. Finally the wrapper's listener
         * receives the absolute position and model, which lets the host react to the new selection
         * count.
         */
        private void onItemLongSelected() {
            if (selectedList.contains(soldCardLayoutModel.getFriendlyId())) {
                selectedModelList.remove(soldCardLayoutModel);
                selectedList.remove(soldCardLayoutModel.getFriendlyId());
                itemSelected.animate().alpha(0).setDuration(100);
            } else {
                selectedModelList.add(soldCardLayoutModel);
                selectedList.add(soldCardLayoutModel.getFriendlyId());
                itemSelected.animate().alpha(1).setDuration(100);
            }
            notifyDataSetChanged();
            wrapper.getOnSoldListListener().onLongClick(getAbsoluteAdapterPosition(), soldCardLayoutModel);
        }

        @SuppressLint("DefaultLocale")
        private String formatDate(int dateInt) {
            String date = String.valueOf(dateInt);
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6,8);
        }

        /**
         * Computes totals from unit price times quantity rather than from the stored total fields.
         * For example, a price of 250 and quantity 3 gives 750 / 100f = 7.5, formatted with the
         * currency symbol through display_price_float. The integer multiply happens before the
         * float division.
         */
        private void validateTotalFields(SoldCardLayoutModel soldCardLayoutModel) {
            // Sold Quantity
            soldQuantity.setText(String.valueOf(soldCardLayoutModel.getQuantity()));

            // Total
            if (soldCardLayoutModel.getQuantity() > 1) {
                totalLayout.setVisibility(View.VISIBLE);
                total.setText(context.getString(R.string.total_sold, soldCardLayoutModel.getQuantity()));
                float boughtTotalValue = soldCardLayoutModel.getPriceBought() * soldCardLayoutModel.getQuantity() / 100f;
                float soldTotalValue = soldCardLayoutModel.getPriceSold() * soldCardLayoutModel.getQuantity() / 100f;
                float earnTotalValue = soldCardLayoutModel.getPriceEarn() * soldCardLayoutModel.getQuantity() / 100f;

                priceBoughtTotal.setText(context.getString(R.string.display_price_float, boughtTotalValue, ManagerPreferencesHelper.getInstance().getMarketplaceCurrencySymbol()));
                priceSoldTotal.setText(context.getString(R.string.display_price_float, soldTotalValue, ManagerPreferencesHelper.getInstance().getMarketplaceCurrencySymbol()));
                priceEarnedTotal.setText(context.getString(R.string.display_price_float, earnTotalValue, ManagerPreferencesHelper.getInstance().getMarketplaceCurrencySymbol()));

            } else {
                totalLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one sold card into a grid tile. It has the same selection rules as the list row, but
     * tapping opens an options bottom sheet instead of swipe buttons.
     */
    public class SoldGridViewHolder extends SoldGridViewHolderGenerated {

        private static final String TAG = "SoldGridViewHolder";
        private ImageView ivCardImage;
        private TextView tvCardQuantity;
        private ImageView ivLanguage;
        private ImageView ivCondition;
        private ImageView ivPrinting;
        private TextView tvWinPercentage;
        private TextView tvPrice1;
        private TextView tvPriceTotal1;
        private TextView tvPrice2;
        private TextView tvPriceTotal2;
        private TextView tvPrice3;
        private TextView tvPriceTotal3;
        private TextView tvType2;
        private LinearLayout totalLayout;
        private TextView tvCardEdition;
        private TextView tvEditionCode;
        private LinearLayout folderLayout;
        private TextView tv_folder_name;
        private TextView tv_set_name;
        private CardView cardViewRoot;
        private SoldGridWrapper soldGridWrapper;
        private ImageView itemSelected;
        private ImageView itemNotSelected;
        private View itemSelectedBackground;

        public SoldGridViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void findViews() {
            // Each child view is cached once per holder so every bind can reuse it without
            // repeated lookups.
            cardViewRoot = itemView.findViewById(R.id.cv_root);
            ivCardImage = itemView.findViewById(R.id.iv_card_image);
            tvCardQuantity = itemView.findViewById(R.id.tv_card_quantity);
            ivLanguage = itemView.findViewById(R.id.iv_language);
            ivCondition = itemView.findViewById(R.id.iv_condition);
            ivPrinting = itemView.findViewById(R.id.iv_printing);
            tvWinPercentage = itemView.findViewById(R.id.tv_win_percentage);
            tvPrice1 = itemView.findViewById(R.id.price1);
            tvPriceTotal1 = itemView.findViewById(R.id.price_total_1);
            tvPrice2 = itemView.findViewById(R.id.price2);
            tvPriceTotal2 = itemView.findViewById(R.id.price_total_2);
            tvPrice3 = itemView.findViewById(R.id.price3);
            tvPriceTotal3 = itemView.findViewById(R.id.price_total_3);
            tvType2 = itemView.findViewById(R.id.type_2);
            totalLayout = itemView.findViewById(R.id.LL_invested);
            tvCardEdition = itemView.findViewById(R.id.tv_card_edition);
            tvEditionCode = itemView.findViewById(R.id.tv_edition_code);
            tv_folder_name = itemView.findViewById(R.id.tv_folder_name);
            folderLayout = itemView.findViewById(R.id.LL_foldername);
            tv_set_name = itemView.findViewById(R.id.tv_set_name);

            itemSelected = itemView.findViewById(R.id.item_selected);
            itemNotSelected = itemView.findViewById(R.id.item_not_selected);
            itemSelectedBackground = itemView.findViewById(R.id.item_selected_background);
        }

        @Override
        public void bindViewHolder(Object data) {
            soldGridWrapper = (SoldGridWrapper) data;
            // The preference is read once per bind and used both by the placeholder branch and by
            // the price block below.
            boolean showingPrices = ManagerPreferencesHelper.getInstance().isSoldCardShowingPrices();

            ImageUtils.loadImageAsync(context, ivCardImage, UrlUtilsKt.getNormalImageUrl(soldGridWrapper.obj.getLayoutId()), soldGridWrapper.obj.getBlurHashFullCard(), new RequestOptions().centerInside());

            // A model with no group symbol is drawn as an invisible placeholder. Its listeners are
            // cleared so a recycled holder cannot keep acting on the item it showed before. The
            // bind then returns early.
            if (soldGridWrapper.obj.getGroupSymbol() == null) {
                cardViewRoot.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                itemView.setOnLongClickListener(null);
                totalLayout.setVisibility(showingPrices ? View.VISIBLE : View.GONE);
                return;
            }

            cardViewRoot.setVisibility(View.VISIBLE);

            ExpansionIconModel expansionIconModel = IconHelper.getInstance().getExpansionIcon(soldGridWrapper.obj.getSetCode(), soldGridWrapper.obj.getRarityCode());

            if (soldGridWrapper.obj.getSetCode() != null) {
                // When a set code exists, the label reads card number, a comma, then the set code
                // uppercased with Locale.US. Without a set code, it falls back to the set name.
                tv_set_name.setText(String.format(Locale.US, "%s, %s", soldGridWrapper.obj.getCardNumber(), soldGridWrapper.obj.getSetCode().toUpperCase()));
            } else {
                tv_set_name.setText(soldGridWrapper.obj.getSetName());
            }

            // Yu-Gi-Oh shows the icon code as plain text. MTG uses the keyrune glyph font, while
            // Pokémon uses its own glyph font at 18 sp. Any other flavor hides both edition views.
            if (FlavorUtilsKt.isYugioh()) {
                tvCardEdition.setVisibility(View.GONE);
                tvEditionCode.setVisibility(View.VISIBLE);
                tvEditionCode.setText(expansionIconModel.getIconCode());
            } else if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                Typeface icons = ResourcesCompat.getFont(context, R.font.keyrune);
                if (FlavorUtilsKt.isPokemon()) {
                    icons = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                    tvCardEdition.setTextSize(18);
                }
                tvCardEdition.setTypeface(icons);
                tvCardEdition.setText(expansionIconModel.getIconCode());
                tvCardEdition.setTextColor(expansionIconModel.getRarityColor());
                tvCardEdition.setShadowLayer(2f, 0, 0, expansionIconModel.getBorderColor());
            } else {
                tvEditionCode.setVisibility(View.GONE);
                tvCardEdition.setVisibility(View.GONE);
            }

            itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);

            // A selected tile also shows a background overlay, which the list row does not have.
            // Cancelling any running fade first keeps it from overriding the alpha set here.
            if (selectedList.contains(soldGridWrapper.obj.getFriendlyId()) && !hideSelection) {
                itemSelected.animate().cancel();
                itemSelected.setAlpha(1);
                itemSelectedBackground.setVisibility(View.VISIBLE);
            } else {
                itemSelected.animate().cancel();
                itemSelected.setAlpha(0);
                itemSelectedBackground.setVisibility(View.GONE);
            }

            // Outside selection mode, a tap opens the options sheet. Its delete callback forwards
            // this tile's current absolute position and model to the grid listener. In selection
            // mode, the tap toggles the tile only when a listener exists.
            itemView.setOnClickListener(view -> {
                hideSelection = false;
                if (selectedList.isEmpty()) {
                    SoldlistGridOptionsBottomSheetDialogFragment.newInstance(soldGridWrapper.obj, () -> soldGridWrapper.getOnSoldGridListener().onDelete(getAbsoluteAdapterPosition(), soldGridWrapper.obj)).show(((AppCompatActivity) context).getSupportFragmentManager(), "SoldlistGridOptionsBottomSheetDialogFragment");
                } else {
                    if (soldGridWrapper.getOnSoldGridListener() != null) {
                        onItemLongSelected();
                    }
                }
            });

            // The long-press that starts selection is registered only when the wrapper carries a
            // listener. Without one, the tile cannot enter selection mode.
            if (soldGridWrapper.getOnSoldGridListener() != null) {
                itemView.setOnLongClickListener(view -> {
                    hideSelection = false;
                    onItemLongSelected();
                    return true;
                });
            }

            float winPercentageValue = ((float) soldGridWrapper.obj.getEarnPercentage()) / 100;
            tvCardQuantity.setText(String.valueOf(soldGridWrapper.obj.getQuantity()));
            // As in the list row, condition values start at 1, so value 1 maps to icon index 0.
            ivCondition.setImageResource(IconHelper.getInstance().getConditionIcons()[soldGridWrapper.obj.getCondition().getIntValue() - 1]);
            ivLanguage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, soldGridWrapper.obj.getLanguageId()));
            ivPrinting.setVisibility(soldGridWrapper.obj.getPrintingId() == 2 ? View.VISIBLE : View.GONE);

            // Uses the same rules as the list row. Both prices zero gives a white 0, a zero bought
            // price gives a green 100, bought above sold gives the absolute percentage in red, and
            // otherwise the percentage shows in green.
            if (soldGridWrapper.obj.getPriceBought() == 0 && soldGridWrapper.obj.getPriceSold() == 0) {
                tvWinPercentage.setText(context.getString(R.string.win_percentage_neutral, 0));
                tvWinPercentage.setTextColor(Color.WHITE);
            } else {
                if (soldGridWrapper.obj.getPriceBought() == 0) {
                    tvWinPercentage.setText(context.getString(R.string.win_percentage_positive, 100f));
                    tvWinPercentage.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.market_green, null));
                } else {
                    if (soldGridWrapper.obj.getPriceBought() > soldGridWrapper.obj.getPriceSold()) {
                        tvWinPercentage.setText(context.getString(R.string.win_percentage_negative_string, StringHelper.simplifyNumber(Math.abs(winPercentageValue))));
                        tvWinPercentage.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.market_red, null));
                    } else {
                        tvWinPercentage.setText(context.getString(R.string.win_percentage_positive_string, StringHelper.simplifyNumber(winPercentageValue)));
                        tvWinPercentage.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.market_green, null));
                    }
                }
            }

            // Only null hides the folder row here. An empty name still shows the layout, with
            // blank text.
            if (soldGridWrapper.obj.getFolderName() != null) {
                tv_folder_name.setText(soldGridWrapper.obj.getFolderName());
                folderLayout.setVisibility(View.VISIBLE);
            } else {
                folderLayout.setVisibility(View.GONE);
            }

            if (showingPrices) {
                totalLayout.setVisibility(View.VISIBLE);
                // Prices are integer hundredths; 1234 shows as 12.34 inside the marketplace
                // currency pattern.
                float priceBought = (float) soldGridWrapper.obj.getPriceBought() / 100;
                float priceSold = (float) soldGridWrapper.obj.getPriceSold() / 100;
                float priceEarned = (float) soldGridWrapper.obj.getPriceEarn() / 100;
                tvPrice1.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceBought)));
                tvPrice2.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceSold)));
                tvPrice3.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceEarned)));
                // The total column and its header appear only for quantities above 1, filled from
                // the model's stored totals. Otherwise all four views are hidden, so a recycled
                // tile drops totals from a previous item.
                if (soldGridWrapper.obj.getQuantity() > 1) {
                    tvType2.setVisibility(View.VISIBLE);
                    tvPriceTotal1.setVisibility(View.VISIBLE);
                    tvPriceTotal2.setVisibility(View.VISIBLE);
                    tvPriceTotal3.setVisibility(View.VISIBLE);

                    tvType2.setText(context.getString(R.string.total_sold, soldGridWrapper.obj.getQuantity()));
                    float priceBoughtTotal = (float) soldGridWrapper.obj.getPriceBoughtTotal() / 100;
                    float priceSoldTotal = (float) soldGridWrapper.obj.getPriceSoldTotal() / 100;
                    float priceEarnedTotal = (float) soldGridWrapper.obj.getPriceEarnTotal() / 100;

                    tvPriceTotal1.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceBoughtTotal)));
                    tvPriceTotal2.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceSoldTotal)));
                    tvPriceTotal3.setText(String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), StringHelper.simplifyNumber(priceEarnedTotal)));

                } else {
                    tvType2.setVisibility(View.GONE);
                    tvPriceTotal1.setVisibility(View.GONE);
                    tvPriceTotal2.setVisibility(View.GONE);
                    tvPriceTotal3.setVisibility(View.GONE);
                }
            } else {
                totalLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Toggles this tile in both shared lists, switching the highlight background at once and
         * fading the checkmark over 100 ms. A full rebind and the grid listener's onLongClick
         * follow, matching the list row's flow.
         */
        private void onItemLongSelected() {
            if (selectedList.contains(soldGridWrapper.obj.getFriendlyId())) {
                selectedModelList.remove(soldGridWrapper.obj);
                selectedList.remove(soldGridWrapper.obj.getFriendlyId());
                itemSelectedBackground.setVisibility(View.GONE);
                itemSelected.animate().alpha(0).setDuration(100);
            } else {
                selectedModelList.add(soldGridWrapper.obj);
                selectedList.add(soldGridWrapper.obj.getFriendlyId());
                itemSelectedBackground.setVisibility(View.VISIBLE);
                itemSelected.animate().alpha(1).setDuration(100);
            }
            notifyDataSetChanged();
            soldGridWrapper.getOnSoldGridListener().onLongClick(getAbsoluteAdapterPosition(), soldGridWrapper.obj);
        }
    }
}

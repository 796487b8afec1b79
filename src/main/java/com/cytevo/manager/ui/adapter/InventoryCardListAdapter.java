/*
 * Binds a card inventory to three RecyclerView view types: a detailed list row with swipe actions,
 * a grid cell and a compact joint row. Each type has its own holder, registered in setup() under
 * the wrapper's TYPE constant. Stable ids come from the hash of the folder-card friendly id. The
 * adapter owns state that every holder reads on bind: the price flag persisted in preferences, the
 * marketplace label and currency pattern read once in the constructor, and a multi-selection kept
 * as two parallel lists of friendly ids and models. Holder taps navigate, open bottom sheets or
 * toggle selection, and each toggle rebinds every row; quantity, trade and delete actions change
 * the wrapped model in place and report outward through listeners or the event bus.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.DimensionHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.DeleteFolderCardAction;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.helper.PriceHelper;
import com.cytevo.manager.ui.adapter.generated.InventoryCardListAdapterGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.InventoryCardGridViewHolderGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.InventoryCardListJointViewHolderGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.InventoryCardListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListJointWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListWrapper;
import com.cytevo.manager.ui.controller.OutlineTextView;
import com.cytevo.manager.ui.fragment.sheetdialog.AddToTradeListSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.MoveToFolderSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.InventoryGridOptionsBottomSheetDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The holder classes are inner, non-static classes, so they read and write this adapter's fields
 * and call its notify methods and getDataSet() directly.
 */
public class InventoryCardListAdapter extends InventoryCardListAdapterGenerated {

    /**
     * Decides whether price blocks and invested rows are drawn; only hideOrShowPrices changes it
     * after construction.
     */
    private boolean isShowingPrices;
    /**
     * Used as the String.format pattern for the amounts bound below, with the simplified number as
     * its single argument.
     */
    private String currentCurrency;
    /**
     * Compared case-insensitively against four marketplace labels to pick which price columns,
     * titles and cell order the rows use.
     */
    private String marketplace;
    private Context context;
    /**
     * Only whether this is null is ever read: null means rows come from several folders, so each
     * row shows its folder name.
     */
    private String getFolderfriendlyId;
    /**
     * Friendly ids of the selected folder cards, kept in step with selectedModelList by both
     * holders' onItemLongSelected. Bind tests membership here, and an empty list means selection
     * mode is off, which returns taps to navigation and re-enables swipe.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Models matching selectedList entry for entry; getSelectedItem reads its first element.
     */
    private List<FolderCardLayoutModel> selectedModelList = new ArrayList<>();
    /**
     * Written by navigateCardimage from whichever row was tapped last, so it holds that row's
     * layout id rather than belonging to any one holder.
     */
    private Long layoutId;
    /**
     * When false, rows and cells never enter selection mode, list rows cannot swipe, and taps go
     * straight to the inventory listener.
     */
    private boolean isSwipable;
    /**
     * When true, bind draws no selection tick even for ids still in selectedList. resetSelectList
     * sets it; the row, cell and long-click handlers clear it before toggling.
     */
    private boolean hideSelection;
    private static final String TAG = "InventoryCardListAdapter";

    /**
     * Reads the price flag (shown when no preference is stored), the currency pattern and the
     * marketplace label once. Later changes to the currency or marketplace are only seen by a new
     * adapter. A null getFolderId makes rows show folder names.
     */
    public InventoryCardListAdapter(Context context, String getFolderId, boolean isSwipable) {

        this.context = context;
        this.isShowingPrices = PreferencesHelper.getPreferences(context.getApplicationContext(), Constants.INVENTORY_SHOW_PRICES, true);
        this.currentCurrency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();
        this.marketplace = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();
        this.getFolderfriendlyId = getFolderId;
        this.isSwipable = isSwipable;
        // Stable ids let RecyclerView match rows through getItemId across the notifyDataSetChanged
        // calls that each selection toggle and price toggle fire.
        setHasStableIds(true);
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        super.onViewRecycled(holder);
        // Runs the holder's own recycle hook after the framework's handling of the recycled view.
        holder.recycle();
    }

    /**
     * The id is the hash of the folder-card friendly id, widened to long. Other view types
     * get 0.
     */
    @Override
    public long getItemId(int position) {
        int id;
        if (getItemViewType(position) == InventoryCardListWrapper.TYPE) {

            InventoryCardListWrapper object = (InventoryCardListWrapper) getDataSet().get(position);
            if (object.obj.getFolderCardFriendlyId() != null) {
                // Example: a friendly id "abc" has String hashCode 96354, returned widened as
                // 96354L. Two different ids with equal hash codes would report the same item id.
                id = object.obj.getFolderCardFriendlyId().hashCode();
            } else {
                // Without a friendly id, the model object's identity hash is used, so the id stays
                // the same only while that same model instance remains in the data set.
                id = System.identityHashCode(object.obj);
            }
            return id;
        } else if (getItemViewType(position) == InventoryCardGridWrapper.TYPE) {

            InventoryCardGridWrapper object = (InventoryCardGridWrapper) getDataSet().get(position);
            if (object.obj.getFolderCardFriendlyId() != null) {
                id = object.obj.getFolderCardFriendlyId().hashCode();
            } else {
                id = System.identityHashCode(object.obj);
            }
            return id;
        } else if (getItemViewType(position) == InventoryCardListJointWrapper.TYPE) {

            InventoryCardListJointWrapper object = (InventoryCardListJointWrapper) getDataSet().get(position);
            if (object.obj.getFolderCardFriendlyId() != null) {
                id = object.obj.getFolderCardFriendlyId().hashCode();
            } else {
                id = System.identityHashCode(object.obj);
            }
            return id;
        }

        // Any other view type reports 0, so all such rows share one id.
        return 0;
    }

    @Override
    protected void setup() {

        // Method references to the holder constructors; each builder makes a holder of its type
        // from a parent ViewGroup.
        inventoryCardListBuilder = InventoryCardListViewHolder::new;
        inventoryCardGridBuilder = InventoryCardGridViewHolder::new;
        inventoryCardListJointBuilder = InventoryCardListJointViewHolder::new;

        ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
        // These view types must match the types tested in getItemId.
        viewHolderFactory.registerViewHolderBuilder(InventoryCardListWrapper.TYPE, inventoryCardListBuilder);
        viewHolderFactory.registerViewHolderBuilder(InventoryCardGridWrapper.TYPE, inventoryCardGridBuilder);
        viewHolderFactory.registerViewHolderBuilder(InventoryCardListJointWrapper.TYPE, inventoryCardListJointBuilder);
        setViewHolderFactory(viewHolderFactory);

        // Installs the check returned by the inherited getItemTypeCheck().
        setItemTypeCheck(getItemTypeCheck());
    }

    /**
     * Flips the flag, stores it under the same key the constructor reads, and rebinds every row so
     * price blocks appear or vanish. Returns the new state, so a call while prices are shown
     * returns false.
     */
    public boolean hideOrShowPrices() {
        this.isShowingPrices = !this.isShowingPrices;
        PreferencesHelper.setPreferences(context, Constants.INVENTORY_SHOW_PRICES, this.isShowingPrices);
        notifyDataSetChanged();
        return this.isShowingPrices;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolderBase holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any Animation set on the row's root when it leaves the window, so it does not
        // carry over when the holder is reused.
        holder.itemView.clearAnimation();
    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles; resetSelectList
     * empties this same object before replacing it.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    public List<FolderCardLayoutModel> getSelectedModelList() {
        return selectedModelList;
    }

    /**
     * Returns the earliest selected model still in the list, or null when nothing is selected;
     * with several selected, the others are not returned here.
     */
    public FolderCardLayoutModel getSelectedItem() {
        if (selectedModelList.isEmpty()) {
            return null;
        } else {
            return selectedModelList.get(0);
        }
    }

    /**
     * Clearing before reassigning empties any list a caller already holds from the getters; the
     * fresh lists then collect later selections. Setting hideSelection and rebinding every row
     * removes all ticks, hides the not-selected markers because the list is now empty, and
     * re-enables swipe on swipable rows.
     */
    public void resetSelectList() {
        if (selectedList != null)
            selectedList.clear();

        selectedList = new ArrayList<>();

        if (selectedModelList != null)
            selectedModelList.clear();

        selectedModelList = new ArrayList<>();

        hideSelection = true;
        notifyDataSetChanged();
    }

    /**
     * Receives a row's new quantity, its trade quantity and its friendly id after the plus or
     * minus button changes the model; the list wrapper supplies it through
     * getUpdateCardListener().
     */
    public interface OnUpdateCardListener {
        void onUpdate(int quantity, int tradeQuantity, String folderCardFriendlyId);
    }

    /**
     * The detailed list row shows the card image, name, edition, condition, language, trade badge,
     * invested and win figures and an optional price block. Action buttons sit in a panel revealed
     * by swiping from the right edge. bindViewHolder stores the wrapper that every listener here
     * reads at click time.
     */
    class InventoryCardListViewHolder extends InventoryCardListViewHolderGenerated {

        private static final String TAG = "InventoryCardListViewHolder";

        private SwipeLayout swipeLayout;
        private ImageButton ibDelete;
        private ImageButton ibMoveToFolder;
        private ImageButton ibEdit;
        private ImageButton ibTrade;
        private ImageButton ibPlus;
        private ImageButton ibMinus;
        private ImageButton ibSoldCard;
        private LinearLayout llprices;
        private LinearLayout LL_foldername;
        private TextView tvPrice1Title;
        private TextView tvPrice2Title;
        private TextView tvPrice3Title;
        private TextView tvPrice1;
        private TextView tvPriceFoil1;
        private TextView tvPrice2;
        private TextView tvPriceFoil2;
        private TextView tvPrice3;
        private TextView tvPriceFoil3;
        private TextView tvType1;
        private TextView tvType2;
        private ConstraintLayout constraintLayout;
        private View backgroundView;
        private ImageView itemSelected;
        private ImageView itemNotSelected;
        private ImageView ivCardImage;
        private ImageView ivLanguage;
        private ImageView ivCondition;
        private ImageView ivPrinting;
        private CardView cardView;
        private CardView cardTrade;
        private TextView tvCardQuantity;
        private TextView tvCardName;
        private TextView tvCardType;
        private TextView tvWinPercentage;
        private TextView tvWinValue;
        private TextView tvDateBought;
        private TextView tvInvestedValue;
        private OutlineTextView tvCardEdition;
        private TextView tv_folder_name;
        private TextView tvEditionCode;
        private ImageView ivCardEdition;
        private TextView noPriceFound;
        private ImageView ivSelectedItem;
        /**
         * The wrapper bound last. Listeners created earlier read this field when clicked, so they
         * act on whatever card the holder shows at that moment.
         */
        private InventoryCardListWrapper inventoryCardListWrapper;
        private TextView tvRarityCode;
        private TextView tvTrade;

        public InventoryCardListViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup);
        }

        /**
         * Opens the card image screen in add mode for the row's layout id; a row without a layout
         * id does nothing. Like the other navigations and sheets here, it requires the adapter's
         * context to be an AppCompatActivity.
         */
        private void navigateCardimage(InventoryCardListWrapper inventoryCardListWrapper) {
            layoutId = inventoryCardListWrapper.getValue().getLayoutId();
            if (layoutId != null) {
                NavigationHelper.getInstance().navigateToCardImageFragment((AppCompatActivity) context, NavigationHelperBase.NavigationMode.Add, layoutId);
            }
        }

        @Override
        public void findViews() {

            this.constraintLayout = itemView.findViewById(R.id.cl_card_list_layout);
            this.backgroundView = itemView.findViewById(R.id.iv_selected_item_background);
            this.ivCardImage = itemView.findViewById(R.id.iv_card_image);
            this.ivLanguage = itemView.findViewById(R.id.iv_language);
            this.ivCondition = itemView.findViewById(R.id.iv_condition);
            this.ivPrinting = itemView.findViewById(R.id.iv_printing);
            this.ivSelectedItem = itemView.findViewById(R.id.iv_selected_item);
            this.tvCardName = itemView.findViewById(R.id.tv_card_name);
            this.tvCardType = itemView.findViewById(R.id.tv_card_type);
            this.tvInvestedValue = itemView.findViewById(R.id.tv_invested_value);
            this.tvWinValue = itemView.findViewById(R.id.tv_win_value);
            this.tvDateBought = itemView.findViewById(R.id.tv_date_bought);
            this.tvWinPercentage = itemView.findViewById(R.id.tv_win_percentage);
            this.cardView = itemView.findViewById(R.id.cardview_card_list_layout);
            this.tvCardQuantity = itemView.findViewById(R.id.tv_card_quantity);
            this.tvCardEdition = itemView.findViewById(R.id.tv_card_edition);
            this.swipeLayout = itemView.findViewById(R.id.swipe_layout);
            this.ibDelete = itemView.findViewById(R.id.ib_delete);
            this.ibMoveToFolder = itemView.findViewById(R.id.ib_move_to_folder);
            this.ibEdit = itemView.findViewById(R.id.ib_edit);
            this.ibTrade = itemView.findViewById(R.id.ib_trade_list);
            this.ibPlus = itemView.findViewById(R.id.ib_plus);
            this.ibMinus = itemView.findViewById(R.id.ib_minus);
            this.ibSoldCard = itemView.findViewById(R.id.ib_sold_card);

            this.tvPrice1 = itemView.findViewById(R.id.price1);
            this.tvPriceFoil1 = itemView.findViewById(R.id.price_foil_1);
            this.tvPrice2 = itemView.findViewById(R.id.price2);
            this.tvPriceFoil2 = itemView.findViewById(R.id.price_foil_2);
            this.tvPrice3 = itemView.findViewById(R.id.price3);
            this.tvPriceFoil3 = itemView.findViewById(R.id.price_foil_3);
            this.tvType1 = itemView.findViewById(R.id.type_1);
            this.tvType2 = itemView.findViewById(R.id.type_2);
            this.tvPrice1Title = itemView.findViewById(R.id.price1_title);
            this.tvPrice2Title = itemView.findViewById(R.id.price2_title);
            this.tvPrice3Title = itemView.findViewById(R.id.price3_title);
            this.tvEditionCode = itemView.findViewById(R.id.tv_edition_code);
            this.tvRarityCode = itemView.findViewById(R.id.tv_card_rarity);
            this.ivCardEdition = itemView.findViewById(R.id.iv_card_edition);
            this.tv_folder_name = itemView.findViewById(R.id.tv_folder_name);
            this.LL_foldername = itemView.findViewById(R.id.LL_foldername);

            this.noPriceFound = itemView.findViewById(R.id.no_price);
            this.llprices = itemView.findViewById(R.id.ll_global);


            this.itemSelected = itemView.findViewById(R.id.item_selected);
            this.itemNotSelected = itemView.findViewById(R.id.item_not_selected);

            this.cardTrade = itemView.findViewById(R.id.card_trade);
            this.tvTrade = itemView.findViewById(R.id.tv_trade);

            // Registers the right-edge panel with the action buttons as the swipe target, once per
            // holder rather than once per bind.
            this.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemView.findViewById(R.id.swipe_layout_right));
        }

        // Widens the quantity badge for multi-digit quantities
        private void changeLayoutParams() {
            ViewGroup.LayoutParams quantityParams = tvCardQuantity.getLayoutParams();
            // Example: a quantity of 1234 gets 50 dp, 150 gets 40 dp, 12 gets 30 dp and 5 gets 20
            // dp; dpToPx converts each width to pixels for this context.
            if (inventoryCardListWrapper.getValue().getQuantity() > 999) {
                quantityParams.width = DimensionHelper.dpToPx(context, 50, false);
            } else if (inventoryCardListWrapper.getValue().getQuantity() > 99) {
                quantityParams.width = DimensionHelper.dpToPx(context, 40, false);
            } else if (inventoryCardListWrapper.getValue().getQuantity() > 9) {
                quantityParams.width = DimensionHelper.dpToPx(context, 30, false);
            } else {
                quantityParams.width = DimensionHelper.dpToPx(context, 20, false);
            }
            tvCardQuantity.setLayoutParams(quantityParams);
        }

        /**
         * One listener serves all seven action buttons and dispatches on the clicked view's id.
         */
        private final View.OnClickListener cardOptionsListener = v -> {

            switch (v.getId()) {

                case R.id.ib_sold_card:
                    NavigationHelper.getInstance().navigateToAddSoldCardFromFolderFragment((AppCompatActivity) context, inventoryCardListWrapper.getValue().getLayoutId(), inventoryCardListWrapper.getValue().getFolderCardFriendlyId());
                    break;
                case R.id.ib_plus:


                    // Increments in place and updates the badge text without a rebind, then
                    // reports the new quantity with the unchanged trade quantity. Example: 3
                    // becomes 4 and onUpdate(4, trade quantity, friendly id) fires.
                    inventoryCardListWrapper.getValue().setQuantity(inventoryCardListWrapper.getValue().getQuantity() + 1);
                    tvCardQuantity.setText(String.valueOf(inventoryCardListWrapper.getValue().getQuantity()));

                    inventoryCardListWrapper.getUpdateCardListener().onUpdate(inventoryCardListWrapper.getValue().getQuantity(), inventoryCardListWrapper.getValue().getTradeQuantity(), inventoryCardListWrapper.getValue().getFolderCardFriendlyId());
                    break;

                case R.id.ib_minus:

                    // The floor is 1. At quantity 1 the tap changes nothing and sends no update;
                    // at 2 the quantity becomes 1 and onUpdate reports 1.
                    if (inventoryCardListWrapper.getValue().getQuantity() > 1) {
                        inventoryCardListWrapper.getValue().setQuantity(inventoryCardListWrapper.getValue().getQuantity() - 1);
                        tvCardQuantity.setText(String.valueOf(inventoryCardListWrapper.getValue().getQuantity()));

                        inventoryCardListWrapper.getUpdateCardListener().onUpdate(inventoryCardListWrapper.getValue().getQuantity(), inventoryCardListWrapper.getValue().getTradeQuantity(), inventoryCardListWrapper.getValue().getFolderCardFriendlyId());
                    }

                    break;

                case R.id.ib_edit:
                    NavigationHelper.getInstance().navigateEditFolderCardFragment((AppCompatActivity) context, inventoryCardListWrapper.getValue(), inventoryCardListWrapper.getValue().getFolderFriendlyId());
                    break;

                case R.id.ib_delete:
                    // Asks for confirmation first; the negative button only dismisses the dialog.
                    DialogHelper.showAlertDialog((AppCompatActivity) context,
                            R.string.warning,
                            R.string.delete_warning,
                            R.string.delete,
                            R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    // The bus event carries the friendly id for whatever
                                    // subscriber deletes the stored card, while the next lines
                                    // drop the row locally without waiting for that subscriber.
                                    BusHelper.getInstance().post(new DeleteFolderCardAction(inventoryCardListWrapper.getValue().getFolderCardFriendlyId()));
                                    // Removal uses the holder's current adapter position. Any
                                    // exception from the removal or the notification is caught and
                                    // dropped, so the dialog still closes.
                                    try {
                                        getDataSet().remove(getAdapterPosition());
                                        notifyItemRemoved(getAdapterPosition());
                                    } catch (Exception e) {

                                    }

                                }
                            },
                            (dialog, which) -> dialog.dismiss(), R.style.AlertDialogTheme);

                    break;


                case R.id.ib_move_to_folder:
                    MoveToFolderSheetDialogFragment moveToFolderSheetDialogFragment = MoveToFolderSheetDialogFragment.newInstance(inventoryCardListWrapper.getValue());
                    moveToFolderSheetDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "MoveToFolderSheetDialogFragment");
                    break;

                case R.id.ib_trade_list:

                    // The sheet receives the quantity, the current trade quantity and the friendly
                    // id. Its callback stores the chosen trade quantity on the model and rebinds
                    // only this row, which shows or hides the trade badge.
                    AddToTradeListSheetDialogFragment sheetDialogFragment = AddToTradeListSheetDialogFragment.newInstance(inventoryCardListWrapper.getValue().getQuantity(), inventoryCardListWrapper.getValue().getTradeQuantity(), inventoryCardListWrapper.getValue().getFolderCardFriendlyId(), tradeQuantity -> {
                        inventoryCardListWrapper.getValue().setTradeQuantity(tradeQuantity);
                        InventoryCardListAdapter.this.notifyItemChanged(getAdapterPosition());
                    });
                    sheetDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "AddToTradeListSheetDialogFragment");

                    // Closes the swipe panel as soon as the sheet is shown, not when the sheet
                    // returns.
                    swipeLayout.close();

                    break;
            }

        };

        @Override
        public void bindViewHolder(Object object) {
            // Every bind redraws the row from the wrapper, because the holder may last have shown
            // another card. Most visibilities, texts and listeners are therefore set on each call,
            // not just once.
            this.inventoryCardListWrapper = (InventoryCardListWrapper) object;

            float winValue = inventoryCardListWrapper.getValue().getWinValue();
            float winPercentage = inventoryCardListWrapper.getValue().getWinPercentage();

            this.tvCardName.setText(inventoryCardListWrapper.getValue().getName());

            // With a non-empty number string, a string resource combines the number and the
            // expansion name; with a null or empty one, only the expansion name is shown.
            if (!TextUtils.isEmpty(inventoryCardListWrapper.getValue().getPrices().getNumberStr())) {

                this.tvCardType.setText(context.getString(R.string.card_type_num_str_expansion, inventoryCardListWrapper.getValue().getPrices().getNumberStr(), inventoryCardListWrapper.getValue().getPrices().getExpansionName()));
            } else {
                this.tvCardType.setText(inventoryCardListWrapper.getValue().getPrices().getExpansionName());
            }

            // The folder line appears only when the adapter has no folder id and the model carries
            // a folder name.
            if (inventoryCardListWrapper.getValue().getFolderName() != null && getFolderfriendlyId == null) {


                this.tv_folder_name.setText(inventoryCardListWrapper.getValue().getFolderName());
                this.LL_foldername.setVisibility(View.VISIBLE);
            } else {

                this.LL_foldername.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams type_params = (ViewGroup.MarginLayoutParams) tvCardType.getLayoutParams();
                ViewGroup.MarginLayoutParams rarit_params = (ViewGroup.MarginLayoutParams) tvRarityCode.getLayoutParams();
                ViewGroup.MarginLayoutParams edid_params = (ViewGroup.MarginLayoutParams) tvEditionCode.getLayoutParams();
                ViewGroup.MarginLayoutParams lang_params = (ViewGroup.MarginLayoutParams) ivLanguage.getLayoutParams();
                ViewGroup.MarginLayoutParams cond_params = (ViewGroup.MarginLayoutParams) ivCondition.getLayoutParams();
                ViewGroup.MarginLayoutParams print_params = (ViewGroup.MarginLayoutParams) ivPrinting.getLayoutParams();
                ViewGroup.MarginLayoutParams trade_params = (ViewGroup.MarginLayoutParams) cardTrade.getLayoutParams();
                ViewGroup.MarginLayoutParams winpercent_params = (ViewGroup.MarginLayoutParams) tvWinPercentage.getLayoutParams();
                ViewGroup.MarginLayoutParams windvalue_params = (ViewGroup.MarginLayoutParams) tvWinValue.getLayoutParams();

                // With the folder line gone, fixed top margins in dp realign the remaining fields.
                // Each is converted to pixels here and applied to its view below.
                type_params.topMargin = DimensionHelper.dpToPx(context, 8, false);
                rarit_params.topMargin = DimensionHelper.dpToPx(context, 10, false);
                edid_params.topMargin = DimensionHelper.dpToPx(context, 8, false);
                lang_params.topMargin = DimensionHelper.dpToPx(context, 10, false);
                cond_params.topMargin = DimensionHelper.dpToPx(context, 13, false);
                print_params.topMargin = DimensionHelper.dpToPx(context, 12, false);
                trade_params.topMargin = DimensionHelper.dpToPx(context, 11, false);
                winpercent_params.topMargin = DimensionHelper.dpToPx(context, 9, false);
                windvalue_params.topMargin = DimensionHelper.dpToPx(context, 9, false);

                // The edition glyph gets its margin everywhere except the isPokemon flavor.
                if (!FlavorUtilsKt.isPokemon()) {
                    ViewGroup.MarginLayoutParams ediork_params = (ViewGroup.MarginLayoutParams) tvCardEdition.getLayoutParams();
                    ediork_params.topMargin = DimensionHelper.dpToPx(context, 8, false);
                    tvCardEdition.setLayoutParams(ediork_params);
                }
                tvCardType.setLayoutParams(type_params);
                tvRarityCode.setLayoutParams(rarit_params);
                tvEditionCode.setLayoutParams(edid_params);
                ivLanguage.setLayoutParams(lang_params);
                ivCondition.setLayoutParams(cond_params);
                ivPrinting.setLayoutParams(print_params);
                cardTrade.setLayoutParams(trade_params);
                tvWinPercentage.setLayoutParams(winpercent_params);
                tvWinValue.setLayoutParams(windvalue_params);
            }

            // In the isMTG and isPokemon flavors the edition is drawn as a glyph. The icon code is
            // rendered as text in an icon font, coloured by rarity, and the border colour is
            // applied as a zero-offset shadow of radius 2. A null or empty code hides the glyph.
            if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {

                if (StringHelper.isNotNullOrEmpty(inventoryCardListWrapper.getValue().getExpansionIcon().getIconCode())) {

                    Typeface rarity = ResourcesCompat.getFont(context, R.font.keyrune);

                    if (FlavorUtilsKt.isPokemon()) {
                        rarity = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                    }

                    this.tvCardEdition.setVisibility(View.VISIBLE);
                    this.tvCardEdition.setTypeface(rarity);
                    this.tvCardEdition.setText(inventoryCardListWrapper.getValue().getExpansionIcon().getIconCode());
                    this.tvCardEdition.setTextColor(inventoryCardListWrapper.getValue().getExpansionIcon().getRarityColor());
                    this.tvCardEdition.setShadowLayer(2, 0, 0, inventoryCardListWrapper.getValue().getExpansionIcon().getBorderColor());

                } else {
                    this.tvCardEdition.setVisibility(View.GONE);
                }
            } else {
                // Every other flavor shows text codes instead of the glyph: the edition code only
                // under isYugioh, and the rarity code in all of them.
                if (FlavorUtilsKt.isYugioh()) {
                    this.tvEditionCode.setVisibility(View.VISIBLE);
                    this.tvEditionCode.setText(inventoryCardListWrapper.getValue().getExpansionIcon().getIconCode());
                } else {
                    this.tvEditionCode.setVisibility(View.GONE);
                }

                this.tvRarityCode.setVisibility(View.VISIBLE);
                this.tvRarityCode.setText(inventoryCardListWrapper.getValue().getExpansionIcon().getRarityCode());
                this.tvCardEdition.setVisibility(View.GONE);
            }
            this.tvCardQuantity.setText(String.valueOf(inventoryCardListWrapper.getValue().getQuantity()));
            // Condition values start at 1, so subtracting 1 gives the icon index: condition 1
            // picks element 0. A condition of 0, or one past the array's length, would throw.
            this.ivCondition.setImageResource(IconHelper.getInstance().getConditionIcons()[inventoryCardListWrapper.getValue().getCondition().getIntValue() - 1]);
            this.ivLanguage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, inventoryCardListWrapper.getValue().getLanguageId().intValue()));
            // The printing icon is shown only when the printing id equals 2.
            this.ivPrinting.setVisibility(inventoryCardListWrapper.getValue().getPrintingId() == 2 ? View.VISIBLE : View.GONE);

            // A positive trade quantity shows the badge with that count; zero or a negative value
            // hides it.
            if (inventoryCardListWrapper.getValue().getTradeQuantity() > 0) {
                this.cardTrade.setVisibility(View.VISIBLE);
                this.tvTrade.setText(String.valueOf(inventoryCardListWrapper.getValue().getTradeQuantity()));
            } else {
                this.cardTrade.setVisibility(View.GONE);
            }

            // Formats the purchase price through the currency pattern after simplifyNumber has
            // shortened it.
            this.tvInvestedValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.getValue().getPriceBought().floatValue())));

            // The purchase date is read as digits: characters 0–3 are the year, 4–5 the month and
            // 6–7 the day. Each part is parsed to an int and padded again with %02d. The text must
            // have at least eight characters, or substring throws.
            if (inventoryCardListWrapper.getValue().getDateBought() != null) {
                String dateTimeString = String.valueOf(inventoryCardListWrapper.getValue().getDateBought());


                String year = dateTimeString.substring(0, 4);
                String month = dateTimeString.substring(4, 6);
                String day = dateTimeString.substring(6, 8);

                this.tvDateBought.setText(String.format("%d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)));
            } else {
                this.tvDateBought.setText("");
            }

            // PriceHelper formats the gain with the currency pattern; the percentage on the next
            // lines also comes from PriceHelper.
            this.tvWinValue.setText(PriceHelper.getPriceString(winValue, currentCurrency));

            // Zero counts as a gain: values of 0 or more take the win colour, and only negatives,
            // such as -0.5, take the loss colour.
            this.tvWinValue.setTextColor(winValue >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));
            this.tvWinPercentage.setText(PriceHelper.getPercentageString(context, winPercentage));
            this.tvWinPercentage.setTextColor(winPercentage >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));

            // The list row loads the small image for the layout id, fitted with centerInside, and
            // passes the full-card blur hash along.
            ImageUtils.loadImageAsync(context,
                    ivCardImage,
                    UrlUtilsKt.getSmallImageUrl(inventoryCardListWrapper.getValue().getLayoutId()),
                    inventoryCardListWrapper.obj.getBlurHashFullCard(),
                    new RequestOptions().
                            centerInside());

            // An image tap navigates only while nothing is selected. In selection mode it toggles
            // this row, but only in swipable adapters, and unlike the row tap it leaves
            // hideSelection unchanged.
            ivCardImage.setOnClickListener(view -> {
                if (selectedList.isEmpty()) {
                    navigateCardimage(inventoryCardListWrapper);
                } else {
                    if (isSwipable) {
                        onItemLongSelected();
                    }
                }
            });


            // Selection exists only in swipable adapters. Otherwise the row tap goes straight to
            // the inventory listener, and the selection markers are not touched here.
            if (isSwipable) {

                ivCardImage.setOnLongClickListener(view -> {

                    hideSelection = false;
                    onItemLongSelected();

                    return true;
                });
                // The not-selected marker shows on every row while any selection exists, which
                // marks selection mode across the list.
                itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);

                // Cancelling the running fade before forcing the alpha keeps a fade started by an
                // earlier toggle from overwriting the state set here.
                if (selectedList.contains(inventoryCardListWrapper.getValue().getFolderCardFriendlyId()) && !hideSelection) {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(1);
                } else {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(0);
                }


                // Outside selection mode, a tap records the absolute position on the listener and
                // then reports the model through clickCard; inside selection mode, it toggles this
                // row.
                constraintLayout.setOnClickListener(view -> {

                    hideSelection = false;

                    if (selectedList.isEmpty()) {

                        inventoryCardListWrapper.getInventoryListener().setAdapterPosition(getAbsoluteAdapterPosition());
                        inventoryCardListWrapper.getInventoryListener().clickCard(inventoryCardListWrapper.getValue());
                    } else {

                        onItemLongSelected();
                    }
                });


                constraintLayout.setOnLongClickListener(view -> {

                    hideSelection = false;
                    onItemLongSelected();
                    return true;
                });
            } else {


                // Without selection support, a tap always reports the card to the inventory
                // listener together with its absolute position.
                constraintLayout.setOnClickListener(view -> {

                    inventoryCardListWrapper.getInventoryListener().setAdapterPosition(getAbsoluteAdapterPosition());
                    inventoryCardListWrapper.getInventoryListener().clickCard(inventoryCardListWrapper.getValue());
                });

            }
            cardView.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);

            // Listeners are attached again on each bind; because they read the wrapper field, they
            // act on the card now bound.
            this.ibSoldCard.setOnClickListener(cardOptionsListener);
            this.ibMinus.setOnClickListener(cardOptionsListener);
            this.ibPlus.setOnClickListener(cardOptionsListener);
            this.ibEdit.setOnClickListener(cardOptionsListener);
            this.ibDelete.setOnClickListener(cardOptionsListener);
            this.ibMoveToFolder.setOnClickListener(cardOptionsListener);
            this.ibTrade.setOnClickListener(cardOptionsListener);

            // Swipe works only when the adapter is swipable and nothing is selected. The full
            // rebind after each toggle evaluates this again for every row.
            swipeLayout.setSwipeEnabled(isSwipable && selectedList.isEmpty());


            // Everything is made visible first and then hidden piece by piece below, so a holder
            // reused from a card with fewer prices starts from a known state.
            if (isShowingPrices) {
                noPriceFound.setVisibility(View.GONE);
                llprices.setVisibility(View.VISIBLE);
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
                boolean noPrice1 = false;
                boolean noPrice2 = false;

                // noPrice1 and noPrice2 become true exactly when the matching printing label is
                // non-null. Label 1 drives the top row (tvPrice1..3) and label 2 the bottom row
                // (tvPriceFoil1..3).
                if (inventoryCardListWrapper.getValue().getPrices().getPrintingLabel1() != null) {
                    tvType1.setText(inventoryCardListWrapper.getValue().getPrices().getPrintingLabel1());
                    noPrice1 = true;
                }
                if (inventoryCardListWrapper.getValue().getPrices().getPrintingLabel2() != null) {
                    tvType2.setText(inventoryCardListWrapper.getValue().getPrices().getPrintingLabel2());
                    noPrice2 = true;
                }


                // A row whose label is missing loses its label and all three of its cells.
                if (!noPrice1) {
                    tvType1.setVisibility(View.GONE);
                    tvPrice1.setVisibility(View.GONE);
                    tvPrice2.setVisibility(View.GONE);
                    tvPrice3.setVisibility(View.GONE);
                }
                if (!noPrice2) {
                    tvType2.setVisibility(View.GONE);
                    tvPriceFoil1.setVisibility(View.GONE);
                    tvPriceFoil2.setVisibility(View.GONE);
                    tvPriceFoil3.setVisibility(View.GONE);
                }


                // With neither label, the no-price text replaces the column titles; the cells were
                // already hidden above.
                if (!noPrice1 && !noPrice2) {
                    noPriceFound.setVisibility(View.VISIBLE);
                    tvPrice1Title.setVisibility(View.GONE);
                    tvPrice2Title.setVisibility(View.GONE);
                    tvPrice3Title.setVisibility(View.GONE);

                } else {

                    // Every display string starts as "-". A raw price of exactly 0 leaves it that
                    // way, and the checks below treat a dash as missing. Example: priceZero 0 and
                    // priceOne 2.5 give price1 "-" and price2 formatted from simplifyNumber(2.5).
                    String price1 = "-";
                    String priceFoil1 = "-";
                    String price2 = "-";
                    String priceFoil2 = "-";
                    String price3 = "-";
                    String priceFoil3 = "-";
                    String priceFoil4 = "-";

                    // price1..3 come from priceZero..priceTwo and priceFoil1..4 from
                    // priceThree..priceSix; the marketplace branches below decide which cell shows
                    // which value.
                    if (inventoryCardListWrapper.obj.getPrices().getPriceZero() != 0) {
                        price1 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceZero()));
                    }

                    if (inventoryCardListWrapper.obj.getPrices().getPriceOne() != 0) {
                        price2 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceOne()));
                    }

                    if (inventoryCardListWrapper.obj.getPrices().getPriceTwo() != 0) {
                        price3 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceTwo()));
                    }

                    if (inventoryCardListWrapper.obj.getPrices().getPriceThree() != 0) {
                        priceFoil1 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceThree()));
                    }

                    if (inventoryCardListWrapper.obj.getPrices().getPriceFour() != 0) {
                        priceFoil2 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceFour()));
                    }

                    if (inventoryCardListWrapper.obj.getPrices().getPriceFive() != 0) {
                        priceFoil3 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceFive()));
                    }

                    if (inventoryCardListWrapper.obj.getPrices().getPriceSix() != 0) {
                        priceFoil4 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListWrapper.obj.getPrices().getPriceSix()));
                    }

                    // Marketplaces in this condition use three titled columns, with the cell order
                    // set per label; the later condition handles the two-column layouts.
                    if (marketplace.equalsIgnoreCase("mkm") || marketplace.equalsIgnoreCase("tcgplayer")) {

                        if (marketplace.equalsIgnoreCase("mkm")) {
                            tvPrice1Title.setText(R.string.market_low);
                            tvPrice2Title.setText(R.string.market_avg);
                            tvPrice3Title.setText(R.string.market_trend);
                            // For the first label, the low column shows price2 (priceOne) and the
                            // average column shows price1 (priceZero). The bottom row uses
                            // priceFive, priceFour and priceSix, so priceThree is not shown.
                            tvPrice1.setText(price2);
                            tvPrice2.setText(price1);
                            tvPrice3.setText(price3);
                            tvPriceFoil1.setText(priceFoil3);
                            tvPriceFoil2.setText(priceFoil2);
                            tvPriceFoil3.setText(priceFoil4);
                        }
                        if (marketplace.equalsIgnoreCase("tcgplayer")) {
                            tvPrice1Title.setText(R.string.market_low);
                            tvPrice2Title.setText(R.string.market_mid);
                            tvPrice3Title.setText(R.string.market_market);
                            // The second label keeps the raw order: the top row shows
                            // priceZero..priceTwo and the bottom row priceThree..priceFive, so
                            // priceSix is not shown.
                            tvPrice1.setText(price1);
                            tvPrice2.setText(price2);
                            tvPrice3.setText(price3);
                            tvPriceFoil1.setText(priceFoil1);
                            tvPriceFoil2.setText(priceFoil2);
                            tvPriceFoil3.setText(priceFoil3);
                        }

                        // The enclosing else already guarantees at least one label, so this branch
                        // runs only when exactly one label is present. The whole price block is
                        // replaced by the no-price text when that row's checked prices are all
                        // dashes. Each row checks the prices it shows.
                        if (!noPrice1 || !noPrice2) {

                            // Example for the first label with only label 2 present: priceFive,
                            // priceFour and priceSix all 0 make the three bottom cells dashes. The
                            // block is then hidden even if priceThree is set, because priceThree
                            // is not displayed for that label.
                            if ((price2.equals("-") && price1.equals("-") && price3.equals("-")) && noPrice1) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            } else if ((priceFoil3.equals("-") && priceFoil2.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceFoil4 : priceFoil1).equals("-")) && noPrice2) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }
                        // With both labels present, the block is hidden only when all six
                        // displayed cells are dashes; one non-zero displayed price keeps both
                        // rows.
                        if (noPrice1 && noPrice2 && (price2.equals("-") && price1.equals("-") && price3.equals("-") && priceFoil3.equals("-") && priceFoil2.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceFoil4 : priceFoil1).equals("-"))) {
                            noPriceFound.setVisibility(View.VISIBLE);
                            llprices.setVisibility(View.GONE);
                        }
                    }

                    // Marketplaces in this condition use two columns. The third title and cells
                    // are hidden, and the bottom row also draws on the top-row raw prices.
                    if (marketplace.equalsIgnoreCase("cardkingdom") || marketplace.equalsIgnoreCase("mtgmint")) {

                        if (marketplace.equalsIgnoreCase("cardkingdom")) {
                            tvPrice1Title.setText(R.string.market_sell);
                            tvPrice2Title.setText(R.string.market_buy);
                            // First label here: the top row shows priceZero and priceOne, the
                            // bottom row priceTwo and priceThree.
                            tvPrice1.setText(price1);
                            tvPrice2.setText(price2);
                            tvPriceFoil1.setText(price3);
                            tvPriceFoil2.setText(priceFoil1);


                        }
                        if (marketplace.equalsIgnoreCase("mtgmint")) {
                            tvPrice1Title.setText(R.string.market_english);
                            tvPrice2Title.setText(R.string.market_chinese);

                            // Second label: the top row shows priceZero and priceTwo, the bottom
                            // row priceOne and priceThree.
                            tvPrice1.setText(price1);
                            tvPrice2.setText(price3);
                            tvPriceFoil1.setText(price2);
                            tvPriceFoil2.setText(priceFoil1);
                        }
                        // Hiding the third column happens after the texts are set, so those
                        // columns stay out of both layouts whatever the branches above wrote.
                        tvPrice3Title.setVisibility(View.GONE);
                        tvPrice3.setVisibility(View.GONE);
                        tvPriceFoil3.setVisibility(View.GONE);


                        // With exactly one label present, the block is hidden when both displayed
                        // cells of that row are dashes.
                        String topSecond = marketplace.equalsIgnoreCase("cardkingdom") ? price2 : price3;
                        // topSecond and bottomFirst name the two cells that differ between the
                        // layouts, so the checks below test the displayed values for either label.
                        String bottomFirst = marketplace.equalsIgnoreCase("cardkingdom") ? price3 : price2;
                        if (!noPrice1 || !noPrice2) {

                            if ((price1.equals("-") && topSecond.equals("-")) && noPrice1) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            } else if ((bottomFirst.equals("-") && priceFoil1.equals("-")) && noPrice2) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }
                        // With both labels, priceZero..priceThree fill the four visible cells in
                        // either layout, so four dashes hide the block.
                        if (noPrice1 && noPrice2 && (price1.equals("-") && price3.equals("-") && price2.equals("-") && priceFoil1.equals("-"))) {
                            noPriceFound.setVisibility(View.VISIBLE);
                            llprices.setVisibility(View.GONE);
                        }

                    }


                }


            }

        }

        /**
         * Toggles this row's card in both selection lists and starts a 100 ms tick fade at once,
         * then rebinds every row and reports the position and model to the inventory listener.
         * Containment is decided by friendly id, so two rows sharing an id, including two null
         * ids, share one selection state. List.remove(Object) on the models relies on the model's
         * equals.
         */
        private void onItemLongSelected() {
            // item is already selected and remove from list
            if (selectedList.contains(inventoryCardListWrapper.getValue().getFolderCardFriendlyId())) {

                selectedModelList.remove(inventoryCardListWrapper.getValue());
                selectedList.remove(inventoryCardListWrapper.getValue().getFolderCardFriendlyId());

                itemSelected.animate().alpha(0).setDuration(100);

            } else {
                // add to select item and list
                selectedModelList.add(inventoryCardListWrapper.getValue());
                selectedList.add(inventoryCardListWrapper.getValue().getFolderCardFriendlyId());

                itemSelected.animate().alpha(1).setDuration(100);

            }

            // A full rebind is needed because entering or leaving selection mode changes markers,
            // swipe and tap behaviour on every row, not just this one.
            notifyDataSetChanged();
            inventoryCardListWrapper.getInventoryListener().onLongClick(getAbsoluteAdapterPosition(), inventoryCardListWrapper.getValue());

        }

    }


    /**
     * The compact joint row shows the name, quantity, extended type, invested value and an
     * art-crop image. A tap asks the listener to expand the entry for the wrapper's current folder
     * id and the model's layout info id.
     */
    class InventoryCardListJointViewHolder extends InventoryCardListJointViewHolderGenerated {

        private static final String TAG = "InventoryCardListJointViewHolder";

        private TextView tvCardName;
        private ImageView ivCardImage;
        private TextView tvCardQuantity;
        private TextView tvInvestedValue;
        private TextView tvCardType;

        private InventoryCardListJointWrapper inventoryCardListJointWrapper;

        public InventoryCardListJointViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup);
        }


        /**
         * Records the position with getAdapterPosition, where the other holders use
         * getAbsoluteAdapterPosition, before calling expandCard.
         */
        private final View.OnClickListener cardDetailListener = view -> {
            inventoryCardListJointWrapper.getInventoryListener().setAdapterPosition(getAdapterPosition());
            inventoryCardListJointWrapper.getInventoryListener().expandCard(inventoryCardListJointWrapper.getCurrentFolderFriendlyId(), inventoryCardListJointWrapper.getValue().getLayoutInfoId());
        };

        @Override
        public void findViews() {


            this.tvCardName = itemView.findViewById(R.id.tv_card_name);
            this.ivCardImage = itemView.findViewById(R.id.iv_card_image);
            this.tvCardQuantity = itemView.findViewById(R.id.tv_inventory_card_quantity);
            this.tvInvestedValue = itemView.findViewById(R.id.tv_invested_value);
            this.tvCardType = itemView.findViewById(R.id.tv_card_type);

        }

        @Override
        public void bindViewHolder(Object object) {

            this.inventoryCardListJointWrapper = (InventoryCardListJointWrapper) object;

            this.tvCardName.setText(inventoryCardListJointWrapper.getValue().getName());
            this.tvCardQuantity.setText(String.valueOf(inventoryCardListJointWrapper.getValue().getQuantity()));
            this.tvCardType.setText(inventoryCardListJointWrapper.getValue().getExtendedType());
            this.tvInvestedValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardListJointWrapper.getValue().getPriceBought().floatValue())));


            // Loads the art crop for the layout id with override(Target.SIZE_ORIGINAL), which
            // tells Glide to keep the source size, and passes the wrapper's blur hash.
            ImageUtils.loadImageAsync(
                    context,
                    ivCardImage,
                    UrlUtilsKt.getArtCropImageUrl(inventoryCardListJointWrapper.getValue().getLayoutId()),
                    inventoryCardListJointWrapper.obj.getBlurHash(),
                    new RequestOptions().
                            override(Target.SIZE_ORIGINAL));

            itemView.setOnClickListener(cardDetailListener);

        }
    }

    /**
     * The grid cell keeps the list row's selection rules. In swipable adapters, a tap outside
     * selection mode opens an options sheet instead of calling clickCard. A model without a group
     * symbol is drawn invisible with no listeners.
     */
    class InventoryCardGridViewHolder extends InventoryCardGridViewHolderGenerated {

        private static final String TAG = "InventoryCardGridViewHolder";

        private CardView cardViewRoot;
        private TextView tvCardQuantity;
        private ImageView ivCardImage;
        private ImageView ivLanguage;
        private ImageView ivCondition;
        private ImageView ivPrinting;
        private LinearLayout LL_foldername;
        private LinearLayout LL_invested;
        private TextView tvInvestedValue;
        private TextView tvWinValue;
        private TextView tvWinPercentage;
        private LinearLayout llPrice3;
        private LinearLayout llprices;
        private TextView tvPrice1Title;
        private TextView tvPrice2Title;
        private TextView tvPrice3Title;
        private TextView tvPrice1;
        private TextView tvPriceFoil1;
        private TextView tvPrice2;
        private TextView tvPriceFoil2;
        private TextView tvPrice3;
        private TextView tvPriceFoil3;
        private TextView tvType1;
        private TextView tvType2;
        private TextView tvCardEdition;
        private TextView noPriceFound;
        private TextView tvEditionCode;
        private TextView tv_folder_name;
        private TextView tv_set_name;
        private ImageView itemSelected;
        private ImageView itemNotSelected;
        private View itemSelectedBackground;
        private CardView cardTrade;
        private TextView tvTrade;
        private TextView tvDateBought;
        private InventoryCardGridWrapper inventoryCardGridWrapper;

        public InventoryCardGridViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup);
        }

        @Override
        public void findViews() {

            this.cardViewRoot = itemView.findViewById(R.id.cv_root);
            this.ivCardImage = itemView.findViewById(R.id.iv_card_image);
            this.tvCardQuantity = itemView.findViewById(R.id.tv_card_quantity);
            this.ivLanguage = itemView.findViewById(R.id.iv_language);
            this.ivCondition = itemView.findViewById(R.id.iv_condition);
            this.ivPrinting = itemView.findViewById(R.id.iv_printing);
            this.tvInvestedValue = itemView.findViewById(R.id.tv_invested_value);
            this.tvWinValue = itemView.findViewById(R.id.tv_win_value);
            this.tvWinPercentage = itemView.findViewById(R.id.tv_win_percentage);
            this.llPrice3 = itemView.findViewById(R.id.linearLayout_price_3);

            this.tvPrice1 = itemView.findViewById(R.id.price1);
            this.tvPriceFoil1 = itemView.findViewById(R.id.price_foil_1);
            this.tvPrice2 = itemView.findViewById(R.id.price2);
            this.tvPriceFoil2 = itemView.findViewById(R.id.price_foil_2);
            this.tvPrice3 = itemView.findViewById(R.id.price3);
            this.tvPriceFoil3 = itemView.findViewById(R.id.price_foil_3);
            this.tvType1 = itemView.findViewById(R.id.type_1);
            this.tvType2 = itemView.findViewById(R.id.type_2);
            this.tvPrice1Title = itemView.findViewById(R.id.price1_title);
            this.tvPrice2Title = itemView.findViewById(R.id.price2_title);
            this.tvPrice3Title = itemView.findViewById(R.id.price3_title);
            this.LL_invested = itemView.findViewById(R.id.LL_invested);
            this.tvCardEdition = itemView.findViewById(R.id.tv_card_edition);
            this.tvEditionCode = itemView.findViewById(R.id.tv_edition_code);

            this.tv_folder_name = itemView.findViewById(R.id.tv_folder_name);
            this.LL_foldername = itemView.findViewById(R.id.LL_foldername);
            this.tv_set_name = itemView.findViewById(R.id.tv_set_name);
            this.noPriceFound = itemView.findViewById(R.id.no_price);
            this.llprices = itemView.findViewById(R.id.ll_prices);
            this.itemSelected = itemView.findViewById(R.id.item_selected);
            this.itemNotSelected = itemView.findViewById(R.id.item_not_selected);
            this.itemSelectedBackground = itemView.findViewById(R.id.item_selected_background);
            this.cardTrade = itemView.findViewById(R.id.card_trade);
            this.tvTrade = itemView.findViewById(R.id.tv_trade);
            this.tvDateBought = itemView.findViewById(R.id.tv_date_bought);
        }

        /**
         * Performs the same toggle as the list row, plus a highlight background that switches at
         * once rather than fading. The grid wrapper's onLongClick receives the position and the
         * model.
         */
        private void onItemLongSelected() {
            // item is already selected and remove from list

            if (selectedList.contains(inventoryCardGridWrapper.getValue().getFolderCardFriendlyId())) {

                selectedModelList.remove(inventoryCardGridWrapper.getValue());
                selectedList.remove(inventoryCardGridWrapper.getValue().getFolderCardFriendlyId());
                itemSelectedBackground.setVisibility(View.GONE);
                itemSelected.animate().alpha(0).setDuration(100);

            } else {
                // add to select item and list
                selectedModelList.add(inventoryCardGridWrapper.getValue());
                selectedList.add(inventoryCardGridWrapper.getValue().getFolderCardFriendlyId());
                itemSelectedBackground.setVisibility(View.VISIBLE);
                itemSelected.animate().alpha(1).setDuration(100);
            }


            notifyDataSetChanged();
            inventoryCardGridWrapper.getOnInventoryGridListener().onLongClick(getAbsoluteAdapterPosition(), inventoryCardGridWrapper.getValue());


        }

        @Override
        public void bindViewHolder(Object object) {

            this.inventoryCardGridWrapper = (InventoryCardGridWrapper) object;

            // A model without a group symbol keeps its slot, because INVISIBLE still takes space,
            // but its card is hidden and both listeners are removed so the cell cannot be tapped.
            // The invested row still follows the price flag.
            if (inventoryCardGridWrapper.getValue().getGroupSymbol() == null) {
                this.cardViewRoot.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                itemView.setOnLongClickListener(null);
                this.LL_invested.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);
            } else {
                this.cardViewRoot.setVisibility(View.VISIBLE);

                if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {


                    if (StringHelper.isNotNullOrEmpty(inventoryCardGridWrapper.getValue().getExpansionIcon().getIconCode())) {

                        Typeface rarity = ResourcesCompat.getFont(context, R.font.keyrune);

                        if (FlavorUtilsKt.isPokemon()) {
                            rarity = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                            // The isPokemon font is drawn at 18 sp, since setTextSize(float) takes
                            // sp units.
                            this.tvCardEdition.setTextSize(18);
                        }
                        this.tvCardEdition.setVisibility(View.VISIBLE);
                        this.tvCardEdition.setTypeface(rarity);
                        this.tvCardEdition.setText(inventoryCardGridWrapper.getValue().getExpansionIcon().getIconCode());
                        this.tvCardEdition.setTextColor(inventoryCardGridWrapper.getValue().getExpansionIcon().getRarityColor());
                        this.tvCardEdition.setShadowLayer(2, 0, 0, inventoryCardGridWrapper.getValue().getExpansionIcon().getBorderColor());

                    } else {
                        this.tvCardEdition.setVisibility(View.GONE);
                    }
                } else {
                    // Other flavors show neither the glyph nor the edition code in the grid.
                    this.tvCardEdition.setVisibility(View.GONE);
                    this.tvEditionCode.setVisibility(View.GONE);
                }

                if (inventoryCardGridWrapper.getValue().getTradeQuantity() > 0) {
                    this.cardTrade.setVisibility(View.VISIBLE);
                    this.tvTrade.setText(String.valueOf(inventoryCardGridWrapper.getValue().getTradeQuantity()));
                } else {
                    this.cardTrade.setVisibility(View.GONE);
                }

                float winValue = inventoryCardGridWrapper.getValue().getWinValue();
                float winPercentage = inventoryCardGridWrapper.getValue().getWinPercentage();

                // The markers follow the list row's rules, with the highlight background shown and
                // hidden together with the tick.
                if (isSwipable) {

                    itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);

                    if (selectedList.contains(inventoryCardGridWrapper.getValue().getFolderCardFriendlyId()) && !hideSelection) {
                        itemSelected.animate().cancel();
                        itemSelected.setAlpha(1);
                        itemSelectedBackground.setVisibility(View.VISIBLE);
                    } else {

                        itemSelected.animate().cancel();
                        itemSelected.setAlpha(0);
                        itemSelectedBackground.setVisibility(View.GONE);
                    }


                    itemView.setOnClickListener(view -> {
                        hideSelection = false;
                        if (selectedList.isEmpty()) {

                            // Outside selection mode, a tap opens the options sheet for this card.
                            // Its trade callback stores the new trade quantity and rebinds this
                            // cell; its delete callback removes the cell.
                            InventoryGridOptionsBottomSheetDialogFragment inventoryGridOptionsBottomSheetDialogFragment = InventoryGridOptionsBottomSheetDialogFragment.newInstance(inventoryCardGridWrapper.getValue(), new InventoryGridOptionsBottomSheetDialogFragment.OnGridOptionsInterface() {

                                @Override
                                public void OnTradeResult(int tradeQuantity) {

                                    inventoryCardGridWrapper.getValue().setTradeQuantity(tradeQuantity);
                                    InventoryCardListAdapter.this.notifyItemChanged(getAdapterPosition());
                                }

                                @Override
                                public void OnDeleteCard() {
                                    // This callback only changes the local data set and notifies
                                    // the removal; it posts no bus event of its own.
                                    getDataSet().remove(getAdapterPosition());
                                    notifyItemRemoved(getAdapterPosition());

                                }
                            }, true);

                            inventoryGridOptionsBottomSheetDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "InventoryGridOptionsBottomSheetDialogFragment");

                        } else {

                            onItemLongSelected();

                        }
                    });


                    itemView.setOnLongClickListener(view -> {

                        hideSelection = false;

                        onItemLongSelected();

                        return true;
                    });
                } else {
                    // Without selection support, a tap reports the card to the inventory listener
                    // together with its absolute position.
                    itemView.setOnClickListener(view -> {
                        inventoryCardGridWrapper.getInventoryListener().setAdapterPosition(getAbsoluteAdapterPosition());
                        inventoryCardGridWrapper.getInventoryListener().clickCard(inventoryCardGridWrapper.getValue());
                    });
                }
                this.tvCardQuantity.setText(String.valueOf(inventoryCardGridWrapper.getValue().getQuantity()));
                // Uses the same 1-based condition indexing as the list row.
                this.ivCondition.setImageResource(IconHelper.getInstance().getConditionIcons()[inventoryCardGridWrapper.getValue().getCondition().getIntValue() - 1]);
                this.ivLanguage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, inventoryCardGridWrapper.getValue().getLanguageId().intValue()));
                this.ivPrinting.setVisibility(inventoryCardGridWrapper.getValue().getPrintingId() == 2 ? View.VISIBLE : View.GONE);
                this.tvInvestedValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.getValue().getPriceBought().floatValue())));
                this.tvWinValue.setText(PriceHelper.getPriceString(winValue, currentCurrency));
                this.tvWinPercentage.setText(PriceHelper.getPercentageString(context, winPercentage));

                this.tvWinValue.setTextColor(winValue >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));
                this.tvWinPercentage.setTextColor(winPercentage >= 0 ? context.getResources().getColor(R.color.win_green) : context.getResources().getColor(R.color.loss_red));

                // The grid loads the normal-size image, not the list's small one, fitted with
                // centerInside.
                ImageUtils.loadImageAsync(context,
                        ivCardImage,
                        UrlUtilsKt.getNormalImageUrl(inventoryCardGridWrapper.getValue().getLayoutId()),
                        inventoryCardGridWrapper.obj.getBlurHashFullCard(),
                        new RequestOptions().
                                centerInside());

                this.LL_invested.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);

                // With an expansion code, the set line joins the number and the upper-cased code:
                // number "12" and code "abc" give "12, ABC". Without a code, only the expansion
                // name is shown.
                if (inventoryCardGridWrapper.getValue().getPrices().getExpansionCode() != null) {
                    this.tv_set_name.setText(String.format(Locale.US, "%s, %s", inventoryCardGridWrapper.getValue().getPrices().getNumberStr(), inventoryCardGridWrapper.getValue().getPrices().getExpansionCode().toUpperCase()));
                } else {

                    this.tv_set_name.setText(inventoryCardGridWrapper.getValue().getPrices().getExpansionName());
                }

                // Uses the same eight-character date parsing as the list row, but a missing date
                // hides the view instead of blanking its text.
                if (inventoryCardGridWrapper.getValue().getDateBought() != null) {
                    this.tvDateBought.setVisibility(View.VISIBLE);
                    String dateTimeString = String.valueOf(inventoryCardGridWrapper.getValue().getDateBought());

                    String year = dateTimeString.substring(0, 4);
                    String month = dateTimeString.substring(4, 6);
                    String day = dateTimeString.substring(6, 8);

                    this.tvDateBought.setText(String.format("%d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)));
                } else {
                    this.tvDateBought.setVisibility(View.GONE);
                }

                // Same folder-line rule as the list row, with no margin changes when the line is
                // hidden.
                if (inventoryCardGridWrapper.getValue().getFolderName() != null && getFolderfriendlyId == null) {

                    this.tv_folder_name.setText(inventoryCardGridWrapper.getValue().getFolderName());
                    LL_foldername.setVisibility(View.VISIBLE);

                } else {
                    LL_foldername.setVisibility(View.GONE);
                }


                // Uses the list row's sequence of showing everything and then hiding, so a reused
                // cell starts from a fully visible price block.
                if (isShowingPrices) {
                    noPriceFound.setVisibility(View.GONE);
                    llprices.setVisibility(View.VISIBLE);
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
                    boolean noPrice1 = false;
                    boolean noPrice2 = false;

                    if (inventoryCardGridWrapper.getValue().getPrices().getPrintingLabel1() != null) {
                        // Grid labels pass through convertToShortString, and the titles below use
                        // the abbreviated string resources.
                        tvType1.setText(StringHelper.convertToShortString(inventoryCardGridWrapper.getValue().getPrices().getPrintingLabel1()));
                        noPrice1 = true;
                    }
                    if (inventoryCardGridWrapper.getValue().getPrices().getPrintingLabel2() != null) {
                        tvType2.setText(StringHelper.convertToShortString(inventoryCardGridWrapper.getValue().getPrices().getPrintingLabel2()));
                        noPrice2 = true;
                    }


                    if (!noPrice1) {
                        tvType1.setVisibility(View.GONE);
                        tvPrice1.setVisibility(View.GONE);
                        tvPrice2.setVisibility(View.GONE);
                        tvPrice3.setVisibility(View.GONE);
                    }
                    if (!noPrice2) {
                        tvType2.setVisibility(View.GONE);
                        tvPriceFoil1.setVisibility(View.GONE);
                        tvPriceFoil2.setVisibility(View.GONE);
                        tvPriceFoil3.setVisibility(View.GONE);
                    }


                    if (!noPrice1 && !noPrice2) {
                        noPriceFound.setVisibility(View.VISIBLE);
                        tvPrice1Title.setVisibility(View.GONE);
                        tvPrice2Title.setVisibility(View.GONE);
                        tvPrice3Title.setVisibility(View.GONE);

                    } else {

                        String price1 = "-";
                        String priceFoil1 = "-";
                        String price2 = "-";
                        String priceFoil2 = "-";
                        String price3 = "-";
                        String priceFoil3 = "-";
                        String priceFoil4 = "-";

                        // The mapping from raw to display strings matches the list row: a raw 0
                        // stays "-".
                        if (inventoryCardGridWrapper.obj.getPrices().getPriceZero() != 0) {
                            price1 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceZero()));
                        }

                        if (inventoryCardGridWrapper.obj.getPrices().getPriceOne() != 0) {
                            price2 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceOne()));
                        }

                        if (inventoryCardGridWrapper.obj.getPrices().getPriceTwo() != 0) {
                            price3 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceTwo()));
                        }

                        if (inventoryCardGridWrapper.obj.getPrices().getPriceThree() != 0) {
                            priceFoil1 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceThree()));
                        }

                        if (inventoryCardGridWrapper.obj.getPrices().getPriceFour() != 0) {
                            priceFoil2 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceFour()));
                        }

                        if (inventoryCardGridWrapper.obj.getPrices().getPriceFive() != 0) {
                            priceFoil3 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceFive()));
                        }

                        if (inventoryCardGridWrapper.obj.getPrices().getPriceSix() != 0) {
                            priceFoil4 = String.format(currentCurrency, StringHelper.simplifyNumber(inventoryCardGridWrapper.obj.getPrices().getPriceSix()));
                        }

                        if (marketplace.equalsIgnoreCase("mkm") || marketplace.equalsIgnoreCase("tcgplayer")) {

                            if (marketplace.equalsIgnoreCase("mkm")) {
                                // Abbreviated title resources; the cell order for each marketplace
                                // matches the list row.
                                tvPrice1Title.setText(R.string.market_low_abr);
                                tvPrice2Title.setText(R.string.market_avg_abr);
                                tvPrice3Title.setText(R.string.market_trend_abr);
                                tvPrice1.setText(price2);
                                tvPrice2.setText(price1);
                                tvPrice3.setText(price3);
                                tvPriceFoil1.setText(priceFoil3);
                                tvPriceFoil2.setText(priceFoil2);
                                tvPriceFoil3.setText(priceFoil4);
                            }
                            if (marketplace.equalsIgnoreCase("tcgplayer")) {
                                tvPrice1Title.setText(R.string.market_low_abr);
                                tvPrice2Title.setText(R.string.market_mid_abr);
                                tvPrice3Title.setText(R.string.market_market_abr);
                                tvPrice1.setText(price1);
                                tvPrice2.setText(price2);
                                tvPrice3.setText(price3);
                                tvPriceFoil1.setText(priceFoil1);
                                tvPriceFoil2.setText(priceFoil2);
                                tvPriceFoil3.setText(priceFoil3);
                            }

                            if (!noPrice1 || !noPrice2) {

                                // Example: label 1 present, label 2 absent, and priceZero,
                                // priceOne and priceTwo all 0. The three top cells are dashes, so
                                // the no-price text replaces the block.
                                if ((price2.equals("-") && price1.equals("-") && price3.equals("-")) && noPrice1) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                } else if ((priceFoil3.equals("-") && priceFoil2.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceFoil4 : priceFoil1).equals("-")) && noPrice2) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }
                            // With both labels, the block is hidden only if all six displayed
                            // cells are dashes, as in the list row.
                            if (noPrice1 && noPrice2 && (price2.equals("-") && price1.equals("-") && price3.equals("-") && priceFoil3.equals("-") && priceFoil2.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceFoil4 : priceFoil1).equals("-"))) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }

                        // Two-column layouts as in the list row, using abbreviated titles.
                        if (marketplace.equalsIgnoreCase("cardkingdom") || marketplace.equalsIgnoreCase("mtgmint")) {

                            if (marketplace.equalsIgnoreCase("cardkingdom")) {
                                tvPrice1Title.setText(R.string.market_sell_abr);
                                tvPrice2Title.setText(R.string.market_buy_abr);
                                tvPrice1.setText(price1);
                                tvPrice2.setText(price2);
                                tvPriceFoil1.setText(price3);
                                tvPriceFoil2.setText(priceFoil1);


                            }
                            if (marketplace.equalsIgnoreCase("mtgmint")) {
                                tvPrice1Title.setText(R.string.market_english_abr);
                                tvPrice2Title.setText(R.string.market_chinese_abr);

                                tvPrice1.setText(price1);
                                tvPrice2.setText(price3);
                                tvPriceFoil1.setText(price2);
                                tvPriceFoil2.setText(priceFoil1);
                            }
                            // The third title and its two cells are hidden after the texts are
                            // set, leaving two columns for both labels.
                            tvPrice3Title.setVisibility(View.GONE);
                            tvPrice3.setVisibility(View.GONE);
                            tvPriceFoil3.setVisibility(View.GONE);


                            if (!noPrice1 || !noPrice2) {

                                // The inline ternaries pick the second top cell and the first
                                // bottom cell of each layout, the values the list row names
                                // topSecond and bottomFirst.
                                if ((price1.equals("-") && (marketplace.equalsIgnoreCase("cardkingdom") ? price2 : price3).equals("-")) && noPrice1) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                } else if (((marketplace.equalsIgnoreCase("cardkingdom") ? price3 : price2).equals("-") && priceFoil1.equals("-")) && noPrice2) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }
                            // With both labels, dashes in all of priceZero..priceThree hide the
                            // block.
                            if (noPrice1 && noPrice2 && (price1.equals("-") && price3.equals("-") && price2.equals("-") && priceFoil1.equals("-"))) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }

                        }


                    }


                }

            }

        }


    }

}

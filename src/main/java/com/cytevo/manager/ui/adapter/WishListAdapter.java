/*
 * Drives a RecyclerView of wish-list cards that can show each card either as a list row
 * (WishListViewHolder) or as a grid tile (WishGridViewHolder), picking the holder from the wrapper
 * type at each position. setup registers one builder per wrapper type, and each holder's
 * bindViewHolder then fills its views from the wrapped WishListCardLayoutModel. Both holders share
 * the adapter's selection state: selectedList holds friendly ids and selectedModelList holds the
 * matching models. A long press, or a tap while anything is selected, toggles an entry and calls
 * notifyDataSetChanged, so every visible row rebinds and shows selection mode; resetSelectList
 * ends it. The price section formats seven raw prices with the stored currency pattern and fills
 * its columns by marketplace label, with the label and pattern read from preferences when the
 * adapter is built.
 */
package com.cytevo.manager.ui.adapter;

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
import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.UpdateWishListCardQuantityAction;
import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.generated.WishListAdapterGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.WishGridViewHolderGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.WishListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.WishGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.WishListWrapper;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.WishlistGridOptionsBottomSheetDialogFragment;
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

/**
 * Builds on the generated base, which provides the builder fields, the data set, the view holder
 * factory hook and the item type check used below.
 */
public class WishListAdapter extends WishListAdapterGenerated {

    private static final String TAG = "WishListAdapter";
    /**
     * Set to true only by resetSelectList and back to false on any tap or long press. While it is
     * true, binding draws the selected mark at alpha 0 even for an id still in selectedList.
     */
    private boolean hideSelection;
    /**
     * Friendly ids of the selected cards, kept in step with selectedModelList by both
     * onItemLongSelected methods. Binding checks membership here to draw marks and to decide
     * selection mode, so an empty list means normal tap behaviour. Cards whose friendly id is null
     * all match the same null entry.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Selected models in the order they were picked; getSelectedItem returns the first one.
     * Entries are removed by object, so removal relies on the model's equals.
     */
    private List<WishListCardLayoutModel> selectedModelList = new ArrayList<>();
    /**
     * Passed to String.format as the pattern, with the simplified price as its only argument, so
     * it must contain exactly one format specifier for the number. It is read once per adapter
     * instance, so a later preference change shows only in a new adapter.
     */
    private final String currentCurrency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();
    /**
     * Starts from the stored preference and is flipped by hideOrShowPrices. Both holders read it
     * on every bind to show or hide their price block.
     */
    private boolean isShowingPrices = ManagerPreferencesHelper.getInstance().isWishListShowingPrices();
    /**
     * Matched case-insensitively against four labels ("mkm", "tcgplayer", "cardkingdom",
     * "mtgmint"). Only those labels cause price titles and values to be written.
     */
    private final String marketplace = ManagerPreferencesHelper.getInstance().getMarketplaceLabel();

    /**
     * Returns a stable id derived from the wish list card's friendly id, or from the card itself if it has none.
     *
     * @param position The position of the item within the adapter's data set
     */
    @Override
    public long getItemId(int position) {
        // The list type holds a WishListWrapper. Every other type is cast to WishGridWrapper, which
        // matches the two types registered in setup.
        if (this.getItemViewType(position) == WishListWrapper.TYPE) {
            // The list type holds a WishListWrapper. A card with a friendly id gets that string's
            // hashCode widened to long, so rebinding the same card gives the same id. Otherwise
            // the model's identity hash is used, which stays stable only while the same model
            // instance stays in the data set.
            WishListWrapper wishListWrapper = (WishListWrapper) getDataSet().get(position);
            return wishListWrapper.obj.getWishListCardFriendlyId() != null ? wishListWrapper.obj.getWishListCardFriendlyId().hashCode() : System.identityHashCode(wishListWrapper.obj);
        } else {
            // Same id rule for grid tiles. Two different friendly ids can still share a hashCode,
            // and then they get the same item id.
            WishGridWrapper wishGridWrapper = (WishGridWrapper) getDataSet().get(position);
            return wishGridWrapper.obj.getWishListCardFriendlyId() != null ? wishGridWrapper.obj.getWishListCardFriendlyId().hashCode() : System.identityHashCode(wishGridWrapper.obj);
        }
    }

    /**
     * Wires each wrapper TYPE to its holder builder. The factory then picks the holder class from
     * the item type, so a wrapper type not registered here has no builder in it. The builders are
     * also stored in the inherited fields before they are registered.
     */
    @Override
    protected void setup() {
        wishGridBuilder = parent -> new WishGridViewHolder(parent);
        wishListBuilder = parent -> new WishListViewHolder(parent);
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(WishListWrapper.TYPE, wishListBuilder);
        factory.registerViewHolderBuilder(WishGridWrapper.TYPE, wishGridBuilder);
        setViewHolderFactory(factory);
        // Hands the inherited item type check back through its setter, so the type check is
        // installed together with the new factory.
        setItemTypeCheck(getItemTypeCheck());
    }

    /**
     * When a row leaves the window, any Animation still attached to its root view is removed, so
     * the row starts without it when it is reused for another card.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolderBase holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Flips the price flag, saves it so a new adapter starts in the same mode, and rebinds every
     * row so the list price card or grid price block is shown or hidden at once. It returns the
     * new state: for example, a true flag becomes false and false is returned.
     */
    public boolean hideOrShowPrices() {
        isShowingPrices = !isShowingPrices;
        ManagerPreferencesHelper.getInstance().setWishListShowingPrices(isShowingPrices);
        notifyDataSetChanged();
        return isShowingPrices;
    }

    /**
     * List row for one wish-list card. It has swipe-revealed delete and edit buttons, plus and
     * minus quantity buttons, selection marks and an optional price card. As an inner class it
     * reads and changes the adapter's shared selection and price state directly.
     */
    public class WishListViewHolder extends WishListViewHolderGenerated {

        private static final String TAG = "WishListViewHolder";
        private ImageView ivCardImage;
        private ImageView ivSelectedItem;
        private TextView tvCardName;
        private TextView tvCardType;
        private CardView cardView;
        private ImageButton ibDelete;
        private ImageButton ibEdit;
        private TextView tvQuantity;
        private TextView tvEditionCode;
        private TextView tvCardEdition;
        private TextView tvRarityCode;
        private TextView tvType1;
        private TextView tvType2;
        private TextView tvPrice1;
        private TextView tvPriceFoil1;
        private TextView tvPrice2;
        private TextView tvPriceFoil2;
        private TextView tvPrice3;
        private TextView tvPriceFoil3;
        private TextView tvPrice1Title;
        private TextView tvPrice2Title;
        private TextView tvPrice3Title;
        private TextView noPriceFound;
        private ImageButton ibPlus;
        private ImageButton ibMinus;
        private LinearLayout llprices;
        private ConstraintLayout constraintLayout;
        /**
         * Replaced on every bind. The click listeners read this field when they fire, so they
         * always act on the card currently bound to this recycled row.
         */
        private WishListWrapper wishListWrapper;
        private ImageView ivCondition;
        private ImageView ivLanguage;
        private ImageView ivPrinting;
        private SwipeLayout swipeLayout;
        private ImageView itemSelected;
        private ImageView itemNotSelected;

        /**
         * One listener serves the delete, edit, plus and minus buttons, choosing the action from
         * the clicked view's id. Clicks from any other view fall through the switch and do
         * nothing.
         */
        private final View.OnClickListener cardOptionsListener = v -> {
            switch (v.getId()) {
                case R.id.ib_delete:
                    // Shows remove dialog
                    DialogHelper.showAlertDialog((AppCompatActivity) context,
                            R.string.warning,
                            R.string.delete_warning_wishlist,
                            R.string.remove,
                            R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Deletion happens only after the user confirms, and the
                                    // adapter position is read at confirmation time rather than
                                    // when the dialog opened. The listener receives both the
                                    // position and the card's friendly id.
                                    wishListWrapper.getOnWishListListener().onDelete(getAdapterPosition(), wishListWrapper.obj.getWishListCardFriendlyId());
                                }
                            },
                            (dialog, id) -> dialog.dismiss(),
                            R.style.AlertDialogTheme

                    );
                    break;
                case R.id.ib_edit:
                    // Opens the edit screen with the card's layout id and wish-list friendly id.
                    // No local state changes here.
                    NavigationHelper.getInstance().navigateEditWishListCardFragment(
                            (AppCompatActivity) context,
                            wishListWrapper.obj.getLayoutId(),
                            wishListWrapper.obj.getWishListCardFriendlyId()
                    );
                    break;
                case R.id.ib_plus:
                    // The model is changed in place and the label is updated at once, without a
                    // rebind, and the new total goes out on the bus. For example, a quantity of 3
                    // becomes 4, the label shows "4" and the posted action carries 4. There is no
                    // upper limit.
                    wishListWrapper.obj.setQuantity(wishListWrapper.obj.getQuantity() + 1);
                    tvQuantity.setText(String.valueOf(wishListWrapper.obj.getQuantity()));
                    BusHelper.getInstance().post(new UpdateWishListCardQuantityAction(wishListWrapper.obj.getWishListCardFriendlyId(), wishListWrapper.obj.getQuantity()));
                    break;
                case R.id.ib_minus:
                    // The quantity never drops below 1 here. At 1 a minus tap does nothing and
                    // posts no action, so a card leaves the list only through delete.
                    if (wishListWrapper.obj.getQuantity() > 1) {
                        wishListWrapper.obj.setQuantity(wishListWrapper.obj.getQuantity() - 1);
                        tvQuantity.setText(String.valueOf(wishListWrapper.obj.getQuantity()));
                        BusHelper.getInstance().post(new UpdateWishListCardQuantityAction(wishListWrapper.obj.getWishListCardFriendlyId(), wishListWrapper.obj.getQuantity()));
                    }
                    break;
            }
        };

        public WishListViewHolder(ViewGroup itemView) {
            super(itemView);
        }

        /**
         * Caches every child view once for this holder. It also registers swipe_layout_right as
         * the view the swipe layout reveals when dragged from its right edge.
         */
        @Override
        public void findViews() {
            constraintLayout = itemView.findViewById(R.id.cl_card_list_layout);
            ivCardImage = itemView.findViewById(R.id.iv_card_image);
            ivLanguage = itemView.findViewById(R.id.iv_language);
            ivCondition = itemView.findViewById(R.id.iv_condition);
            ivPrinting = itemView.findViewById(R.id.iv_printing);
            ivSelectedItem = itemView.findViewById(R.id.iv_selected_item);
            tvCardName = itemView.findViewById(R.id.tv_card_name);
            tvCardType = itemView.findViewById(R.id.tv_card_type);
            cardView = itemView.findViewById(R.id.cardview_card_list_layout);
            tvQuantity = itemView.findViewById(R.id.tv_wish_quantity);
            tvCardEdition = itemView.findViewById(R.id.tv_card_edition);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemView.findViewById(R.id.swipe_layout_right));
            ibDelete = itemView.findViewById(R.id.ib_delete);
            ibEdit = itemView.findViewById(R.id.ib_edit);
            ibPlus = itemView.findViewById(R.id.ib_plus);
            ibMinus = itemView.findViewById(R.id.ib_minus);
            tvPrice1 = itemView.findViewById(R.id.price1);
            tvPriceFoil1 = itemView.findViewById(R.id.price_foil_1);
            tvPrice2 = itemView.findViewById(R.id.price2);
            tvPriceFoil2 = itemView.findViewById(R.id.price_foil_2);
            tvPrice3 = itemView.findViewById(R.id.price3);
            tvPriceFoil3 = itemView.findViewById(R.id.price_foil_3);
            tvType1 = itemView.findViewById(R.id.type_1);
            tvType2 = itemView.findViewById(R.id.type_2);
            tvPrice1Title = itemView.findViewById(R.id.price1_title);
            tvPrice2Title = itemView.findViewById(R.id.price2_title);
            tvPrice3Title = itemView.findViewById(R.id.price3_title);
            tvEditionCode = itemView.findViewById(R.id.tv_edition_code);
            tvRarityCode = itemView.findViewById(R.id.tv_card_rarity);
            noPriceFound = itemView.findViewById(R.id.no_price);
            llprices = itemView.findViewById(R.id.ll_global);
            itemSelected = itemView.findViewById(R.id.item_selected);
            itemNotSelected = itemView.findViewById(R.id.item_not_selected);
        }

        /**
         * Binds one card in a fixed order: text and icons, image, click handlers, selection marks,
         * then the price card. Every visibility is set again on each pass because the row is
         * recycled and may still carry another card's state.
         */
        @Override
        public void bindViewHolder(Object obj) {
            this.wishListWrapper = (WishListWrapper) obj;

            tvCardName.setText(wishListWrapper.obj.getName());
            tvQuantity.setText(String.valueOf(wishListWrapper.obj.getQuantity()));

            // With a collector number, the type line uses the card_type_num_str_expansion resource
            // filled with the number and then the expansion name. Without one, only the expansion
            // name is shown.
            if (!TextUtils.isEmpty(wishListWrapper.obj.getPrices().getNumberStr())) {
                tvCardType.setText(context.getString(R.string.card_type_num_str_expansion, wishListWrapper.obj.getPrices().getNumberStr(), wishListWrapper.obj.getPrices().getExpansionName()));
            } else {
                tvCardType.setText(wishListWrapper.obj.getPrices().getExpansionName());
            }

            // Set the edition icon font
            if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                if (StringHelper.isNotNullOrEmpty(wishListWrapper.obj.getExpansionIcon().getIconCode())) {
                    // The keyrune font is loaded first and replaced for Pokemon, so every flavor
                    // that reaches here has a typeface.
                    Typeface tfCardEditionIcon = ResourcesCompat.getFont(context, R.font.keyrune);
                    if (FlavorUtilsKt.isPokemon()) {
                        tfCardEditionIcon = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                    }

                    tvCardEdition.setVisibility(View.VISIBLE);
                    tvCardEdition.setTypeface(tfCardEditionIcon);
                    tvCardEdition.setText(wishListWrapper.obj.getExpansionIcon().getIconCode());
                    tvCardEdition.setTextColor(wishListWrapper.obj.getExpansionIcon().getRarityColor());
                    tvCardEdition.setShadowLayer(2, 0, 0, wishListWrapper.obj.getExpansionIcon().getBorderColor());
                } else {
                    // INVISIBLE rather than GONE, so a card without an icon code keeps the icon's
                    // space and the row's layout does not shift.
                    tvCardEdition.setVisibility(View.INVISIBLE);
                }
            } else {
                // Other flavors hide the glyph view and show the raw icon code and rarity code as
                // text instead.
                tvCardEdition.setVisibility(View.GONE);
                tvEditionCode.setVisibility(View.VISIBLE);
                tvEditionCode.setText(wishListWrapper.obj.getExpansionIcon().getIconCode());
                tvRarityCode.setVisibility(View.VISIBLE);
                tvRarityCode.setText(wishListWrapper.obj.getExpansionIcon().getRarityCode());
            }

            // Condition values start at 1: value 1 picks array index 0, value 3 picks index 2. A
            // condition of 0, or one beyond the icon array's length, throws
            // ArrayIndexOutOfBoundsException.
            ivCondition.setImageResource(IconHelper.getInstance().getConditionIcons()[wishListWrapper.obj.getCondition().getIntValue() - 1]);
            // The language id is unboxed with intValue, so a null id throws a NullPointerException
            // here.
            ivLanguage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, wishListWrapper.obj.getLanguageId().intValue()));
            // Only printing id 2 shows the printing marker; any other id hides it.
            ivPrinting.setVisibility(wishListWrapper.obj.getPrintingId() == 2 ? View.VISIBLE : View.GONE);

            // Loads the small-size image for the card's layout id into the row thumbnail, passing
            // the card's blur hash and a centerInside request option.
            ImageUtils.loadImageAsync(context,
                    ivCardImage,
                    UrlUtilsKt.getSmallImageUrl(wishListWrapper.obj.getLayoutId()),
                    wishListWrapper.obj.getBlurHashFullCard(),
                    new RequestOptions().centerInside());

            // A long press on the image toggles this card's selection just as a long press on the
            // row does. It also clears hideSelection so the marks become visible again.
            ivCardImage.setOnLongClickListener(v -> {
                hideSelection = false;
                onItemLongSelected();
                return true;
            });
            // Outside selection mode a tap opens the full card image; while any card is selected
            // the same tap toggles this card instead.
            ivCardImage.setOnClickListener(v -> {
                if (selectedList.isEmpty()) {
                    NavigationHelper.getInstance().navigateToCardImageFragment(
                            (AppCompatActivity) context,
                            NavigationHelperBase.NavigationMode.Add,
                            wishListWrapper.obj.getLayoutId());
                } else {
                    onItemLongSelected();
                }
            });

            // Swiping is turned off while any card is selected. Because each toggle rebinds every
            // row, all rows switch together as selection mode starts or ends.
            swipeLayout.setSwipeEnabled(selectedList.isEmpty());

            // In selection mode every row shows the unselected mark, and selected rows also draw
            // the selected mark at alpha 1 on top of it.
            itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);
            if (selectedList.contains(wishListWrapper.obj.getWishListCardFriendlyId()) && !hideSelection) {
                // The fade started in onItemLongSelected is cancelled first; otherwise a running
                // 100 ms animation could finish after this line and leave the wrong alpha on a
                // rebound row.
                itemSelected.animate().cancel();
                itemSelected.setAlpha(1);
            } else {
                itemSelected.animate().cancel();
                itemSelected.setAlpha(0);
            }

            // A tap on the row body opens card details outside selection mode and toggles the
            // selection inside it. The detail screen is opened with a null final argument.
            constraintLayout.setOnClickListener(v -> {
                hideSelection = false;
                if (selectedList.isEmpty()) {
                    NavigationHelper.getInstance().navigateToCardDetailHolderFragment(
                            (AppCompatActivity) context,
                            NavigationHelperBase.NavigationMode.Add,
                            wishListWrapper.obj.getLayoutId(),
                            null
                    );
                } else {
                    onItemLongSelected();
                }
            });
            constraintLayout.setOnLongClickListener(v -> {
                hideSelection = false;
                onItemLongSelected();
                return true;
            });

            // The price card is hidden entirely when prices are off, and everything below fills it
            // only when they are on.
            cardView.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);
            ibMinus.setOnClickListener(cardOptionsListener);
            ibPlus.setOnClickListener(cardOptionsListener);
            ibDelete.setOnClickListener(cardOptionsListener);
            ibEdit.setOnClickListener(cardOptionsListener);
            // Both printing rows, all three value columns and the titles are reset to visible
            // first. The checks that follow then hide only what this card lacks, so nothing hidden
            // for the previous card stays hidden.
            if (isShowingPrices) {
                boolean imageFound = false, imageFoundFoil = false;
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

                String printingLabel1;
                String printingLabel2;

                // The flag is set when the first printing label exists, not when an image is
                // found. It marks that the first price row has a printing to show.
                if (wishListWrapper.obj.getPrices().getPrintingLabel1() != null) {
                    printingLabel1 = wishListWrapper.obj.getPrices().getPrintingLabel1();
                    tvType1.setText(printingLabel1);
                    imageFound = true;
                }
                // The second flag marks the second printing row, whose values go into the
                // foil-named views.
                if (wishListWrapper.obj.getPrices().getPrintingLabel2() != null) {
                    printingLabel2 = wishListWrapper.obj.getPrices().getPrintingLabel2();
                    tvType2.setText(printingLabel2);
                    imageFoundFoil = true;
                }

                // Without a first printing label, its label and all three of its value cells are
                // hidden, but the column titles stay.
                if (!imageFound) {
                    tvType1.setVisibility(View.GONE);
                    tvPrice1.setVisibility(View.GONE);
                    tvPrice2.setVisibility(View.GONE);
                    tvPrice3.setVisibility(View.GONE);
                }

                if (!imageFoundFoil) {
                    tvType2.setVisibility(View.GONE);
                    tvPriceFoil1.setVisibility(View.GONE);
                    tvPriceFoil2.setVisibility(View.GONE);
                    tvPriceFoil3.setVisibility(View.GONE);
                }

                // With neither printing label, only the no-price text shows and the titles are
                // hidden. No prices are formatted in that case.
                if (!imageFound && !imageFoundFoil) {
                    noPriceFound.setVisibility(View.VISIBLE);
                    tvPrice1Title.setVisibility(View.GONE);
                    tvPrice2Title.setVisibility(View.GONE);
                    tvPrice3Title.setVisibility(View.GONE);
                } else {

                    // A zero price becomes the "-" placeholder, which the empty-row checks below
                    // compare against; any other value is simplified and formatted with the
                    // currency pattern. The names do not follow the getter order: priceProduction2
                    // is price zero, priceProduction is one, priceProduction1 is two,
                    // priceProductionFoil2 is three, priceProductionFoil is four,
                    // priceProductionFoil1 is five and priceProductionFoil3 is six.
                    String priceProduction2 = (wishListWrapper.obj.getPrices().getPriceZero() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishListWrapper.obj.getPrices().getPriceZero())) : "-";
                    String priceProduction = (wishListWrapper.obj.getPrices().getPriceOne() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishListWrapper.obj.getPrices().getPriceOne())) : "-";
                    String priceProduction1 = (wishListWrapper.obj.getPrices().getPriceTwo() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishListWrapper.obj.getPrices().getPriceTwo())) : "-";
                    String priceProductionFoil2 = (wishListWrapper.obj.getPrices().getPriceThree() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishListWrapper.obj.getPrices().getPriceThree())) : "-";
                    String priceProductionFoil = (wishListWrapper.obj.getPrices().getPriceFour() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishListWrapper.obj.getPrices().getPriceFour())) : "-";
                    String priceProductionFoil1 = (wishListWrapper.obj.getPrices().getPriceFive() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishListWrapper.obj.getPrices().getPriceFive())) : "-";
                    String priceProductionFoil3 = (wishListWrapper.obj.getPrices().getPriceSix() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishListWrapper.obj.getPrices().getPriceSix())) : "-";

                    // These two marketplaces use three value columns per printing row.
                    if (marketplace.equalsIgnoreCase("mkm") || marketplace.equalsIgnoreCase("tcgplayer")) {

                        // mkm takes the first row from prices one, zero and two, and the second
                        // row from prices five, four and six, under the low, average and trend
                        // titles.
                        if (marketplace.equalsIgnoreCase("mkm")) {
                            tvPrice1Title.setText(R.string.market_low);
                            tvPrice2Title.setText(R.string.market_avg);
                            tvPrice3Title.setText(R.string.market_trend);
                            tvPrice1.setText(priceProduction);
                            tvPrice2.setText(priceProduction2);
                            tvPrice3.setText(priceProduction1);
                            tvPriceFoil1.setText(priceProductionFoil1);
                            tvPriceFoil2.setText(priceProductionFoil);
                            tvPriceFoil3.setText(priceProductionFoil3);
                        }

                        // tcgplayer takes the first row from prices zero, one and two, and the
                        // second row from prices three, four and five, under the low, mid and
                        // market titles.
                        if (marketplace.equalsIgnoreCase("tcgplayer")) {
                            tvPrice1Title.setText(R.string.market_low);
                            tvPrice2Title.setText(R.string.market_mid);
                            tvPrice3Title.setText(R.string.market_market);
                            tvPrice1.setText(priceProduction2);
                            tvPrice2.setText(priceProduction);
                            tvPrice3.setText(priceProduction1);
                            tvPriceFoil1.setText(priceProductionFoil2);
                            tvPriceFoil2.setText(priceProductionFoil);
                            tvPriceFoil3.setText(priceProductionFoil1);
                        }

                        // When only one printing row exists and all three of its values are "-",
                        // the no-price text replaces the whole price layout. The second-row check
                        // compares price six for mkm and price three for tcgplayer, which match
                        // the values that row actually shows.
                        if (!imageFound || !imageFoundFoil) {
                            if (priceProduction.equals("-") && priceProduction2.equals("-") && priceProduction1.equals("-") && imageFound) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            } else if (priceProductionFoil1.equals("-") && priceProductionFoil.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceProductionFoil3 : priceProductionFoil2).equals("-") && imageFoundFoil) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }

                        // When both rows exist, the price layout is replaced only if all six shown
                        // values are "-". If just one row is empty, that row stays visible and
                        // shows dashes.
                        if (imageFound && imageFoundFoil
                                && priceProduction.equals("-") && priceProduction2.equals("-") && priceProduction1.equals("-")
                                && priceProductionFoil1.equals("-") && priceProductionFoil.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceProductionFoil3 : priceProductionFoil2).equals("-")) {
                            noPriceFound.setVisibility(View.VISIBLE);
                            llprices.setVisibility(View.GONE);
                        }
                    }

                    // These two marketplaces use two value columns per row, so the third title and
                    // value cells are hidden for them.
                    if (marketplace.equalsIgnoreCase("cardkingdom") || marketplace.equalsIgnoreCase("mtgmint")) {
                        // cardkingdom shows sell and buy titles, with prices zero and one in the
                        // first row and prices two and three in the second.
                        if (marketplace.equalsIgnoreCase("cardkingdom")) {
                            tvPrice1Title.setText(R.string.market_sell);
                            tvPrice2Title.setText(R.string.market_buy);
                            tvPrice1.setText(priceProduction2);
                            tvPrice2.setText(priceProduction);
                            tvPriceFoil1.setText(priceProduction1);
                            tvPriceFoil2.setText(priceProductionFoil2);
                        }
                        // mtgmint shows English and Chinese titles, with prices zero and two in
                        // the first row and prices one and three in the second.
                        if (marketplace.equalsIgnoreCase("mtgmint")) {
                            tvPrice1Title.setText(R.string.market_english);
                            tvPrice2Title.setText(R.string.market_chinese);
                            tvPrice1.setText(priceProduction2);
                            tvPrice2.setText(priceProduction1);
                            tvPriceFoil1.setText(priceProduction);
                            tvPriceFoil2.setText(priceProductionFoil2);
                        }

                        tvPrice3Title.setVisibility(View.GONE);
                        tvPrice3.setVisibility(View.GONE);
                        tvPriceFoil3.setVisibility(View.GONE);

                        // Same single-row rule as above, applied to two columns: the first-row
                        // check uses price one for cardkingdom and price two for mtgmint, and the
                        // second-row check swaps them, matching what each row shows.
                        if (!imageFound || !imageFoundFoil) {
                            if (priceProduction2.equals("-") && (marketplace.equalsIgnoreCase("cardkingdom") ? priceProduction : priceProduction1).equals("-") && imageFound) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            } else if ((marketplace.equalsIgnoreCase("cardkingdom") ? priceProduction1 : priceProduction).equals("-") && priceProductionFoil2.equals("-") && imageFoundFoil) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }

                        // With both rows present, the layout is replaced only when prices zero to
                        // three, the four values these marketplaces show, are all "-".
                        if (imageFound && imageFoundFoil
                                && priceProduction2.equals("-") && priceProduction1.equals("-") && priceProduction.equals("-") && priceProductionFoil2.equals("-")) {
                            noPriceFound.setVisibility(View.VISIBLE);
                            llprices.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Toggles the selection of this wish list card and notifies the listener of the long press
         */
        private void onItemLongSelected() {
            // Membership of the friendly id decides whether this card is added or removed. The id
            // list and the model list are changed together so getSelectedList and getSelectedItem
            // stay in step.
            if (selectedList.contains(wishListWrapper.obj.getWishListCardFriendlyId())) {
                selectedModelList.remove(wishListWrapper.obj);
                selectedList.remove(wishListWrapper.obj.getWishListCardFriendlyId());
                // The short fade gives instant feedback; the rebind that follows sets the final
                // alpha directly.
                itemSelected.animate().alpha(0).setDuration(100);
            } else {
                selectedModelList.add(wishListWrapper.obj);
                selectedList.add(wishListWrapper.obj.getWishListCardFriendlyId());
                itemSelected.animate().alpha(1).setDuration(100);
            }
            // Every row is rebound, not just this one, because the first selection and the last
            // deselection change swipe, unselected marks and tap behaviour on all rows.
            notifyDataSetChanged();
            // The listener is called after both lists are updated, so it can read the new
            // selection through the adapter. It receives the absolute adapter position and the
            // model.
            wishListWrapper.getOnWishListListener().onLongClick(getAbsoluteAdapterPosition(), wishListWrapper.obj);
        }
    }

    /**
     * Grid tile for one wish-list card. Tiles with no group symbol are drawn as blank,
     * non-clickable placeholders. It shares the adapter's selection and price state with the list
     * row and uses the same price column rules with abbreviated titles.
     */
    public class WishGridViewHolder extends WishGridViewHolderGenerated {

        private static final String TAG = "WishGridViewHolder";

        /**
         * Replaced on every bind, so the tile's listeners always act on the card currently shown.
         */
        private WishGridWrapper wishGridWrapper;
        private ImageView ivCardImage;
        private CardView cardViewRoot;
        private TextView tvCardQuantity;
        private TextView tvEditionCode;
        private TextView tvCardEdition;
        private TextView tvType1;
        private TextView tvType2;
        private TextView tvPrice1;
        private TextView tvPriceFoil1;
        private TextView tvPrice2;
        private TextView tvPriceFoil2;
        private TextView tvPrice3;
        private TextView tvPriceFoil3;
        private TextView tvPrice1Title;
        private TextView tvPrice2Title;
        private TextView tvPrice3Title;
        private TextView noPriceFound;
        private TextView tv_set_name;
        private LinearLayout llprices;
        private LinearLayout LL_invested;
        private ImageView itemSelected;
        private ImageView itemNotSelected;
        private View itemSelectedBackground;
        private ImageView ivCondition;
        private ImageView ivLanguage;
        private ImageView ivPrinting;

        /**
         * Opens card details using the navigation call that takes the layout id and a null extra,
         * with no navigation mode.
         */
        private final View.OnClickListener cardDetailListener = v ->
                NavigationHelper.getInstance().navigateToCardDetailHolderFragment(
                        (AppCompatActivity) context,
                        wishGridWrapper.obj.getLayoutId(),
                        null
                );

        /**
         * The holder's context is taken from the parent view group. Fonts, strings, the image load
         * and the fragment manager for the options sheet all come from it.
         */
        public WishGridViewHolder(ViewGroup itemView) {
            super(itemView);
            this.context = itemView.getContext();
        }

        /**
         * Caches the tile's child views once for the holder's lifetime.
         */
        @Override
        public void findViews() {
            cardViewRoot = itemView.findViewById(R.id.cv_root);
            ivCardImage = itemView.findViewById(R.id.iv_card_image);
            ivLanguage = itemView.findViewById(R.id.iv_language);
            ivCondition = itemView.findViewById(R.id.iv_condition);
            ivPrinting = itemView.findViewById(R.id.iv_printing);
            tvCardQuantity = itemView.findViewById(R.id.tv_wish_quantity);
            tvCardEdition = itemView.findViewById(R.id.tv_card_edition);
            tvPrice1 = itemView.findViewById(R.id.price1);
            tvPriceFoil1 = itemView.findViewById(R.id.price_foil_1);
            tvPrice2 = itemView.findViewById(R.id.price2);
            tvPriceFoil2 = itemView.findViewById(R.id.price_foil_2);
            tvPrice3 = itemView.findViewById(R.id.price3);
            tvPriceFoil3 = itemView.findViewById(R.id.price_foil_3);
            tvType1 = itemView.findViewById(R.id.type_1);
            tvType2 = itemView.findViewById(R.id.type_2);
            tvPrice1Title = itemView.findViewById(R.id.price1_title);
            tvPrice2Title = itemView.findViewById(R.id.price2_title);
            tvPrice3Title = itemView.findViewById(R.id.price3_title);
            LL_invested = itemView.findViewById(R.id.LL_invested);
            tvEditionCode = itemView.findViewById(R.id.tv_edition_code);
            tvCardEdition = itemView.findViewById(R.id.tv_card_edition);
            tv_set_name = itemView.findViewById(R.id.tv_set_name);
            noPriceFound = itemView.findViewById(R.id.no_price);
            llprices = itemView.findViewById(R.id.ll_prices);
            itemSelected = itemView.findViewById(R.id.item_selected);
            itemNotSelected = itemView.findViewById(R.id.item_not_selected);
            itemSelectedBackground = itemView.findViewById(R.id.item_selected_background);
        }

        /**
         * Binds either a full tile or, when the model has no group symbol, an empty placeholder.
         * Every visibility and listener is set in both branches because the tile is recycled.
         */
        @Override
        public void bindViewHolder(Object obj) {
            this.wishGridWrapper = (WishGridWrapper) obj;

            // A non-null group symbol marks a real card. Everything up to the else branch fills
            // the visible tile.
            if (wishGridWrapper.obj.getGroupSymbol() != null) {
                cardViewRoot.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(cardDetailListener);
                tvCardQuantity.setText(String.valueOf(wishGridWrapper.obj.getQuantity()));
                // With an expansion code the set line reads number, comma, upper-cased code under
                // Locale.US formatting; for example "12" and "abc" give "12, ABC". Without a code
                // it shows only the expansion name.
                if (wishGridWrapper.obj.getPrices().getExpansionCode() != null) {
                    tv_set_name.setText(String.format(Locale.US, "%s, %s", wishGridWrapper.obj.getPrices().getNumberStr(), wishGridWrapper.obj.getPrices().getExpansionCode().toUpperCase()));
                } else {
                    tv_set_name.setText(wishGridWrapper.obj.getPrices().getExpansionName());
                }

                // Set the edition icon font
                if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                    if (StringHelper.isNotNullOrEmpty(wishGridWrapper.obj.getExpansionIcon().getIconCode())) {
                        Typeface tfCardEditionIcon = ResourcesCompat.getFont(context, R.font.keyrune);
                        if (FlavorUtilsKt.isPokemon()) {
                            tfCardEditionIcon = ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font);
                            // Only Pokemon tiles set the edition glyph size, 18 in scaled pixels.
                            tvCardEdition.setTextSize(18);
                        }

                        tvCardEdition.setVisibility(View.VISIBLE);
                        tvCardEdition.setTypeface(tfCardEditionIcon);
                        tvCardEdition.setText(wishGridWrapper.obj.getExpansionIcon().getIconCode());
                        tvCardEdition.setTextColor(wishGridWrapper.obj.getExpansionIcon().getRarityColor());
                        tvCardEdition.setShadowLayer(2, 0, 0, wishGridWrapper.obj.getExpansionIcon().getBorderColor());
                    } else {
                        // Unlike the list row, a missing icon code uses GONE here, so the tile
                        // does not keep space for it.
                        tvCardEdition.setVisibility(View.GONE);
                    }
                } else {
                    // Other flavors hide both the glyph and the text edition code, so the tile
                    // shows no edition marker of its own beyond the set line.
                    tvCardEdition.setVisibility(View.GONE);
                    tvEditionCode.setVisibility(View.GONE);
                }

                // Selected tiles also show a background overlay, which is set together with the
                // mark's alpha so the two always match after a rebind.
                itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);
                if (selectedList.contains(wishGridWrapper.obj.getWishListCardFriendlyId()) && !hideSelection) {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(1);
                    itemSelectedBackground.setVisibility(View.VISIBLE);
                } else {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(0);
                    itemSelectedBackground.setVisibility(View.GONE);
                }

                // This listener replaces the one set at the start of the real-tile branch, so a
                // tap opens the options sheet outside selection mode and toggles selection inside
                // it. With no grid listener, a tap during selection mode does nothing.
                itemView.setOnClickListener(v -> {
                    hideSelection = false;
                    if (selectedList.isEmpty()) {
                        // The options sheet receives the model and a callback; when the callback
                        // runs, it asks the grid listener to delete this model.
                        WishlistGridOptionsBottomSheetDialogFragment.newInstance(wishGridWrapper.obj, () -> {
                            wishGridWrapper.getOnWishGridListener().onDelete(wishGridWrapper.obj);
                        }).show(((AppCompatActivity) context).getSupportFragmentManager(), "WishlistGridOptionsBottomSheetDialogFragment");
                    } else if (wishGridWrapper.getOnWishGridListener() != null) {
                        onItemLongSelected();
                    }
                });

                // A long press is attached only when a grid listener exists, because
                // onItemLongSelected calls that listener without a null check.
                if (wishGridWrapper.getOnWishGridListener() != null) {
                    itemView.setOnLongClickListener(v -> {
                        hideSelection = false;
                        onItemLongSelected();
                        return true;
                    });
                }

                tvCardQuantity.setText(String.valueOf(wishGridWrapper.obj.getQuantity()));
                // Same condition icon rule as the list row: condition 1 maps to index 0, and 0 or
                // an out-of-range value throws.
                ivCondition.setImageResource(IconHelper.getInstance().getConditionIcons()[wishGridWrapper.obj.getCondition().getIntValue() - 1]);
                ivLanguage.setImageResource(LanguageHelper.getInstance().getLanguageIconById(context, wishGridWrapper.obj.getLanguageId().intValue()));
                ivPrinting.setVisibility(wishGridWrapper.obj.getPrintingId() == 2 ? View.VISIBLE : View.GONE);

                // Tiles load the normal-size image rather than the small one the list row uses,
                // with the same blur hash and centerInside option.
                ImageUtils.loadImageAsync(context,
                        ivCardImage,
                        UrlUtilsKt.getNormalImageUrl(wishGridWrapper.obj.getLayoutId()),
                        wishGridWrapper.obj.getBlurHashFullCard(),
                        new RequestOptions().centerInside());

                // The price block's visibility follows the adapter-wide toggle on every bind.
                LL_invested.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);

                if (isShowingPrices) {
                    boolean imageFound = false, imageFoundFoil = false;
                    noPriceFound.setVisibility(View.GONE);
                    // Titles, labels and all value cells are made visible again so the per-card
                    // checks below start from a clean state.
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

                    String printingLabel1;
                    String printingLabel2;

                    if (wishGridWrapper.obj.getPrices().getPrintingLabel1() != null) {
                        // Printing labels are shortened with convertToShortString to fit the tile;
                        // otherwise the flag logic matches the list row.
                        printingLabel1 = StringHelper.convertToShortString(wishGridWrapper.obj.getPrices().getPrintingLabel1());
                        tvType1.setText(printingLabel1);
                        imageFound = true;
                    }
                    if (wishGridWrapper.obj.getPrices().getPrintingLabel2() != null) {
                        printingLabel2 = StringHelper.convertToShortString(wishGridWrapper.obj.getPrices().getPrintingLabel2());
                        tvType2.setText(printingLabel2);
                        imageFoundFoil = true;
                    }

                    if (!imageFound) {
                        tvType1.setVisibility(View.GONE);
                        tvPrice1.setVisibility(View.GONE);
                        tvPrice2.setVisibility(View.GONE);
                        tvPrice3.setVisibility(View.GONE);
                    }

                    if (!imageFoundFoil) {
                        tvType2.setVisibility(View.GONE);
                        tvPriceFoil1.setVisibility(View.GONE);
                        tvPriceFoil2.setVisibility(View.GONE);
                        tvPriceFoil3.setVisibility(View.GONE);
                    }

                    // With neither printing label, the no-price text shows and the titles are
                    // hidden, with no price formatting.
                    if (!imageFound && !imageFoundFoil) {
                        noPriceFound.setVisibility(View.VISIBLE);
                        tvPrice1Title.setVisibility(View.GONE);
                        tvPrice2Title.setVisibility(View.GONE);
                        tvPrice3Title.setVisibility(View.GONE);
                    } else {

                        // Same zero-to-"-" rule and the same naming order as the list row: price
                        // zero goes to priceProduction2, one to priceProduction, two to
                        // priceProduction1, three to priceProductionFoil2, four to
                        // priceProductionFoil, five to priceProductionFoil1 and six to
                        // priceProductionFoil3.
                        String priceProduction2 = (wishGridWrapper.obj.getPrices().getPriceZero() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishGridWrapper.obj.getPrices().getPriceZero())) : "-";
                        String priceProduction = (wishGridWrapper.obj.getPrices().getPriceOne() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishGridWrapper.obj.getPrices().getPriceOne())) : "-";
                        String priceProduction1 = (wishGridWrapper.obj.getPrices().getPriceTwo() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishGridWrapper.obj.getPrices().getPriceTwo())) : "-";
                        String priceProductionFoil2 = (wishGridWrapper.obj.getPrices().getPriceThree() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishGridWrapper.obj.getPrices().getPriceThree())) : "-";
                        String priceProductionFoil = (wishGridWrapper.obj.getPrices().getPriceFour() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishGridWrapper.obj.getPrices().getPriceFour())) : "-";
                        String priceProductionFoil1 = (wishGridWrapper.obj.getPrices().getPriceFive() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishGridWrapper.obj.getPrices().getPriceFive())) : "-";
                        String priceProductionFoil3 = (wishGridWrapper.obj.getPrices().getPriceSix() != 0) ? String.format(currentCurrency, StringHelper.simplifyNumber(wishGridWrapper.obj.getPrices().getPriceSix())) : "-";

                        if (marketplace.equalsIgnoreCase("mkm") || marketplace.equalsIgnoreCase("tcgplayer")) {

                            // Same mkm column mapping as the list row, using the abbreviated title
                            // strings.
                            if (marketplace.equalsIgnoreCase("mkm")) {
                                tvPrice1Title.setText(R.string.market_low_abr);
                                tvPrice2Title.setText(R.string.market_avg_abr);
                                tvPrice3Title.setText(R.string.market_trend_abr);
                                tvPrice1.setText(priceProduction);
                                tvPrice2.setText(priceProduction2);
                                tvPrice3.setText(priceProduction1);
                                tvPriceFoil1.setText(priceProductionFoil1);
                                tvPriceFoil2.setText(priceProductionFoil);
                                tvPriceFoil3.setText(priceProductionFoil3);
                            }

                            // Same tcgplayer column mapping as the list row, using the abbreviated
                            // title strings.
                            if (marketplace.equalsIgnoreCase("tcgplayer")) {
                                tvPrice1Title.setText(R.string.market_low_abr);
                                tvPrice2Title.setText(R.string.market_mid_abr);
                                tvPrice3Title.setText(R.string.market_market_abr);
                                tvPrice1.setText(priceProduction2);
                                tvPrice2.setText(priceProduction);
                                tvPrice3.setText(priceProduction1);
                                tvPriceFoil1.setText(priceProductionFoil2);
                                tvPriceFoil2.setText(priceProductionFoil);
                                tvPriceFoil3.setText(priceProductionFoil1);
                            }

                            // When only one printing row exists and every value it shows is "-",
                            // the price layout is replaced by the no-price text.
                            if (!imageFound || !imageFoundFoil) {
                                if (priceProduction.equals("-") && priceProduction2.equals("-") && priceProduction1.equals("-") && imageFound) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                } else if (priceProductionFoil1.equals("-") && priceProductionFoil.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceProductionFoil3 : priceProductionFoil2).equals("-") && imageFoundFoil) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }

                            // With both rows present, the layout is hidden only if all six
                            // displayed values are "-".
                            if (imageFound && imageFoundFoil
                                    && priceProduction.equals("-") && priceProduction2.equals("-") && priceProduction1.equals("-")
                                    && priceProductionFoil1.equals("-") && priceProductionFoil.equals("-") && (marketplace.equalsIgnoreCase("mkm") ? priceProductionFoil3 : priceProductionFoil2).equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }

                        // Two-column marketplaces, with the same cardkingdom and mtgmint mappings
                        // as the list row and abbreviated titles.
                        if (marketplace.equalsIgnoreCase("cardkingdom") || marketplace.equalsIgnoreCase("mtgmint")) {
                            if (marketplace.equalsIgnoreCase("cardkingdom")) {
                                tvPrice1Title.setText(R.string.market_sell_abr);
                                tvPrice2Title.setText(R.string.market_buy_abr);
                                tvPrice1.setText(priceProduction2);
                                tvPrice2.setText(priceProduction);
                                tvPriceFoil1.setText(priceProduction1);
                                tvPriceFoil2.setText(priceProductionFoil2);
                            }
                            if (marketplace.equalsIgnoreCase("mtgmint")) {
                                tvPrice1Title.setText(R.string.market_english_abr);
                                tvPrice2Title.setText(R.string.market_chinese_abr);
                                tvPrice1.setText(priceProduction2);
                                tvPrice2.setText(priceProduction1);
                                tvPriceFoil1.setText(priceProduction);
                                tvPriceFoil2.setText(priceProductionFoil2);
                            }

                            // The third title and both third-column cells are hidden because these
                            // marketplaces fill only two columns.
                            tvPrice3Title.setVisibility(View.GONE);
                            tvPrice3.setVisibility(View.GONE);
                            tvPriceFoil3.setVisibility(View.GONE);

                            // Single-row empty check, using the same per-marketplace choice of
                            // price one or price two as the list row.
                            if (!imageFound || !imageFoundFoil) {
                                if (priceProduction2.equals("-") && (marketplace.equalsIgnoreCase("cardkingdom") ? priceProduction : priceProduction1).equals("-") && imageFound) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                } else if ((marketplace.equalsIgnoreCase("cardkingdom") ? priceProduction1 : priceProduction).equals("-") && priceProductionFoil2.equals("-") && imageFoundFoil) {
                                    noPriceFound.setVisibility(View.VISIBLE);
                                    llprices.setVisibility(View.GONE);
                                }
                            }

                            // Both rows present and prices zero to three all "-" means nothing is
                            // shown except the no-price text.
                            if (imageFound && imageFoundFoil
                                    && priceProduction2.equals("-") && priceProduction1.equals("-") && priceProduction.equals("-") && priceProductionFoil2.equals("-")) {
                                noPriceFound.setVisibility(View.VISIBLE);
                                llprices.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                // Placeholder tile: INVISIBLE keeps the cell's size while showing nothing. Both
                // listeners are cleared so a blank cell ignores taps left over from the card
                // previously bound to this holder.
                cardViewRoot.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                itemView.setOnLongClickListener(null);
                // The price block still follows the price toggle even though no card is shown.
                LL_invested.setVisibility(isShowingPrices ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Toggles the selection of this wish list card and notifies the listener of the long press
         */
        private void onItemLongSelected() {
            // Toggles selection exactly as the list row does and also shows or hides the
            // selected-tile background. The listener call at the end has no null check, so both
            // callers invoke this only when a grid listener is set.
            if (selectedList.contains(wishGridWrapper.obj.getWishListCardFriendlyId())) {
                selectedModelList.remove(wishGridWrapper.obj);
                selectedList.remove(wishGridWrapper.obj.getWishListCardFriendlyId());
                itemSelectedBackground.setVisibility(View.GONE);
                itemSelected.animate().alpha(0).setDuration(100);
            } else {
                selectedModelList.add(wishGridWrapper.obj);
                selectedList.add(wishGridWrapper.obj.getWishListCardFriendlyId());
                itemSelectedBackground.setVisibility(View.VISIBLE);
                itemSelected.animate().alpha(1).setDuration(100);
            }
            // Every tile is rebound so selection mode, with its unselected marks and tap
            // behaviour, starts or ends on all tiles together.
            notifyDataSetChanged();
            wishGridWrapper.getOnWishGridListener().onLongClick(getAbsoluteAdapterPosition(), wishGridWrapper.obj);
        }
    }

    /**
     * Returns the adapter's live list rather than a copy, so later toggles show up in a reference
     * the caller keeps until resetSelectList swaps in a new list.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    /**
     * Returns the earliest still-selected model, or null when nothing is selected.
     */
    public WishListCardLayoutModel getSelectedItem() {
        return selectedModelList.isEmpty() ? null : selectedModelList.get(0);
    }

    /**
     * Both lists are cleared before being replaced, so references obtained earlier through
     * getSelectedList are emptied too and are not left holding stale ids. Setting hideSelection
     * and rebinding removes every selection mark and restores normal taps and swiping on all rows.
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
}

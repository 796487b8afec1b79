/*
 * Shows a deck's cards in a RecyclerView, either as swipeable list rows or as selectable image
 * grid tiles. The layout is read from the saved deck card layout preference on every view-type
 * lookup. List rows change quantity, delete, open details or the edit screen, and move copies to
 * another deck section. Each change updates the local model or data set first and then posts an
 * action on the event bus. Grid tiles open an options sheet on tap, or, once a selection exists,
 * toggle membership in the adapter's shared selection lists, which callers read through the
 * getters and clear with resetSelectList.
 */
package com.cytevo.manager.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.DeleteDeckCardAction;
import com.cytevo.manager.business.action.MoveToOtherDeckTypeAction;
import com.cytevo.manager.business.action.UpdateDeckCardQuantityAction;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.generated.DeckFolderAdapterGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.DeckCardGridViewHolderGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.DeckCardListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.DeckCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.DeckCardListWrapper;
import com.cytevo.manager.ui.fragment.dialog.DialogUtils;
import com.cytevo.manager.ui.fragment.sheetdialog.MoveDeckCardQuantityBottomSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.MoveDeckCardToNewDeckTypeBottomSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.DeckListGridOptionsBottomSheetDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on the generated adapter base, which supplies the builder fields, the data set and the
 * view-holder plumbing that setup fills in.
 */
public class DeckFolderAdapter extends DeckFolderAdapterGenerated {

    private static final String TAG = "DeckFolderAdapter";

    /**
     * Cast to AppCompatActivity when opening the edit screen, so it has to be an activity context.
     */
    private Context mContext;
    /**
     * Friendly ids of the selected grid cards, kept in step with selectedModelList: each toggle
     * adds or removes the same card from both lists.
     */
    private List<String> selectedList = new ArrayList<>();

    private List<DeckCardLayoutModel> selectedModelList = new ArrayList<>();

    /**
     * Passed to the edit screen, the grid options sheet and every MoveToOtherDeckTypeAction, so
     * moves and edits are tied to this deck.
     */
    private final String deckFriendlyId;

    /**
     * Set true by resetSelectList so that binding draws no highlight; any tap or long press on a
     * tile sets it back to false.
     */
    private boolean hideSelection;

    public DeckFolderAdapter(Context context, String deckFriendlyId) {
        super();
        mContext = context;
        this.deckFriendlyId = deckFriendlyId;

        // Stable ids are switched on, but getItemId returns the adapter position, so the id
        // follows the slot and not the card.
        this.setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        // Id equals position: after a removal, every card below the removed one takes the id its
        // predecessor had.
        return i;
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        super.onViewRecycled(holder);

        // The holder's own recycle hook runs after the base class has handled the recycle.
        holder.recycle();
    }

    @Override
    public int getItemViewType(int i) {
        // The preference is read on each call, so every item gets the same type, and a full
        // refresh after the preference changes rebinds all rows in the other layout.
        String selected = ManagerPreferencesHelper.getInstance().getDeckCardLayout();
        return selected.equals(Constants.DECK_CARD_LAYOUT_GRID)
                ? DeckCardGridWrapper.TYPE
                : DeckCardListWrapper.TYPE;
    }

    @Override
    protected void setup() {
        // The builders create inner holders because those holders read and change the adapter's
        // selection state, data set and deck id.
        deckCardListBuilder = parent -> new DeckCardListViewHolder(parent);
        deckCardGridBuilder = parent -> new DeckCardGridViewHolder(parent);

        ViewHolderFactory factory = new ViewHolderFactory();
        // These keys must match the values returned by getItemViewType.
        factory.registerViewHolderBuilder(DeckCardListWrapper.TYPE, deckCardListBuilder);
        factory.registerViewHolderBuilder(DeckCardGridWrapper.TYPE, deckCardGridBuilder);

        this.setViewHolderFactory(factory);
        // The item type check comes from the generated base and is installed together with the
        // factory.
        this.setItemTypeCheck(getItemTypeCheck());
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderBase viewHolderBase) {
        super.onViewDetachedFromWindow(viewHolderBase);
        // Clears any view animation left on the row so it does not carry over when the view is
        // attached again.
        viewHolderBase.itemView.clearAnimation();
    }

    class DeckCardListViewHolder extends DeckCardListViewHolderGenerated {
        private static final String TAG = "InventoryCardListViewHolder";

        private ImageView ivCardImage;
        private ImageView moreOptions;
        private TextView tvCardName;
        private TextView tvCardQuantity;
        private TextView tvCardType;
        private TextView tv_powertuffness;
        private TextView tvManaCost;
        private ImageView ivManaCost;
        private LinearLayout llCards;
        private LinearLayout llStars;

        private ImageButton ibDelete;
        private ImageButton ibPlus;
        private ImageButton ibMinus;
        private ImageButton ibEdit;

        private ImageButton ibMoveTo;

        private SwipeLayout swipeLayout;

        private DeckCardListWrapper deckCardListWrapper;

        public DeckCardListViewHolder(ViewGroup parent) {
            super(parent);

            // The holder context is cast to AppCompatActivity for the dialogs, sheets and detail
            // navigation this row opens.
            context = parent.getContext();
        }

        @Override
        public void findViews() {
            ivCardImage = itemView.findViewById(R.id.iv_card_image);
            moreOptions = itemView.findViewById(R.id.more_option);
            tvCardName = itemView.findViewById(R.id.tv_card_name);
            tvCardType = itemView.findViewById(R.id.tv_card_type);
            tv_powertuffness = itemView.findViewById(R.id.tv_powertuffness);
            tvCardQuantity = itemView.findViewById(R.id.tv_decks_card_quantity);
            tvManaCost = itemView.findViewById(R.id.tv_mana_cost);
            ivManaCost = itemView.findViewById(R.id.iv_mana_cost);
            llCards = itemView.findViewById(R.id.ll_list_cards_deck);
            llStars = itemView.findViewById(R.id.ll_stars);
            ibDelete = itemView.findViewById(R.id.ib_delete);
            ibPlus = itemView.findViewById(R.id.ib_plus);
            ibMinus = itemView.findViewById(R.id.ib_minus);
            ibEdit = itemView.findViewById(R.id.ib_edit);

            ibMoveTo = itemView.findViewById(R.id.ib_move_to);

            swipeLayout = itemView.findViewById(R.id.swipe_layout);

            // Registers the right-hand panel holding the action buttons; swiping, the more-options
            // button and a long press all reveal it.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemView.findViewById(R.id.swipe_layout_right));
        }

        @Override
        public void bindViewHolder(Object item) {
            this.deckCardListWrapper = (DeckCardListWrapper) item;

            tvCardName.setText(this.deckCardListWrapper.getValue().getName());
            tvCardType.setText(this.deckCardListWrapper.getValue().getExtendedType());

            // Toggles the action panel: it closes when open and otherwise opens from the right
            // edge.
            moreOptions.setOnClickListener(v -> {
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                } else {
                    swipeLayout.open(SwipeLayout.DragEdge.Right);
                }
            });

            tvCardQuantity.setText(String.valueOf(deckCardListWrapper.getValue().getQuantity()));

            // Typeface and size are set again on every bind because holders are reused across
            // cards.
            tvManaCost.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tvManaCost.setTextSize(14);

            if (deckCardListWrapper.getValue().getManaCost() != null) {
                // A cost starting with a digit gets an "HP " prefix, so "60" becomes "HP 60"; a
                // cost such as "{G}" or an empty string is kept as it is.
                String manaCost = deckCardListWrapper.getValue().getManaCost().length() > 0 &&
                        Character.isDigit(deckCardListWrapper.getValue().getManaCost().charAt(0)) ?
                        "HP " + deckCardListWrapper.getValue().getManaCost() : deckCardListWrapper.getValue().getManaCost();

                // The text returned by IconHelper is set as spannable so its spans stay editable
                // on the TextView.
                tvManaCost.setText(IconHelper.getInstance()
                                .getTextWithIcons(context, manaCost),
                        TextView.BufferType.SPANNABLE);
            } else {
                // Clears the cost so a recycled row does not keep the previous card's value.
                tvManaCost.setText("");
            }

            // Loads the art-crop image for the card's layout id and hands the blur hash to the
            // loader; the layout id has to be non-null because longValue is called on it.
            ImageUtils.loadImageAsync(context, ivCardImage,
                    UrlUtilsKt.getArtCropImageUrl(deckCardListWrapper.getValue().getLayoutId().longValue()),
                    this.deckCardListWrapper.getValue().getBlurHash(), null);

            // A tap opens card details, while a long press opens the action panel; returning true
            // consumes the press so no click follows it.
            llCards.setOnClickListener(cardDetailListener);
            llCards.setOnLongClickListener(it -> {
                swipeLayout.open(SwipeLayout.DragEdge.Right);
                return true;
            });

            // All four buttons share one listener, which picks its action from the clicked view's
            // id.
            this.ibDelete.setOnClickListener(editListener);
            this.ibPlus.setOnClickListener(editListener);
            this.ibMinus.setOnClickListener(editListener);
            this.ibEdit.setOnClickListener(editListener);


            // The move button is hidden for the Pokemon flavor; both branches set visibility
            // because a reused row may carry the other state.
            if(FlavorUtilsKt.isPokemon()) {
                this.ibMoveTo.setVisibility(View.GONE);
            } else {
                this.ibMoveTo.setVisibility(View.VISIBLE);
                this.ibMoveTo.setOnClickListener(editListener);
            }

        }

        /**
         * The listener fields are created once per holder but read deckCardListWrapper when
         * clicked, so they act on whichever card is bound at that moment.
         */
        private final View.OnClickListener cardDetailListener = v -> {
            NavigationHelper.getInstance().navigateToCardDetailHolderFragment(
                    (AppCompatActivity) context,
                    deckCardListWrapper.getValue().getLayoutId(), null);
        };

        private final View.OnClickListener editListener = v -> {
            switch (v.getId()) {
                case R.id.ib_plus:
                    // Raises the quantity in the model, for example from 3 to 4, refreshes the
                    // text and posts the new total with the deck card id; no upper limit is
                    // checked here.
                    deckCardListWrapper.getValue().setQuantity(deckCardListWrapper.getValue().getQuantity() + 1);
                    tvCardQuantity.setText(String.valueOf(deckCardListWrapper.getValue().getQuantity()));

                    BusHelper.getInstance().post(new UpdateDeckCardQuantityAction(deckCardListWrapper.getValue()
                            .getQuantity(), deckCardListWrapper.getValue().getDeckCardFriendlyId()));
                    break;
                case R.id.ib_minus:
                    // Quantity never drops below 1 here: at 1 a press does nothing, and taking the
                    // card out goes through delete instead.
                    if (deckCardListWrapper.getValue().getQuantity() > 1) {
                        deckCardListWrapper.getValue().setQuantity(deckCardListWrapper.getValue().getQuantity() - 1);
                        tvCardQuantity.setText(String.valueOf(deckCardListWrapper.getValue().getQuantity()));

                        BusHelper.getInstance().post(new UpdateDeckCardQuantityAction(deckCardListWrapper.getValue()
                                .getQuantity(), deckCardListWrapper.getValue().getDeckCardFriendlyId()));
                    }
                    break;
                case R.id.ib_delete:
                    // Deletion happens only after the user confirms in the alert dialog.
                    DialogHelper.showAlertDialog(
                            (AppCompatActivity) context,
                            R.string.warning,
                            R.string.delete_warning,
                            R.string.delete, R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // The position is checked against the data set size before
                                    // anything is removed.
                                    if (getAdapterPosition() < getDataSet().size()) {
                                        getDataSet().remove(getAdapterPosition());
                                        // After the local removal, the wrapper's remove listener
                                        // is told, every row is rebound and the delete is posted
                                        // with the friendly id of the model this row still holds.
                                        deckCardListWrapper.getRemoveCardListener().remove(getAdapterPosition());
                                        notifyDataSetChanged();

                                        BusHelper.getInstance().post(new DeleteDeckCardAction(deckCardListWrapper
                                                .getValue().getDeckCardFriendlyId()));
                                    }
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, R.style.AlertDialogTheme);
                    break;
                case R.id.ib_edit:
                    // Opens the edit screen with the adapter's context, passing the layout id,
                    // deck id, deck card id, the section name and the current quantity.
                    NavigationHelper.getInstance().navigateToInventorEditCardFragment(
                            (AppCompatActivity) mContext,
                            deckCardListWrapper.getValue().getLayoutId(),
                            deckFriendlyId,
                            deckCardListWrapper.getValue().getDeckCardFriendlyId(),
                            deckCardListWrapper.getValue().getDeckCardType().toString(),
                            deckCardListWrapper.getValue().getQuantity());
                    break;
                case R.id.ib_move_to:
                    // otherAppEnum is only assigned on the Yugioh path; on the other path just
                    // toAppEnum is used.
                    DeckCardTypeEnumAppEnum otherAppEnum;
                    DeckCardTypeEnumAppEnum toAppEnum = null;

                    // Yugioh decks have three sections, so the sheet offers the two the card is
                    // not in: a card in Extra is offered Main and Sideboard. The chosen section
                    // then goes to the quantity dialog.
                    if (FlavorUtilsKt.isYugioh()) {
                        // Offer the two deck types the card is not in yet
                        switch (deckCardListWrapper.getValue().getDeckCardType()) {
                            case Main:
                                toAppEnum = DeckCardTypeEnumAppEnum.Extra;
                                otherAppEnum = DeckCardTypeEnumAppEnum.Sideboard;
                                break;
                            case Extra:
                                toAppEnum = DeckCardTypeEnumAppEnum.Main;
                                otherAppEnum = DeckCardTypeEnumAppEnum.Sideboard;
                                break;
                            case Sideboard:
                                toAppEnum = DeckCardTypeEnumAppEnum.Main;
                                otherAppEnum = DeckCardTypeEnumAppEnum.Extra;
                                break;
                            default:
                                // A section outside the three cases leaves both choices null.
                                otherAppEnum = null;
                                break;
                        }
                        MoveDeckCardToNewDeckTypeBottomSheetDialogFragment moveToNewDeckTypeSheetDialogFragment =
                                MoveDeckCardToNewDeckTypeBottomSheetDialogFragment.newInstance(toAppEnum, otherAppEnum, (newDeckType) -> {
                                    moveDeckCardQuantityDialog(newDeckType);
                                });
                        moveToNewDeckTypeSheetDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(),
                                "MoveDeckCardToNewDeckTypeBottomSheetDialogFragment");
                    } else {
                        // Other flavors swap between Main and Sideboard only; any other section
                        // leaves toAppEnum null, and that null is passed on.
                        switch (deckCardListWrapper.getValue().getDeckCardType()) {
                            case Main:
                                toAppEnum = DeckCardTypeEnumAppEnum.Sideboard;
                                break;
                            case Sideboard:
                                toAppEnum = DeckCardTypeEnumAppEnum.Main;
                                break;
                        }
                        moveDeckCardQuantityDialog(toAppEnum);
                    }
                    break;
            }
        };

        /**
         * Asks how many copies to move to the given section and receives the count in the
         * callback. Zero shows a warning and nothing moves. With quantity 4, moving 4 removes the
         * row locally, while moving 2 keeps it with its local quantity unchanged; in both cases
         * the action carries the moved count. The action panel closes in every case.
         */
        private void moveDeckCardQuantityDialog(DeckCardTypeEnumAppEnum newDeckCardType) {
            MoveDeckCardQuantityBottomSheetDialogFragment moveQuantitySheetDialogFragment =
                    MoveDeckCardQuantityBottomSheetDialogFragment.newInstance(newDeckCardType,
                            deckCardListWrapper.getValue().getQuantity(), (it) -> {
                                if (it != 0) {
                                    // Only a move of every copy removes the row locally before the
                                    // action is posted.
                                    if (it == deckCardListWrapper.getValue().getQuantity()) {
                                        if (getAdapterPosition() < getDataSet().size()) {
                                            getDataSet().remove(getAdapterPosition());
                                            notifyDataSetChanged();
                                        }
                                    }

                                    BusHelper.getInstance().post(new MoveToOtherDeckTypeAction(deckCardListWrapper
                                            .getValue(), newDeckCardType, deckFriendlyId, it));
                                } else {
                                    DialogUtils.getInstance(context).showWarning(context.getString(R.string.wrong_quantity));
                                }
                                swipeLayout.close();
                            });
            moveQuantitySheetDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(),
                    "MoveDeckCardQuantityBottomSheetDialogFragment");
        }
    }

    class DeckCardGridViewHolder extends DeckCardGridViewHolderGenerated {
        private static final String TAG = "InventoryCardGridViewHolder";

        /**
         * Root card of the tile; it is hidden as a whole when the bound card has no type.
         */
        private CardView root;
        private ImageView ivCardImage;
        private TextView tvCardQuantity;
        /**
         * Selection marker that fades in and out as the card is toggled.
         */
        private ImageView itemSelected;
        private ImageView itemNotSelected;
        /**
         * Highlight behind a selected tile, shown or hidden together with the marker.
         */
        private View itemSelectedBackground;

        private DeckCardGridWrapper deckCardGridWrapper;

        private DeckCardGridViewHolder(ViewGroup parent) {
            super(parent);

            context = parent.getContext();
        }

        @Override
        public void findViews() {
            root = itemView.findViewById(R.id.root);
            ivCardImage = itemView.findViewById(R.id.iv_card_image);
            tvCardQuantity = itemView.findViewById(R.id.tv_card_quantity);
            itemSelected = itemView.findViewById(R.id.item_selected);
            itemNotSelected = itemView.findViewById(R.id.item_not_selected);
            itemSelectedBackground = itemView.findViewById(R.id.item_selected_background);
        }

        @Override
        public void bindViewHolder(Object item) {
            this.deckCardGridWrapper = (DeckCardGridWrapper) item;

            // A card with no type keeps its grid cell but is drawn invisible; that bind sets no
            // listeners, quantity or image.
            if (this.deckCardGridWrapper.getValue().getType() == null) {
                root.setVisibility(View.INVISIBLE);
            } else {
                root.setVisibility(View.VISIBLE);

                // The not-selected marker shows on every tile while any selection exists, marking
                // selection mode for the whole grid.
                itemNotSelected.setVisibility(selectedList.isEmpty() ? View.GONE : View.VISIBLE);
                // A tile is highlighted only when its id is selected and selection is not hidden.
                // Any running fade is cancelled first so the fixed alpha value takes effect.
                if (selectedList.contains(deckCardGridWrapper.getValue().getDeckCardFriendlyId()) && !hideSelection) {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(1.0f);
                    itemSelectedBackground.setVisibility(View.VISIBLE);
                } else {
                    itemSelected.animate().cancel();
                    itemSelected.setAlpha(0f);
                    itemSelectedBackground.setVisibility(View.GONE);
                }

                // With nothing selected, a tap opens the options sheet for this card. In selection
                // mode the tap toggles the card as a long press would, but only when the wrapper
                // has a grid listener.
                itemView.setOnClickListener(view -> {
                    hideSelection = false;
                    if (selectedList.isEmpty()) {
                        DeckListGridOptionsBottomSheetDialogFragment gridOptionsSheetDialogFragment = DeckListGridOptionsBottomSheetDialogFragment
                                .newInstance(
                                        deckCardGridWrapper.getValue(),
                                        deckFriendlyId,
                                        new DeckListGridOptionsBottomSheetDialogFragment.OnGridOptionsInterface() {
                                            @Override
                                            public void onDeleteCard() {
                                                // Delete is handed to the wrapper's listener with
                                                // the absolute position and the model; this adapter
                                                // removes nothing itself here.
                                                deckCardGridWrapper.getOnDeckCardGridListener().onDelete(
                                                        getAbsoluteAdapterPosition(),
                                                        deckCardGridWrapper.getValue());
                                            }

                                            @Override
                                            public void onMove(int newCount, DeckCardTypeEnumAppEnum deckCardType) {
                                                // As in the list row, only moving every copy removes
                                                // the tile locally; the move action is posted either
                                                // way with the chosen count.
                                                if (newCount == deckCardGridWrapper.getValue().getQuantity()) {
                                                    if (getAdapterPosition() < getDataSet().size()) {
                                                        getDataSet().remove(getAdapterPosition());
                                                        notifyDataSetChanged();
                                                    }
                                                }

                                                BusHelper.getInstance().post(new MoveToOtherDeckTypeAction(deckCardGridWrapper
                                                        .getValue(), deckCardType, deckFriendlyId, newCount));
                                            }
                                        });
                        gridOptionsSheetDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(),
                                "DecklistGridOptionsBottomSheetDialogFragment");
                    } else {
                        if (this.deckCardGridWrapper.getOnDeckCardGridListener() != null) {
                            onItemLongSelected();
                        }
                    }
                });

                // A long press starts or extends selection only when the wrapper has a grid
                // listener, because onItemLongSelected reports to that listener.
                if (this.deckCardGridWrapper.getOnDeckCardGridListener() != null) {
                    itemView.setOnLongClickListener(view -> {
                        hideSelection = false;
                        onItemLongSelected();
                        return true;
                    });
                }

                tvCardQuantity.setText(String.valueOf(deckCardGridWrapper.getValue().getQuantity()));

                // Loads the full card image, fitted inside the tile, with the full-card blur hash.
                ImageUtils.loadImageAsync(context, ivCardImage,
                        UrlUtilsKt.getNormalImageUrl(deckCardGridWrapper.getValue().getLayoutId().longValue()),
                        this.deckCardGridWrapper.getValue().getBlurHashFullCard(),
                        new RequestOptions().centerInside());
            }
        }

        /**
         * Toggles this card in both selection lists, removing the model by equality and the id by
         * value, and fades the marker over 100 ms. The full refresh that follows rebinds every
         * tile, so the not-selected markers appear or vanish as the selection becomes non-empty or
         * empty. The grid listener is then told of the change.
         */
        private void onItemLongSelected() {
            if (selectedList.contains(deckCardGridWrapper.getValue().getDeckCardFriendlyId())) {
                selectedModelList.remove(deckCardGridWrapper.getValue());
                selectedList.remove(deckCardGridWrapper.getValue().getDeckCardFriendlyId());

                itemSelectedBackground.setVisibility(View.GONE);
                itemSelected.animate().alpha(0f).setDuration(100);
            } else {
                selectedModelList.add(deckCardGridWrapper.getValue());
                selectedList.add(deckCardGridWrapper.getValue().getDeckCardFriendlyId());

                itemSelectedBackground.setVisibility(View.VISIBLE);
                itemSelected.animate().alpha(1f).setDuration(100);
            }
            notifyDataSetChanged();
            deckCardGridWrapper.getOnDeckCardGridListener().onLongClick(getAbsoluteAdapterPosition(),
                    deckCardGridWrapper.getValue());
        }
    }


    /**
     * Returns the live list, not a copy; resetSelectList later swaps in a new list, so a reference
     * kept by a caller ends up emptied and no longer used.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    public DeckCardLayoutModel getSelectedItem() {
        // The first card in selection order, or null when nothing is selected.
        return selectedModelList.isEmpty() ? null : selectedModelList.get(0);
    }

    /**
     * Empties the old lists before replacing them, so references callers already hold see no stale
     * entries. hideSelection then suppresses highlights until the next tap, and a full refresh
     * redraws every tile.
     */
    public void resetSelectList() {
        if (this.selectedList != null) {
            this.selectedList.clear();
        }
        this.selectedList = new ArrayList<>();
        if (this.selectedModelList != null) {
            this.selectedModelList.clear();
        }
        this.selectedModelList = new ArrayList<>();
        hideSelection = true;
        notifyDataSetChanged();
    }

}

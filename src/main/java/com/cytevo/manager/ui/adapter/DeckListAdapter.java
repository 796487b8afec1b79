/*
 * Shows the user's decks as swipeable rows that can be reordered by dragging, filtered by name,
 * and acted on (open, edit, export, delete, dashboard). The adapter keeps the displayed data set
 * from its generated base plus a second, unfiltered copy; the filter rebuilds the displayed list
 * from that copy. Each row is bound by the inner view holder, which wires click listeners to the
 * deck it last bound. Those listeners navigate or post actions on the bus. Long-pressing a row
 * hands it to the ItemTouchHelper, whose callbacks come back through onViewMoved, so
 * setTouchHelper has to be called before rows can be dragged.
 */
package com.cytevo.manager.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.work.WorkInfo;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.DeleteDeckAction;
import com.cytevo.manager.business.action.GetDeckExportAction;
import com.cytevo.manager.helper.DragDropHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.helper.Sync2WayHelper;
import com.cytevo.manager.ui.adapter.generated.DeckListAdapterGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.DeckListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.DeckListWrapper;
import com.cytevo.manager.ui.fragment.dialog.DialogUtils;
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
import java.util.UUID;

public class DeckListAdapter extends DeckListAdapterGenerated implements DragDropHelper.ActionCompletionContract {
    private static final String TAG = DeckListAdapter.class.getSimpleName();

    /**
     * Unfiltered copy of the last data set given to updateDataSet; the filter reads from it and
     * never changes it, so clearing a search can restore every deck.
     */
    private List<DeckListWrapper> DeckFolderList = new ArrayList<>();
    /**
     * Set from outside through setTouchHelper; until then it is null and a long press on a row
     * would fail.
     */
    private ItemTouchHelper touchHelper;

    /**
     * Stable ids let the list keep rows and their animations matched to decks across data changes;
     * getItemId supplies those ids.
     */
    public DeckListAdapter() {
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        super.onBindViewHolder(holder, position);
        // The lookup guards against rows whose layout has no cl_deck view; only rows that have it
        // get the drag-on-long-press listener.
        if (holder.itemView.findViewById(R.id.cl_deck) != null)
            holder.itemView.findViewById(R.id.cl_deck).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    touchHelper.startDrag(holder);
                    // Returning false leaves the long click unconsumed, so other handling of the
                    // same gesture still runs.
                    return false;
                }
            });
    }

    @Override
    public void updateDataSet(List<DeckListWrapper> dataSet) {
        super.updateDataSet(dataSet);
        // keep an unfiltered copy of the data set for the filter
        DeckFolderList = new ArrayList<>(dataSet);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the deck's friendly id, so a deck keeps the same id wherever it
        // moves in the list.
        DeckListWrapper wrapper = getDataSet().get(position);
        String uuid = wrapper == null ? UUID.randomUUID().toString() : wrapper.getValue().getFolderFriendlyId();
        return uuid.hashCode();
    }

    @Override
    protected void setup() {
        // The builder creates a DeckListViewHolder for each new row and is registered below under
        // the one view type this adapter uses.
        deckListBuilder = DeckListViewHolder::new;
        ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
        // The type registered here must match the value returned by getItemViewType, or no
        // builder is found for the rows.
        viewHolderFactory.registerViewHolderBuilder(DeckListWrapper.TYPE, deckListBuilder);
        setViewHolderFactory(viewHolderFactory);
        // Passes the base class's own item type check back into it, so items are checked as the
        // generated code defines.
        setItemTypeCheck(getItemTypeCheck());
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // Removing and then inserting at the new index shifts the items in between. For example,
        // moving 0 to 2 in [A, B, C] gives [B, C, A]. Only the displayed list is reordered; the
        // unfiltered copy keeps its order.
        DeckListWrapper item = getDataSet().get(oldPosition);
        getDataSet().remove(oldPosition);
        getDataSet().add(newPosition, item);
        // notifyItemMoved, rather than a full refresh, lets the dragged row animate into its new
        // slot.
        notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void onViewSwiped(int position) {

    }

    @Override
    public void onDragFinished(int position) {

    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    private void DeleteDialog(final Activity activity, final int adapterposition, final String folderFriendlyId) {
        final Dialog dialog = new Dialog(activity);
        int color = Color.parseColor("#ffffff");
        // no title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        dialog.setContentView(R.layout.dialog_delete_warning);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        Button dialogbuttonclose = (Button) dialog.findViewById(R.id.bt_cancel);
        Button dialogbuttondelete = (Button) dialog.findViewById(R.id.bt_delete);
        dialogbuttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogbuttondelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BusHelper.getInstance().post(new DeleteDeckAction(folderFriendlyId));
                getDataSet().remove(adapterposition);
                DeckListAdapter.this.notifyItemRemoved(adapterposition);
            }
        });

        dialog.show();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderBase holder) {
        super.onViewDetachedFromWindow(holder);
        // Recycled row views may still carry a running animation; clearing it on detach keeps it
        // from showing when the view is reused for another deck.
        holder.itemView.clearAnimation();
    }

    /**
     * Binds one deck row. The listeners it wires read the deckListWrapper field, so a click always
     * acts on the deck this holder most recently bound.
     */
    class DeckListViewHolder extends DeckListViewHolderGenerated {
        private static final String TAG = "InventoryFolderViewHolder";

        private ConstraintLayout clDeck;
        private DeckListWrapper deckListWrapper;
        private TextView tvDeckName;
        private TextView tvCardQuantity;
        private TextView tvDeckMana;
        private AppCompatImageView ivDeck;
        private ImageView ibOptions;
        private ImageView ibDelete;
        private ImageView ibEdit;
        private ImageView ibDashboard;
        private ImageView ibExport;
        private SwipeLayout swipeLayout;
        private FrameLayout deckExportProgress;
        private LinearLayout showExtraDeck;
        private LinearLayout showSideboard;
        private TextView extraDeck;
        private TextView sideboard;

        public DeckListViewHolder(ViewGroup parent) {
            super(parent);
            // The row's context is later cast to AppCompatActivity for navigation and dialogs, so
            // the list must live inside an AppCompatActivity.
            context = parent.getContext();
        }

        @Override
        public void findViews() {
            tvDeckMana = itemView.findViewById(R.id.tv_deck_mana);
            ivDeck = itemView.findViewById(R.id.iv_deck);
            tvDeckName = itemView.findViewById(R.id.tv_deck_name);
            tvCardQuantity = itemView.findViewById(R.id.tv_decks_card_quantity);
            clDeck = itemView.findViewById(R.id.cl_deck);
            ibOptions = itemView.findViewById(R.id.btn_options);
            ibDelete = itemView.findViewById(R.id.ib_delete_deck);
            ibEdit = itemView.findViewById(R.id.ib_edit_deck);
            ibDashboard = itemView.findViewById(R.id.ib_dashboard);
            ibExport = itemView.findViewById(R.id.ib_export_deck);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            deckExportProgress = itemView.findViewById(R.id.deck_export);
            showExtraDeck = itemView.findViewById(R.id.show_extra_deck);
            showSideboard = itemView.findViewById(R.id.show_sideboard);
            extraDeck = itemView.findViewById(R.id.extra_deck);
            sideboard = itemView.findViewById(R.id.sideboard);
        }

        @Override
        public void bindViewHolder(Object item) {
            deckListWrapper = (DeckListWrapper) item;
            // Views are recycled, so a progress overlay left visible by an export on another deck
            // is hidden again at each bind.
            deckExportProgress.setVisibility(View.GONE);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            tvDeckName.setText(deckListWrapper.getValue().getName());
            tvCardQuantity.setText(String.valueOf(deckListWrapper.getValue().getCardQuantity()));

            // Sideboard and extra deck counts depend on the game flavor. Yugioh shows both, MTG
            // shows only the sideboard, and every other flavor hides both rows.
            if (FlavorUtilsKt.isYugioh() || FlavorUtilsKt.isMTG()) {
                showSideboard.setVisibility(View.VISIBLE);
                sideboard.setText(String.format(context.getString(R.string.int_quantity), deckListWrapper.getValue().getSideboardQuantity()));
                if (FlavorUtilsKt.isYugioh()) {
                    showExtraDeck.setVisibility(View.VISIBLE);
                    extraDeck.setText(String.format(context.getString(R.string.int_quantity), deckListWrapper.getValue().getExtraDeckQuantity()));
                } else {
                    showExtraDeck.setVisibility(View.GONE);
                }
            } else {
                showSideboard.setVisibility(View.GONE);
                showExtraDeck.setVisibility(View.GONE);
            }

            // Loads the deck's art crop at full size, with the blur hash as a placeholder until
            // the image arrives.
            ImageUtils.loadImageAsync(context, ivDeck, UrlUtilsKt.getArtCropImageUrl(deckListWrapper.getValue().getLayoutId()), deckListWrapper.obj.getBlurHash(), new RequestOptions().override(Target.SIZE_ORIGINAL));

            if (FlavorUtilsKt.isMTG()) {
                // Only MTG decks show a mana cost, rendered as spannable text with icons in place
                // of the cost symbols.
                tvDeckMana.setText(IconHelper.getInstance().getTextWithIcons(context, deckListWrapper.getValue().getManaCost()), TextView.BufferType.SPANNABLE);
            } else
                tvDeckMana.setVisibility(View.GONE);

            clDeck.setOnClickListener(folderViewListener);
            ibDelete.setOnClickListener(optionsListener);
            ibEdit.setOnClickListener(optionsListener);
            // The dashboard button is hidden for the FaB flavor, but its listener is still
            // attached below.
            if (FlavorUtilsKt.isFaB())
                ibDashboard.setVisibility(View.GONE);

            ibDashboard.setOnClickListener(optionsListener);
            ibExport.setOnClickListener(optionsListener);
            // The options button toggles the swipe layout. A closed row opens with animation; a
            // row in any other state is closed.
            ibOptions.setOnClickListener(view -> {
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                    swipeLayout.open(true, false);
                } else {
                    swipeLayout.close();
                }
            });
        }

        /**
         * Opening a row navigates to the deck holder screen for the deck bound at the time of the
         * click.
         */
        private final View.OnClickListener folderViewListener = view -> {
            NavigationHelper.getInstance().navigateToDeckHolderFragment(((AppCompatActivity) context), deckListWrapper.getValue());
        };

        /**
         * One listener serves the edit, export, delete and dashboard buttons, telling them apart
         * by view id; any other id does nothing.
         */
        private final View.OnClickListener optionsListener = view -> {
            switch (view.getId()) {
                case R.id.ib_edit_deck:
                    NavigationHelper.getInstance().navigateToEditDeckFragment(((AppCompatActivity) context), deckListWrapper.getValue());
                    break;

                case R.id.ib_export_deck:
                    // Exporting needs a network connection; without one only a warning is shown
                    // and no sync is started.
                    if (ConnectionHelper.isNetworkAvalaible(context)) {
                        swipeLayout.close();
                        deckExportProgress.setVisibility(View.VISIBLE);
                        // The wrapper is captured here because the holder may be rebound to a
                        // different deck before the sync callback runs.
                        final DeckListWrapper exportWrapper = deckListWrapper;
                        Sync2WayHelper.startSync2Way(context, workInfo -> {
                            // The export request is posted only after the two-way sync finishes
                            // successfully; any other work state posts nothing, and the progress
                            // overlay stays until the row is bound again.
                            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                BusHelper.getInstance().post(new GetDeckExportAction(exportWrapper.getValue().getFolderFriendlyId(), exportWrapper.getValue().getName()));
                            }
                        });
                    } else {
                        DialogUtils.getInstance(context).showWarning(context.getString(R.string.internet_connection_export));
                    }
                    break;

                case R.id.ib_delete_deck:
                    DialogHelper.showAlertDialog(((AppCompatActivity) context),
                            R.string.warning,
                            R.string.delete_warning,
                            R.string.delete,
                            R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // After confirmation the delete is posted on the bus and the
                                    // row is removed from the displayed list at the holder's
                                    // current adapter position. The unfiltered copy still holds
                                    // the deck.
                                    BusHelper.getInstance().post(new DeleteDeckAction(deckListWrapper.getValue().getFolderFriendlyId()));
                                    getDataSet().remove(getAdapterPosition());
                                    DeckListAdapter.this.notifyItemRemoved(getAdapterPosition());
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            R.style.AlertDialogTheme);
                    break;

                case R.id.ib_dashboard:
                    // The dashboard screen receives the deck section constant and this row's
                    // current adapter position.
                    NavigationHelper.getInstance().navigateToDashboardHolderFragment((AppCompatActivity) context, Constants.DASHBOARD_DECK, getAdapterPosition());
                    break;

                default:
                    break;
            }
        };
    }

    /**
     * Each call returns a new Filter. As with any Android Filter, performFiltering runs on a
     * worker thread and publishResults runs on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The matching decks are collected here, and publishResults then applies them to
                // the data set and refreshes the whole list.
                String charString = constraint.toString();
                // Reading the field once into a local means a concurrent updateDataSet that swaps
                // in a new list does not change the list this pass iterates.
                List<DeckListWrapper> snapshot = DeckFolderList;
                List<DeckListWrapper> filteredList = null;
                // An empty query copies every deck, so clearing the search restores the full list.
                // For example, with decks "Abyss" and "Burn", the query "ab" keeps only "Abyss".
                if (charString.isEmpty()) {
                    filteredList = new ArrayList<>(snapshot);
                } else {
                    // With a non-empty query and no decks at all, filteredList stays null and the
                    // displayed list is left unchanged.
                    if (snapshot.size() > 0) {
                        filteredList = new ArrayList<>();
                        for (DeckListWrapper row : snapshot) {
                            // case-insensitive match on the deck name
                            if (row.getValue().getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                // values is a new list, or null when the data set is to be left as it is.
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults.values != null) {
                    // Creating an empty data set through updateDataSet also replaces the
                    // unfiltered copy with an empty list.
                    if (getDataSet() == null) {
                        updateDataSet(new ArrayList<>());
                    }
                    getDataSet().clear();
                    // The displayed list is refilled in place with the results, so its contents
                    // follow the filter while the unfiltered copy stays as it is.
                    getDataSet().addAll((List<DeckListWrapper>) filterResults.values);
                }
                // A full refresh runs even when values is null, because the filter may keep or
                // drop any mix of rows.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a deck row, so one constant is returned for all positions. It must equal
        // the type registered in setup.
        return DeckListWrapper.TYPE;
    }
}

/*
 * Shows the inventory folders as rows and keeps two lists: the adapter's visible data set and
 * allFolders, a copy of the last full set given to updateAndNotifyDataSet. The filter searches
 * allFolders by name and replaces the visible set with the matches, and deleting a row removes it
 * from both lists. Drag moves come from an ItemTouchHelper set by the owner and reorder the
 * visible set. Each row's swipe menu posts export and delete actions on the event bus and
 * navigates to the edit and dashboard screens.
 */
package com.cytevo.manager.ui.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.DeleteFolderAction;
import com.cytevo.manager.business.action.GetFolderExportAction;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.helper.DragDropHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryFolderWrapper;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The inventory's folders: open on tap, reorder by drag, and (when swipable) edit, delete, export
 * or open the dashboard from the row's swipe options. The all-cards entry has no friendly id and
 * no options.
 */
public class InventoryFolderAdapter extends RecyclerAdapterBase<InventoryFolderWrapper>
        implements Filterable, DragDropHelper.ActionCompletionContract {

    /**
     * The single view type, fixed by the caller, used both as the builder key and for every item.
     */
    private final int viewType;
    private final boolean isSwipable;
    /**
     * Set after construction; until it is set a long press starts no drag.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Unfiltered list that the filter searches; it is replaced on each full update and shrinks
     * when a folder is deleted.
     */
    private List<InventoryFolderWrapper> allFolders = new ArrayList<>();

    public InventoryFolderAdapter(int viewType, boolean isSwipable) {
        this.viewType = viewType;
        this.isSwipable = isSwipable;
    }

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(viewType, FolderViewHolder::new);
        setViewHolderFactory(factory);
        // Every item reports the same view type, matching the one builder registered above.
        setItemTypeCheck(item -> viewType);
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public void updateAndNotifyDataSet(List<InventoryFolderWrapper> dataSet) {
        // A new list is built, so allFolders is not the caller's list object; a null set becomes
        // an empty one.
        allFolders = dataSet == null ? new ArrayList<>() : new ArrayList<>(dataSet);
        super.updateAndNotifyDataSet(dataSet);
    }

    @Override
    public long getItemId(int position) {
        // Stable ids derive from the friendly id's hash: a folder with id "abc" always gets the
        // same long, while every entry without a friendly id, such as the all-cards row, gets -1.
        String id = getDataSet().get(position).getValue().getFolderFriendlyId();
        return id == null ? -1 : id.hashCode();
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // Removing first and then inserting at the new index shifts the items in between: moving
        // position 0 to 2 in [A, B, C] gives [B, C, A].
        InventoryFolderWrapper item = getDataSet().remove(oldPosition);
        getDataSet().add(newPosition, item);
        notifyItemMoved(oldPosition, newPosition);
    }

    /**
     * Left empty: a swipe does not remove a row here; the swipe menu is driven by the row's
     * SwipeLayout.
     */
    @Override
    public void onViewSwiped(int position) {
    }

    /**
     * Nothing happens when a drag ends; the order reached through onViewMoved stays in the visible
     * data set only.
     */
    @Override
    public void onDragFinished(int position) {
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Query and names are both lower-cased with the root locale so matching doesn't
                // depend on the device language; a null query acts as empty.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<InventoryFolderWrapper> found = new ArrayList<>();
                for (InventoryFolderWrapper w : allFolders) {
                    String name = w.getValue().getName();
                    // An empty query keeps every folder; otherwise a folder matches when its name
                    // contains the query, so "dra" finds "Dragons", and folders with no name are
                    // dropped.
                    if (query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query))) {
                        found.add(w);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering; the matches replace the visible
                // set while allFolders is untouched, so clearing the query brings every folder
                // back.
                updateDataSet((List<InventoryFolderWrapper>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    class FolderViewHolder extends ViewHolderBase {

        private View clFolder;
        private ImageView ivFolder;
        private TextView tvName;
        private TextView tvQuantity;
        private TextView tvValue;
        private ImageView btnOptions;
        private ImageView ibDelete;
        private ImageView ibEdit;
        private ImageView ibDashboard;
        private ImageView ibExport;
        private SwipeLayout swipeLayout;
        private FrameLayout exportProgress;
        private InventoryFolderWrapper wrapper;

        FolderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_folder, parent, false));
        }

        @Override
        public void findViews() {
            clFolder = itemView.findViewById(R.id.cl_folder);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            tvName = itemView.findViewById(R.id.tv_folder_name);
            tvQuantity = itemView.findViewById(R.id.tv_folder_card_quantity);
            tvValue = itemView.findViewById(R.id.tv_folder_value);
            btnOptions = itemView.findViewById(R.id.btn_options);
            ibDelete = itemView.findViewById(R.id.ib_delete_folder);
            ibEdit = itemView.findViewById(R.id.ib_edit_folder);
            ibDashboard = itemView.findViewById(R.id.ib_dashboard);
            ibExport = itemView.findViewById(R.id.ib_export_folder);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            exportProgress = itemView.findViewById(R.id.folder_export);
        }

        @Override
        public void bindViewHolder(Object item) {
            // The field keeps the bound folder for the listeners, which read it at click time and
            // so follow any later rebind of this holder.
            wrapper = (InventoryFolderWrapper) item;
            FolderLayoutModel folder = wrapper.getValue();
            tvName.setText(folder.getName());
            tvQuantity.setText(String.valueOf(folder.getCardQuantity()));
            tvValue.setText(String.format(Locale.getDefault(), "%.2f", folder.getCurrentValue()));
            // A recycled row may still show a previous export's progress, so it is hidden on each
            // bind.
            exportProgress.setVisibility(View.GONE);
            if (folder.getLayoutId() != null) {
                ImageUtils.loadImageAsync(context, ivFolder, UrlUtilsKt.getArtCropImageUrl(folder.getLayoutId()), folder.getBlurHash(), new RequestOptions().centerCrop());
            } else {
                Glide.with(context).clear(ivFolder);
                ivFolder.setImageDrawable(null);
            }
            swipeLayout.setSwipeEnabled(isSwipable);
            btnOptions.setVisibility(isSwipable ? View.VISIBLE : View.GONE);
            // "All your cards" (no friendly id) exports all folders; it can't be edited or deleted.
            int ownFolder = folder.getFolderFriendlyId() != null ? View.VISIBLE : View.GONE;
            ibEdit.setVisibility(ownFolder);
            ibDelete.setVisibility(ownFolder);
            clFolder.setOnClickListener(v -> {
                if (wrapper.getNavigateToFolderListener() != null) {
                    wrapper.getNavigateToFolderListener().navigateToFolder(wrapper.getValue());
                }
            });
            clFolder.setOnLongClickListener(v -> {
                if (touchHelper != null) {
                    // The holder is handed to the touch helper so a long press begins dragging
                    // this row; returning false reports the long click as not consumed.
                    touchHelper.startDrag(this);
                }
                return false;
            });
            btnOptions.setOnClickListener(v -> {
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                    swipeLayout.open(true, false);
                } else {
                    swipeLayout.close();
                }
            });
            AppCompatActivity activity = (AppCompatActivity) context;
            // A final copy taken at bind time, so the delete confirmation acts on this folder even
            // if the holder is rebound while the dialog is open.
            final InventoryFolderWrapper boundWrapper = wrapper;
            ibEdit.setOnClickListener(v -> NavigationHelper.getInstance().navigateToEditFolderFragment(activity, wrapper.getValue()));
            ibDashboard.setOnClickListener(v -> NavigationHelper.getInstance().navigateToDashboardHolderFragment(activity, Constants.DASHBOARD_INVENTORY, getAdapterPosition()));
            ibExport.setOnClickListener(v -> {
                swipeLayout.close();
                // The progress stays visible until the row is bound again; the export itself is
                // requested over the bus with the folder's friendly id and name.
                exportProgress.setVisibility(View.VISIBLE);
                BusHelper.getInstance().post(new GetFolderExportAction(wrapper.getValue().getFolderFriendlyId(), wrapper.getValue().getName()));
            });
            ibDelete.setOnClickListener(v -> DialogHelper.showAlertDialog(activity, R.string.warning, R.string.delete_warning,
                    R.string.delete, R.string.cancel,
                    (DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                        // The position is looked up at confirm time because the row may have moved
                        // or been filtered out; at -1 the row is no longer visible, yet the delete
                        // is still posted and allFolders still updated.
                        int position = getDataSet().indexOf(boundWrapper);
                        BusHelper.getInstance().post(new DeleteFolderAction(boundWrapper.getValue().getFolderFriendlyId()));
                        allFolders.remove(boundWrapper);
                        if (position != -1) {
                            getDataSet().remove(position);
                            notifyItemRemoved(position);
                        }
                    },
                    (DialogInterface dialog, int which) -> dialog.dismiss(),
                    R.style.AlertDialogTheme));
        }
    }
}

/*
 * Shows the sold cards as a list or a three-column grid, chosen by a stored preference, and
 * rebuilds the rows whenever the data or the layout changes. Each onResume registers on the event
 * bus and posts GetSoldListAction, and the result arrives in onEventMainThread, which stores it in
 * soldCards. Deleting a single card removes its row at once, while a multi-select delete waits for
 * the server response and then reloads the list. The action mode and the adapter's selection are
 * tied together: whenever the action mode ends, the selection is reset.
 */
package com.cytevo.manager.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.DeleteSoldCardAction;
import com.cytevo.manager.business.action.DeleteSoldCardsAction;
import com.cytevo.manager.business.action.GetSoldListAction;
import com.cytevo.manager.business.event.OnDeleteSoldCardsResponseEvent;
import com.cytevo.manager.business.event.OnResultGetSoldListEvent;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.databinding.FragmentSoldListBinding;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.adapter.SoldListAdapter;
import com.cytevo.manager.ui.adapter.wrapper.SoldGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.SoldListWrapper;
import com.cytevo.recycler.data.ItemWrapper;
import com.leinardi.android.speeddial.SpeedDialActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sold list: the user's sold cards as a list or a three-column grid, with edit, delete and
 * multi-select delete, and a dial to add a sale by scan, text search or from a folder.
 */
public class SoldListFragment extends FragmentBase implements ActionMode.Callback {

    public static final String TAG = "SoldListFragment";
    /**
     * These two values are what gets stored as the sold-card layout preference. Only LAYOUT_GRID
     * is tested for, so any other stored value, or none at all, counts as the list layout.
     */
    private static final String LAYOUT_LIST = "inventoryCardLayoutList";
    private static final String LAYOUT_GRID = "inventoryCardLayoutGrid";

    private FragmentSoldListBinding binding;
    private SoldListAdapter adapter;
    /**
     * Holds the last list received from the bus, and every rebuild of the rows reads from it. It
     * starts empty, so any rebuild that happens before the first result draws no rows.
     */
    private List<SoldCardLayoutModel> soldCards = new ArrayList<>();
    /**
     * Stays null while no multi-select is active, and onDestroyActionMode puts it back to null
     * when a selection ends.
     */
    private ActionMode actionMode;

    public static SoldListFragment newInstance() {
        return new SoldListFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_sold_list;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(false);
        // The binding is made from the view that already exists, which is why getMainLayoutRes
        // must return the layout matching FragmentSoldListBinding.
        binding = FragmentSoldListBinding.bind(getView());
        binding.toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
        binding.ibSwitchView.setOnClickListener(v -> {
            // Ending the action mode first also clears the selection in onDestroyActionMode, so no
            // selection is carried over into rows of the other layout.
            if (actionMode != null) {
                actionMode.finish();
            }
            // Stores the opposite of the current layout. For example, when the grid is showing,
            // the list value is saved, and applyLayout then builds the list.
            ManagerPreferencesHelper.getInstance().setSoldCardLayout(isGrid() ? LAYOUT_LIST : LAYOUT_GRID);
            applyLayout();
        });
        // The adapter has to exist before applyLayout runs, because applyLayout calls
        // loadWrappers, which writes into it.
        adapter = new SoldListAdapter();
        binding.rvSoldList.setAdapter(adapter);
        applyLayout();
        setupSpeedDial();
    }

    private boolean isGrid() {
        // Calling equals on the constant means a null preference is read as the list layout.
        return LAYOUT_GRID.equals(ManagerPreferencesHelper.getInstance().getSoldCardLayout());
    }

    /**
     * Sets the layout manager and the switch icon (the layout a tap switches to) for the stored
     * layout, then rebuilds the rows.
     */
    private void applyLayout() {
        boolean grid = isGrid();
        // For example, with the grid stored there are three columns and the icon shows the list
        // symbol; with anything else stored there is one column and the icon shows the grid
        // symbol.
        binding.rvSoldList.setLayoutManager(grid ? new GridLayoutManager(getActivity(), 3) : new LinearLayoutManager(getActivity()));
        binding.ibSwitchView.setImageResource(grid ? R.drawable.ic_view_list_white_24dp : R.drawable.ic_view_module_white_24dp);
        loadWrappers();
    }

    private void setupSpeedDial() {
        // A tap on the dimmed overlay closes the dial without choosing an action.
        binding.overlay.setOnClickListener(v -> binding.speedDial.close());
        addDialItem(R.id.search_text, R.drawable.ic_search_white_24dp, R.string.card_search);
        addDialItem(R.id.scan, R.drawable.ic_icon_eye_scan, R.string.scan_cards);
        addDialItem(R.id.search_inventory, R.drawable.ic_inventory_menu, R.string.inventory);
        binding.speedDial.setOnActionSelectedListener(actionItem -> {
            int id = actionItem.getId();
            if (id == R.id.search_text) {
                navigationHelper.navigateToTextSearchSoldListFragment(getAppCompatActivity());
            } else if (id == R.id.scan) {
                navigationHelper.navigateToScanOnSoldListFragment(getAppCompatActivity());
            } else if (id == R.id.search_inventory) {
                navigationHelper.navigateToSoldListFolderListFragment(getAppCompatActivity());
            }
            // The dial is closed after every selection, including an id that matches none of the
            // three branches.
            binding.speedDial.close();
            return true;
        });
    }

    private void addDialItem(int id, int icon, int label) {
        binding.speedDial.addActionItem(new SpeedDialActionItem.Builder(id, icon)
                .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabImageTintColor(Color.WHITE)
                .setLabelColor(Color.WHITE)
                .setLabel(label)
                .create());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is only registered while the fragment is resumed, and the check stops it from
        // being registered twice.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
        // The list is requested again on every resume, so changes made on other screens show up
        // when the user comes back.
        busHelper.post(new GetSoldListAction());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public void onEventMainThread(OnResultGetSoldListEvent event) {
        binding.progress.setVisibility(View.GONE);
        // A null list is swapped for an empty one, so the empty-state text appears instead of a
        // failure.
        soldCards = event.getSoldCardLayoutList() != null ? event.getSoldCardLayoutList() : new ArrayList<>();
        binding.tvEmpty.setVisibility(soldCards.isEmpty() ? View.VISIBLE : View.GONE);
        loadWrappers();
    }

    public void onEventMainThread(OnDeleteSoldCardsResponseEvent event) {
        if (actionMode != null) {
            // Once a bulk delete is confirmed, the selection ends before the list is fetched again
            // from the source.
            actionMode.finish();
        }
        busHelper.post(new GetSoldListAction());
    }

    private final SoldListWrapper.OnSoldListListener listListener = new SoldListWrapper.OnSoldListListener() {
        @Override
        public void onLongClick(int position, SoldCardLayoutModel soldCard) {
            // Starts, updates or ends the action mode based on what the adapter now has selected.
            setupActionMode();
        }

        /** The row has already posted its DeleteSoldCardAction; only the row goes. */
        @Override
        public void onDelete(int position, SoldCardLayoutModel soldCard) {
            removeCard(soldCard);
        }
    };

    private final SoldGridWrapper.OnSoldGridListener gridListener = new SoldGridWrapper.OnSoldGridListener() {
        @Override
        public void onLongClick(int position, SoldCardLayoutModel soldCard) {
            setupActionMode();
        }

        @Override
        public void onDelete(int position, SoldCardLayoutModel soldCard) {
            // The grid row does not post the delete itself, so this listener posts it before
            // removing the row.
            busHelper.post(new DeleteSoldCardAction(soldCard.getFriendlyId()));
            removeCard(soldCard);
        }
    };

    private void removeCard(SoldCardLayoutModel soldCard) {
        // Removes the card from the local list by equality and rebuilds the rows; the server is
        // not asked for the list again.
        soldCards.remove(soldCard);
        binding.tvEmpty.setVisibility(soldCards.isEmpty() ? View.VISIBLE : View.GONE);
        loadWrappers();
    }

    private void loadWrappers() {
        List<ItemWrapper<SoldCardLayoutModel>> wrappers = new ArrayList<>();
        boolean grid = isGrid();
        for (SoldCardLayoutModel soldCard : soldCards) {
            // One wrapper is made per sold card, and its type follows the current layout, so a
            // layout switch needs a full rebuild.
            wrappers.add(grid ? new SoldGridWrapper(soldCard, gridListener) : new SoldListWrapper(soldCard, null, false, listListener));
        }
        adapter.updateAndNotifyDataSet(wrappers);
    }

    private void setupActionMode() {
        if (actionMode == null) {
            // The action mode is started only once, and later long clicks reuse it.
            actionMode = requireActivity().startActionMode(this);
        }
        if (adapter.getSelectedList().isEmpty()) {
            // When the last selected card is deselected the mode ends, and onDestroyActionMode
            // then clears the field.
            actionMode.finish();
        } else {
            // The title shows how many cards are selected; for example, three selected cards give
            // the title "3".
            actionMode.setTitle(String.valueOf(adapter.getSelectedList().size()));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The only menu item is the delete action, shown as "remove" and always visible in the
        // bar.
        menu.add(Menu.NONE, R.id.delete, Menu.NONE, R.string.remove).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the system the menu did not change.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.delete) {
            return false;
        }
        DialogHelper.showAlertDialog(getAppCompatActivity(), R.string.warning, R.string.delete_warning_soldlist,
                R.string.remove, R.string.cancel,
                (dialog, which) -> {
                    dialog.dismiss();
                    // The selection is copied because ending the action mode resets the adapter's
                    // selection while the delete may still be running.
                    busHelper.post(new DeleteSoldCardsAction(new ArrayList<>(adapter.getSelectedList())));
                },
                (dialog, which) -> dialog.dismiss(), R.style.AlertDialogTheme);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        if (adapter != null) {
            // The null check covers the action mode ending when no adapter has been set.
            adapter.resetSelectList();
        }
    }
}

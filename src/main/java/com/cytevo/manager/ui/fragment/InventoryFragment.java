/*
 * Lists the user's inventory folders in a RecyclerView that supports drag-to-reorder, search and a
 * button that opens a new-folder sheet. setup looks up the views and wires the toolbar, the
 * button, the search view, the list and navigation on folder taps. onResume, every search text
 * change and the new-folder and delete responses each send a get-folders action and keep it in
 * getFoldersAction. HandleOnFoldersEvent ignores any event whose action id does not match the kept
 * action, so only the latest request fills the list. A matching event rebuilds wrappers with an
 * all-cards entry first, toggles the empty views, may open a newly added folder and restores the
 * scroll position saved in onPause.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.GetFoldersAction;
import com.cytevo.manager.business.event.OnDeleteFolderResponseEvent;
import com.cytevo.manager.business.event.OnFolderExportEvent;
import com.cytevo.manager.business.event.OnFoldersEvent;
import com.cytevo.manager.business.event.OnNewFolderResponseEvent;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.helper.DragDropHelper;
import com.cytevo.manager.helper.ExportUtils;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.listener.NavigateToFolderListener;
import com.cytevo.manager.ui.adapter.InventoryFolderAdapter;
import com.cytevo.manager.ui.adapter.wrapper.InventoryFolderWrapper;
import com.cytevo.manager.ui.fragment.dialog.DialogUtils;
import com.cytevo.manager.ui.fragment.generated.InventoryFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.NewFolderSheetDialogFragment;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class InventoryFragment extends InventoryFragmentGenerated {

    public static final String TAG = "InventoryFragment";
    /**
     * Passed to every folder wrapper; it is assigned in setupClickListener and opens the tapped
     * folder's card list.
     */
    protected NavigateToFolderListener navigateToFolderListener;

    protected ProgressBar progressBar;
    protected TextView tvEmpty;
    protected ImageView ivEmpty;
    /**
     * Read once, when the adapter is built in setupRecyclerView, so changing it afterwards does
     * not affect the existing adapter.
     */
    protected boolean isSwipable = true;
    protected ImageView ad_image;

    private SearchView searchview_folder;
    private Toolbar toolbar_search_inv;

    private Toolbar toolbar;

    private ExtendedFloatingActionButton extendedFab;

    private InventoryFolderAdapter mAdapter;

    private RecyclerView rvInventory;

    private GetFoldersAction getFoldersAction;

    /**
     * The current search text, null until the user first types; it is sent with every get-folders
     * request.
     */
    private String queryText;
    /**
     * The layout manager's scroll state, saved in onPause and restored and cleared after the next
     * matching folders event.
     */
    private Parcelable state;

    /**
     * Rebuilt on each matching folders event and set to null in onDestroyView; the drag callback
     * reads it to build the reordered list.
     */
    private List<InventoryFolderWrapper> wrappers;

    public static InventoryFragment newInstance() {
        return new InventoryFragment();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        getBottomNavigationView().setVisibility(View.GONE);
        setupFab();
        setupSearchView();
        setupRecyclerView();
        setupClickListener();
        // ad_image is looked up in setupFab, so the ad can only be loaded after that call.
        loadAd(ad_image);
    }

    /**
     * Besides the button, this looks up the progress bar, the empty views, the toolbar and the ad
     * image; any exception is reported as non-fatal and swallowed, so views found before the
     * failure stay set and the rest stay null.
     */
    protected void setupFab() {
        try {
            progressBar = getView().findViewById(R.id.progress_inventory);
            tvEmpty = getView().findViewById(R.id.tv_empty);
            ivEmpty = getView().findViewById(R.id.iv_empty);
            toolbar = getView().findViewById(R.id.toolbar);
            ad_image = getView().findViewById(R.id.ad_image);
            toolbar.setTitle(getString(R.string.inventory));
            toolbar.inflateMenu(R.menu.menu_search_inventory);
            toolbar.setOnMenuItemClickListener(toolbarListener);
            toolbar.setNavigationOnClickListener(view -> getAppCompatActivity().onBackPressed());
            extendedFab = getView().findViewById(R.id.extended_fab_deck);
            // Without a navigation bar the button's bottom margin shrinks by padding_nav; for
            // example, a 96 px margin with a 48 px dimension becomes 48 px.
            if (!hasNavBar(getResources())) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) extendedFab.getLayoutParams();
                params.bottomMargin -= getResources().getDimensionPixelSize(R.dimen.padding_nav);
                if (extendedFab != null) extendedFab.setLayoutParams(params);
            }
            if (extendedFab != null) extendedFab.setOnClickListener(fabListener);
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
    }

    private void setupSearchView() {
        try {
            toolbar_search_inv = getView().findViewById(R.id.toolbar_search_inv);
            toolbar_search_inv.setNavigationOnClickListener(view -> {
                toolbar_search_inv.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            });
            searchview_folder = getView().findViewById(R.id.searchview_folder);
            searchview_folder.setOnQueryTextListener(queryTextListener);
            // A tap on the search view clears the focus and the text and switches back to the main
            // toolbar; a text change there also reaches the query listener, which resets queryText
            // and sends a new request.
            searchview_folder.setOnClickListener(view -> searchViewBackHandle());
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
    }

    private void searchViewBackHandle() {
        searchview_folder.clearFocus();
        searchview_folder.setQuery("", true);
        toolbar_search_inv.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        // Whether the empty views show depends on the adapter's current data set, and a null set
        // counts as empty.
        if (mAdapter.getDataSet() == null || mAdapter.getDataSet().size() == 0) {
            showEmptyViews();
        } else {
            removeEmptyViews();
        }
    }

    protected void setupClickListener() {
        navigateToFolderListener = model -> NavigationHelper.getInstance().navigateToFolderListFragment(getAppCompatActivity(), model);
    }

    private void setupRecyclerView() {
        rvInventory = getView().findViewById(R.id.rv_inventory);
        rvInventory.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new InventoryFolderAdapter(10, isSwipable);
        mAdapter.setHasStableIds(true);
        rvInventory.setLayoutManager(mLayoutManager);
        // Only onDragFinished acts; moves and swipes are ignored here.
        DragDropHelper dragAndDrop = new DragDropHelper(mAdapter);
        dragAndDrop.addListener(new DragDropHelper.ActionCompletionContract() {
            @Override
            public void onViewMoved(int oldPosition, int newPosition) {

            }

            @Override
            public void onViewSwiped(int position) {

            }

            @Override
            public void onDragFinished(int position) {
                // Collects the folders in the order of wrappers and sends them with the folder at
                // the dropped position; that position counts the all-cards entry at index 0 when
                // it is present.
                if (wrappers != null && wrappers.size() >= position) {
                    List<FolderLayoutModel> movedFolders = new ArrayList<>();
                    for (InventoryFolderWrapper wrapper : wrappers) {
                        movedFolders.add(wrapper.getValue());
                    }
                    FolderLayoutModel movedFolder = movedFolders.get(position);
                    sendUpdateFolderOrderAction(movedFolders, movedFolder, position);
                }
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragAndDrop);
        // The adapter is given the touch helper, and the helper is attached only after the adapter
        // has been set on the list.
        mAdapter.setTouchHelper(touchHelper);
        rvInventory.setAdapter(mAdapter);
        touchHelper.attachToRecyclerView(rvInventory);
        rvInventory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (extendedFab != null) {
                    // Scrolling down (dy > 0) shrinks the button; scrolling up or dy of 0 extends
                    // it again.
                    if (dy > 0) {
                        extendedFab.shrink();
                    } else {
                        extendedFab.extend();
                    }
                }
            }
        });
    }

    /**
     * Looks the empty views up again if either is null and returns false when there is no root
     * view, so the show and hide methods then do nothing.
     */
    private boolean validateEmptyViews() {
        if (getView() != null) {
            if (tvEmpty == null || ivEmpty == null) {
                tvEmpty = getView().findViewById(R.id.tv_empty);
                ivEmpty = getView().findViewById(R.id.iv_empty);
            }
            return tvEmpty != null && ivEmpty != null;
        }
        return false;
    }

    private void showEmptyViews() {
        if (validateEmptyViews()) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(R.string.no_folders);
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void removeEmptyViews() {
        if (validateEmptyViews()) {
            tvEmpty.setVisibility(View.GONE);
            tvEmpty.setText(R.string.no_folders);
            ivEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An active query keeps the search toolbar visible, and the request sent next uses the
        // same query so the list matches what is typed.
        if (StringHelper.isNotNullOrEmpty(queryText)) {
            toolbar_search_inv.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        getFoldersAction = sendGetFoldersAction(queryText);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rvInventory != null && rvInventory.getLayoutManager() != null) {
            state = rvInventory.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void HandleOnFoldersEvent(OnFoldersEvent event) {
        LogHelper.getInstance().debug(TAG, "OnFoldersEvent");
        // Responses to earlier requests, such as those sent by fast typing, carry older ids and
        // are dropped.
        if (getFoldersAction.getActionBaseId().equals(event.getAction().getActionBaseId())) {
            wrappers = new ArrayList<>();
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (event.getFolders() != null) {
                // The empty views are only toggled while the main layout is fragment_inventory;
                // other layouts skip this step.
                if (event.getFolders().isEmpty() && getMainLayoutRes() == R.layout.fragment_inventory) {
                    showEmptyViews();
                } else if (!event.getFolders().isEmpty() && getMainLayoutRes() == R.layout.fragment_inventory) {
                    removeEmptyViews();
                }

                // The all-cards entry is added only when at least one folder came back, and it
                // always goes first; for example, three folders plus all-cards give four wrappers
                // with all-cards at index 0.
                if (event.getAllCardsFolder() != null && event.getFolders().size() > 0) {
                    wrappers.add(new InventoryFolderWrapper(event.getAllCardsFolder(), navigateToFolderListener));
                }
                for (FolderLayoutModel folder : event.getFolders()) {
                    wrappers.add(new InventoryFolderWrapper(folder, navigateToFolderListener));
                }

            }

            mAdapter.updateAndNotifyDataSet(wrappers);

            // After a folder has been added, this opens index 1, which is the first folder from
            // the event when all-cards is present, or index 0 when there is a single wrapper, and
            // then clears the preference so it happens only once.
            if (PreferencesHelper.getPreferences(getActivity(), "folderAdded", false) && !wrappers.isEmpty()) {
                InventoryFolderWrapper wrapper = wrappers.size() == 1 ? wrappers.get(0) : wrappers.get(1);
                FolderLayoutModel folderDeck = wrapper.getValue();
                NavigationHelper.getInstance().navigateToFolderListFragment(getAppCompatActivity(), folderDeck);
                PreferencesHelper.setPreferences(getActivity(), "folderAdded", false);
            }

            // The state is restored after the new data is set so the saved positions exist, and it
            // is cleared so it is restored only once.
            if (state != null && rvInventory != null && rvInventory.getLayoutManager() != null) {
                rvInventory.getLayoutManager().onRestoreInstanceState(state);
                state = null;
            }
        }
    }

    @Override
    public void HandleOnNewFolderResponseEvent(OnNewFolderResponseEvent event) {
        LogHelper.getInstance().debug(TAG, "OnNewFolderResponseEvent");
        // Reloads the folders with the current query so that the new folder appears.
        getFoldersAction = sendGetFoldersAction(queryText);
    }

    @Override
    public void HandleOnFolderExportEvent(OnFolderExportEvent event) {
        LogHelper.getInstance().debug(TAG, "OnFolderExportEvent");
        if (getContext() != null) {
            // A null event or a missing connection shows the connection warning, and a failed
            // export shows the generic error; in every case the adapter filter is then run again
            // with the current query.
            if (event != null && ConnectionHelper.isNetworkAvalaible(getContext())) {
                if (!ExportUtils.export(getAppCompatActivity(), event.getExportText())) {
                    DialogUtils.getInstance(getContext()).showWarning(getContext().getString(R.string.error_unexpected_try_again_support));
                }
            } else {
                DialogUtils.getInstance(getContext()).showWarning(getContext().getString(R.string.internet_connection));
            }
            mAdapter.getFilter().filter(queryText);
        }
    }

    @Override
    public void HandleOnDeleteFolderResponseEvent(OnDeleteFolderResponseEvent event) {
        LogHelper.getInstance().debug(TAG, "OnDeleteFolderResponseEvent");
        // Reloads the folders with the current query after a deletion.
        getFoldersAction = sendGetFoldersAction(queryText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the folder list and detaches the adapter and the button listener along with the
        // view.
        wrappers = null;
        rvInventory.setAdapter(null);
        if (extendedFab != null) extendedFab.setOnClickListener(null);
    }

    private final View.OnClickListener fabListener = v -> {
        // Opens the new-folder sheet, using the inventory title as its tag; the list reloads when
        // the new-folder response event arrives.
        NewFolderSheetDialogFragment f = NewFolderSheetDialogFragment.newInstance();
        f.show(getAppCompatActivity().getSupportFragmentManager(), getString(R.string.inventory));
    };

    private final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView; the list is driven only by
            // text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Every keystroke sends a new request, and the id check in HandleOnFoldersEvent keeps
            // only the latest response.
            queryText = newText;
            getFoldersAction = sendGetFoldersAction(queryText);
            return false;
        }
    };

    private final Toolbar.OnMenuItemClickListener toolbarListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The search item swaps in the search toolbar and expands the search view with
            // setIconified(false); any other item is not handled.
            if (item.getItemId() == R.id.toolbar_search) {
                toolbar_search_inv.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                searchview_folder.setIconified(false);
                return true;
            } else {
                return false;
            }
        }
    };
}

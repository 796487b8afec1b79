/*
 * Shows the cards marked for trade in a RecyclerView, either as a vertical list or a three-column
 * grid chosen by a stored preference, with search, sort/group, export and multi-select deletion.
 * setup wires the views in order, and onResume sends the get-cards action with the current query.
 * HandleOnCardsInTradeListEvent copies the delivered cards into cardsInFolderList. loadWrapper
 * then turns that copy into list or grid wrappers plus optional section headers for the adapter.
 * Toolbar and bottom bar share one menu listener, and selection for deletion runs through an
 * ActionMode whose lifetime is tracked in mActionMode.
 */
package com.cytevo.manager.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.event.OnCardsInTradeListEvent;
import com.cytevo.manager.business.event.OnDeleteTradeCardsResponseEvent;
import com.cytevo.manager.business.event.OnTradelistExportEvent;
import com.cytevo.manager.business.event.OnUpdateFolderCardResponseEvent;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.SortGroupModel;
import com.cytevo.manager.helper.ExportUtils;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.listener.InventoryListener;
import com.cytevo.manager.ui.adapter.TradeListAdapter;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListWrapper;
import com.cytevo.manager.ui.controller.RecyclerSectionItemDecoration;
import com.cytevo.manager.ui.fragment.dialog.DialogUtils;
import com.cytevo.manager.ui.fragment.generated.TradeListFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.SortGroupDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.TradeFolderSelectionSheetDialogFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TradeListFragment extends TradeListFragmentGenerated implements ActionMode.Callback {

    public static final String TAG = "TradeListFragment";
    /**
     * Opens the trade folder selection sheet, using this fragment's tag as the transaction tag.
     */
    private final View.OnClickListener fabListener = view ->
            TradeFolderSelectionSheetDialogFragment.newInstance().show(getAppCompatActivity().getSupportFragmentManager(), getTag());
    private TextView toolbarTitle, toolbarSubtitle;
    private TextView tvEmpty;
    private ImageView ivEmpty;
    private TradeListAdapter mAdapter;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private View loadingView;
    private RecyclerSectionItemDecoration sectionItemDecoration;
    /**
     * Last text typed in the search view; every reload (resume, sort change, delete response)
     * reuses it so the filter survives those refreshes.
     */
    private String queryText = "";
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Rebuilt from scratch on every loadWrapper call and handed to the adapter as a whole.
     */
    private List<Object> wrappers = new ArrayList<>();
    protected BottomAppBar bottomAppBar;
    protected FloatingActionButton fab;
    private SearchView searchView;
    private Toolbar toolbarSearch;
    /**
     * Copy of the cards from the last OnCardsInTradeListEvent; stays null until the first event
     * arrives, and loadWrapper does nothing while it is null.
     */
    private List<FolderCardLayoutModel> cardsInFolderList;
    protected RecyclerView rvInventoryCard;
    /**
     * Shared by both list and grid wrappers; tapping a card opens its detail screen in Add mode by
     * layout id, a long press refreshes the action mode, and the other two callbacks are left
     * empty.
     */
    protected InventoryListener inventoryListener = new InventoryListener() {
        @Override
        public void setAdapterPosition(int position) {
        }

        @Override
        public void clickCard(FolderCardLayoutModel model) {
            NavigationHelper.getInstance().navigateToCardDetailHolderFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Add, model.getLayoutId(), null);
        }

        @Override
        public void onLongClick(int position, FolderCardLayoutModel model) {
            setupActionMode();
        }

        @Override
        public void expandCard(String id, long amount) {

        }
    };
    private ActionMode mActionMode;

    public static TradeListFragment newInstance() {
        return new TradeListFragment();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        getBottomNavigationView().setVisibility(View.GONE);

        tvEmpty = getView().findViewById(R.id.tv_empty);
        ivEmpty = getView().findViewById(R.id.iv_empty);
        progressBar = getView().findViewById(R.id.progress_trade_list);
        loadingView = getView().findViewById(R.id.loading_view);

        setupToolbar();
        setupBottomAppBar();
        setupSearchView();
        setupRecyclerView();

        loadAd(getView().findViewById(R.id.ad_image));
    }

    private void setupSearchView() {
        toolbarSearch = getView().findViewById(R.id.toolbar_search_inv);
        toolbarSearch.setNavigationOnClickListener(view -> {
            toolbarSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        });

        searchView = getView().findViewById(R.id.searchview_cards);
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnClickListener(view -> searchViewBackHandle());
    }

    /**
     * Every keystroke stores the text and sends the get-cards action again, so filtering follows
     * typing with no submit step; returning false leaves SearchView's default handling in place.
     */
    private final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String text) {
            queryText = text;
            sendGetCardsInTradeListAction(queryText);
            return false;
        }
    };

    /**
     * Both branches swap back to the main toolbar; a non-empty query is first cleared without
     * submitting, and clearing the text fires onQueryTextChange with "" so the unfiltered list is
     * requested again.
     */
    private void searchViewBackHandle() {
        if (searchView.getQuery().toString().trim().equals("")) {
            toolbarSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            searchView.setQuery("", false);
            searchView.clearFocus();
            toolbarSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbar() {
        appBarLayout = getView().findViewById(R.id.appBarLayout);
        toolbar = getView().findViewById(R.id.toolbar);
        toolbarTitle = getView().findViewById(R.id.toolbar_title);
        toolbarSubtitle = getView().findViewById(R.id.toolbar_subtitle);
        updateSubtitle();
        toolbar.inflateMenu(R.menu.menu_search_trade_list);
        toolbar.setOnMenuItemClickListener(toolbarListener);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
    }

    /**
     * Serves both the top toolbar and the bottom app bar, so one switch covers item ids from both
     * menus; the layout preference is read once up front for the switch_view case.
     */
    private final Toolbar.OnMenuItemClickListener toolbarListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            String cardLayout = ManagerPreferencesHelper.getInstance().getTradelistCardLayout();
            switch (item.getItemId()) {
                case R.id.toolbar_search:
                    toolbarSearch.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    searchView.setIconified(false);
                    return true;
                case R.id.expand_collapse_view:
                    // hideOrShowPrices toggles price display in the adapter and its boolean result
                    // picks the collapse or expand icon.
                    item.setIcon((mAdapter.hideOrShowPrices() ? R.drawable.ic_collapse_white_24dp : R.drawable.ic_expand_white_24dp));
                    return true;
                case R.id.export:
                    // Progress bar and loading overlay stay visible until
                    // HandleOnTradelistExportEvent hides them.
                    progressBar.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    sendGetTradelistExportAction();
                    return true;
                case R.id.sort_view:
                    // Current sort and group settings are read from preferences so the dialog
                    // opens with them preselected.
                    SortEnum sortEnum = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTradeListSortBy());
                    GroupEnum groupEnum = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTradeListGroupBy());
                    SortGroupDialogFragment.newInstance(
                            sortEnum,
                            groupEnum,
                            new SortGroupDialogFragment.OnSortGroupApply() {
                                @Override
                                public void onApply(SortGroupModel sortModel, SortGroupModel groupModel) {
                                    // Only non-null choices are stored; a null model leaves that
                                    // preference unchanged, and the subtitle and list are then
                                    // refreshed from the stored values.
                                    if (groupModel != null) {
                                        ManagerPreferencesHelper.getInstance().setTradeListGroupBy(groupModel.getId());
                                    }
                                    if (sortModel != null) {
                                        ManagerPreferencesHelper.getInstance().setTradeListSortBy(sortModel.getId());
                                    }
                                    updateSubtitle();
                                    sendGetCardsInTradeListAction(queryText);
                                }

                                @Override
                                public boolean isThereAnyDifferences(SortGroupModel sortModel, SortGroupModel groupModel) {
                                    // True when at least one non-null choice has an id different
                                    // from the stored preference; two nulls always give false.
                                    return ((sortModel != null && sortModel.getId() != ManagerPreferencesHelper.getInstance().getTradeListSortBy()) || (groupModel != null && groupModel.getId() != ManagerPreferencesHelper.getInstance().getTradeListGroupBy()));
                                }
                            },
                            TradeListFragment.this
                    ).show(getAppCompatActivity().getSupportFragmentManager(), "SortGroupDialogFragment");
                    return true;
                case R.id.switch_view:
                    // Finishing the action mode first triggers onDestroyActionMode, which clears
                    // the adapter's selection before the wrappers are rebuilt.
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    // The layout manager is swapped before the preference is saved, and the
                    // preference before loadWrapper, because loadWrapper reads both to decide on
                    // grid wrappers and row padding. Any stored value other than the list string
                    // is treated here as grid.
                    if (cardLayout.equals("inventoryCardLayoutList")) {
                        rvInventoryCard.setLayoutManager(gridLayoutManager);
                        item.setIcon(R.drawable.ic_view_list_white_24dp);
                        ManagerPreferencesHelper.getInstance().setTradelistCardLayout("inventoryCardLayoutGrid");
                        loadWrapper();

                    } else {
                        rvInventoryCard.setLayoutManager(linearLayoutManager);
                        item.setIcon(R.drawable.ic_view_module_white_24dp);
                        ManagerPreferencesHelper.getInstance().setTradelistCardLayout("inventoryCardLayoutList");
                        loadWrapper();
                    }
                    return true;
            }
            return false;
        }
    };

    private void updateSubtitle() {
        SortEnum sortEnum = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTradeListSortBy());
        GroupEnum groupEnum = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTradeListGroupBy());
        // The format string takes the group name first and the sort name second.
        toolbarSubtitle.setText(getString(R.string.sortby_groupby, groupEnum.getNameString(getAppCompatActivity()), sortEnum.getNameString(getAppCompatActivity())));
    }


    protected void setupBottomAppBar() {
        fab = getView().findViewById(R.id.fab_inventory);
        fab.setOnClickListener(fabListener);

        bottomAppBar = getView().findViewById(R.id.bottom_app_bar);

        // Padding is removed only when hasNavBar reports no navigation bar.
        if (!hasNavBar(getResources())) {
            bottomAppBar.setPadding(0, 0, 0, 0);
        }

        bottomAppBar.replaceMenu(R.menu.menu_tradelist_bottom_toolbar);

        String cardLayout = ManagerPreferencesHelper.getInstance().getTradelistCardLayout();

        // Each icon shows the action a tap will perform: a module icon while in list layout, a
        // list icon while in grid. The price icon follows the TRADELIST_SHOW_PRICES preference,
        // which defaults to true.
        bottomAppBar.getMenu().findItem(R.id.switch_view).setIcon(cardLayout.equals("inventoryCardLayoutList") ? R.drawable.ic_view_module_white_24dp : R.drawable.ic_view_list_white_24dp);
        bottomAppBar.getMenu().findItem(R.id.expand_collapse_view).setIcon((PreferencesHelper.getPreferences(getActivity(), Constants.TRADELIST_SHOW_PRICES, true) ? R.drawable.ic_collapse_white_24dp : R.drawable.ic_expand_white_24dp));

        bottomAppBar.setOnMenuItemClickListener(toolbarListener);
    }

    private void setupRecyclerView() {
        rvInventoryCard = getView().findViewById(R.id.rv_inventory_card_list);
        rvInventoryCard.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        mAdapter = new TradeListAdapter(getActivity());
        // Stable ids are enabled before the adapter is attached.
        mAdapter.setHasStableIds(true);

        String cardLayout = ManagerPreferencesHelper.getInstance().getTradelistCardLayout();

        // The initial layout manager follows the stored preference; any value other than the list
        // string selects the grid.
        rvInventoryCard.setLayoutManager(cardLayout.equals("inventoryCardLayoutList") ? linearLayoutManager : gridLayoutManager);
        rvInventoryCard.setAdapter(mAdapter);
        rvInventoryCard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The app bar gets 8dp of elevation whenever the list can still scroll up, that
                // is, when it is not at the top, and none at the top.
                appBarLayout.setElevation(recyclerView.canScrollVertically(-1) ? convertDpToPx(8) : 0);
            }
        });
    }

    private int convertDpToPx(int dp) {
        // Scales by horizontal dpi over the 160 dpi baseline and rounds; at xdpi 320, 8dp gives
        // Math.round(8 * 2.0) = 16 px.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sending on every resume also refreshes the list after returning from the card detail
        // screen.
        sendGetCardsInTradeListAction(queryText);
    }

    private void showEmptyViews() {
        tvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.VISIBLE);
    }

    private void removeEmptyViews() {
        tvEmpty.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    public void HandleOnCardsInTradeListEvent(OnCardsInTradeListEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCardsInTradeListEvent");

        // The progress bar may not be assigned yet, hence the null check.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (event.getCardsInFolder().isEmpty()) {
            showEmptyViews();
        } else {
            removeEmptyViews();
        }

        // A copy is kept so later rebuilds by loadWrapper, such as after a layout switch, work
        // without a new event.
        cardsInFolderList = new ArrayList<>(event.getCardsInFolder());
        loadWrapper();
    }

    private void loadWrapper() {
        // Nothing to show until the first cards event has arrived.
        if (cardsInFolderList == null) {
            return;
        }
        wrappers = new ArrayList<>();
        List<FolderCardLayoutModel> list = new ArrayList<>(cardsInFolderList);

        GroupEnum groupEnum = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTradeListGroupBy());
        String cardLayout = ManagerPreferencesHelper.getInstance().getTradelistCardLayout();
        // Grid wrappers are used only when the preference equals the grid string exactly; every
        // other value builds list wrappers.
        if (cardLayout.equals("inventoryCardLayoutGrid")) {
            int i = 0;
            List<FolderCardLayoutModel> correctList = null;
            // Row padding applies only with a grid layout manager attached, a non-empty list and
            // grouping enabled; otherwise the cards are used unchanged.
            if (rvInventoryCard.getLayoutManager() instanceof GridLayoutManager && !cardsInFolderList.isEmpty() && groupEnum != GroupEnum.NONE) {
                correctList = new ArrayList<>();
                String groupId = cardsInFolderList.get(0).getGroupSymbol();
                // i counts cells in the current row of three. With groups A, A, B: A gives i=1, A
                // gives i=2, then B differs, so one empty model is added (i=3), and B starts a new
                // row with i=1, giving A, A, empty, B.
                for (FolderCardLayoutModel card : cardsInFolderList) {
                    if (!groupId.equals(card.getGroupSymbol())) {
                        // Fill the grid row with empty cells so each group starts on a new row
                        while (i % 3 != 0) {
                            correctList.add(new FolderCardLayoutModel());
                            i++;
                        }
                        correctList.add(card);
                        i = 1;
                    } else {
                        correctList.add(card);
                        i++;
                    }
                    groupId = card.getGroupSymbol();
                }
            }
            list = new ArrayList<>(correctList == null ? cardsInFolderList : correctList);
            // Each grid cell gets a listener that refreshes the action mode on long press and
            // deletes just that card by its friendly id on delete.
            for (FolderCardLayoutModel model : list) {
                wrappers.add(new InventoryCardGridWrapper(model, inventoryListener, null,
                        new InventoryCardGridWrapper.OnInventoryGridListener() {
                            @Override
                            public void onLongClick(int position, FolderCardLayoutModel model) {
                                setupActionMode();
                            }

                            @Override
                            public void onDelete(int position, FolderCardLayoutModel model) {
                                sendDeleteTradeCardsAction(Collections.singletonList(model.getFolderCardFriendlyId()));
                            }
                        }));
            }
        } else {
            for (FolderCardLayoutModel model : list) {
                // List rows carry their folder layout model and send a trade-quantity update with
                // the row's uuid when it changes.
                wrappers.add(new InventoryCardListWrapper(model, inventoryListener, model.getFolderLayoutModel(),
                        new InventoryCardListWrapper.OnInventoryCardListener() {
                            @Override
                            public void changeTradeQuantity(int position, int tradeQty, String uuid) {
                                sendUpdateFolderCardTradeQuantityAction(uuid, tradeQty);
                            }
                        }));
            }
        }

        // Any previous section decoration is removed first so headers are rebuilt from the new
        // list rather than stacked.
        if (sectionItemDecoration != null && rvInventoryCard.getItemDecorationCount() > 0) {
            rvInventoryCard.removeItemDecoration(sectionItemDecoration);
        }

        // Headers are added only when no decoration remains and grouping is enabled. One pair of
        // group symbol and trade quantity is built per item, including the empty grid padding
        // cells.
        if (rvInventoryCard.getItemDecorationCount() == 0 && groupEnum != GroupEnum.NONE) {
            try {
                List<Pair<String, Integer>> groups = new ArrayList<>();
                for (FolderCardLayoutModel card : list) {
                    groups.add(Pair.create(card.getGroupSymbol(), card.getTradeQuantity()));
                }
                sectionItemDecoration = new RecyclerSectionItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height), true,
                        groups, rvInventoryCard.getLayoutManager() instanceof GridLayoutManager);
                rvInventoryCard.addItemDecoration(sectionItemDecoration);
            } catch (IndexOutOfBoundsException e) {
                // Section headers are left out
            }
        }
        // The adapter receives the full new wrapper list in one call.
        mAdapter.updateAndNotifyDataSet(wrappers);
    }

    @Override
    public void HandleOnTradelistExportEvent(OnTradelistExportEvent event) {
        LogHelper.getInstance().debug(TAG, "HandleOnTradelistExportEvent");
        // Without a context neither the warning nor the export can be shown, so the handler
        // returns at once.
        if (getContext() == null) return;
        // A null event or no network gives the connection warning; otherwise a false result from
        // ExportUtils.export gives the generic error warning.
        if (event == null || !ConnectionHelper.isNetworkAvalaible(getContext())) {
            DialogUtils.getInstance(getContext()).showWarning(getContext().getString(R.string.internet_connection));
        } else {
            if (!ExportUtils.export(getAppCompatActivity(), event.getExportText())) {
                DialogUtils.getInstance(getContext()).showWarning(getContext().getString(R.string.error_unexpected_try_again_support));
            }
        }
        // Both loading views are hidden on every path past the context check.
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void HandleOnUpdateFolderCardResponseEvent(OnUpdateFolderCardResponseEvent event) {

    }

    @Override
    public void HandleOnDeleteTradeCardsResponseEvent(OnDeleteTradeCardsResponseEvent event) {
        // After a delete the list is requested again with the current query, and any open action
        // mode is closed, which clears the selection.
        sendGetCardsInTradeListAction(queryText);
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    protected void setupActionMode() {
        // Reuses an action mode that is already running, so repeated long presses only update it.
        if (mActionMode == null) {
            mActionMode = requireActivity().startActionMode(this);
        }
        // An empty selection ends the mode; otherwise the title shows how many cards are selected,
        // e.g. "3".
        if (this.mAdapter.getSelectedList().isEmpty()) {
            mActionMode.finish();
        } else {
            mActionMode.setTitle(String.valueOf(this.mAdapter.getSelectedList().size()));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_search_tradelist_multiselect, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Deletion asks for confirmation first; only the positive button sends the delete
                // action with the adapter's current selection, and cancel just dismisses.
                DialogHelper.showAlertDialog((AppCompatActivity) getActivity(),
                        R.string.warning, R.string.delete_warning_wishlist,
                        R.string.remove, R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sendDeleteTradeCardsAction(mAdapter.getSelectedList());
                            }
                        },
                        (dialog, which) -> dialog.dismiss(),
                        R.style.AlertDialogTheme);
                return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared so the next setupActionMode starts a new mode; the adapter's selection is reset
        // whenever the mode ends, including through finish().
        mActionMode = null;

        if (mAdapter != null) {
            mAdapter.resetSelectList();
        }
    }
}

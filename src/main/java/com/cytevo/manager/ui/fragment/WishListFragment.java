/*
 * Shows the user's wish list of cards in a RecyclerView that switches between a one-column list
 * and a three-column grid. It also offers a toolbar search that filters the list, a sort and group
 * dialog, an export action, a speed dial that opens text search or scanning, and a multi-select
 * action mode for editing or deleting cards. Each send...Action request is answered through a
 * Handle...Event callback of the generated base class; the card event stores the list and calls
 * loadWrappers, which builds adapter wrappers and section headers for the layout name kept in
 * ManagerPreferencesHelper. The handlers and listeners dereference view fields that are assigned
 * only in setup, so setup has to run before any of them fire.
 */
package com.cytevo.manager.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.event.OnCardsInWishListEvent;
import com.cytevo.manager.business.event.OnDeleteWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnUpdateWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnWishlistExportEvent;
import com.cytevo.manager.business.model.SortGroupModel;
import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.manager.helper.ExportUtils;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.adapter.WishListAdapter;
import com.cytevo.manager.ui.adapter.wrapper.WishGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.WishListWrapper;
import com.cytevo.manager.ui.controller.RecyclerSectionItemDecoration;
import com.cytevo.manager.ui.fragment.dialog.DialogUtils;
import com.cytevo.manager.ui.fragment.generated.WishListFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.SortGroupDialogFragment;
import com.cytevo.recycler.data.ItemWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own ActionMode.Callback, so a long press on a card in either layout opens a
 * contextual menu that acts on the adapter's current selection.
 */
public class WishListFragment extends WishListFragmentGenerated implements ActionMode.Callback {

    /**
     * Log tag used by the event handlers' debug messages.
     */
    public static final String TAG = "WishListFragment";

    protected RecyclerView rvWishListCard;
    protected FloatingActionButton fab;
    protected BottomAppBar bottomAppBar;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private Toolbar toolbarSearch;
    private SearchView searchView;
    private TextView tvEmpty;
    private TextView toolbarSubtitle;
    private ImageView ivEmpty;
    private ProgressBar progressBar;
    private View loadingView;

    /**
     * Both managers are created once in setupRecyclerView, and the switch_view action swaps them
     * onto the RecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private WishListAdapter mAdapter;
    /**
     * Holds the last list delivered by HandleOnCardsInWishListEvent; loadWrappers copies it rather
     * than changing it, so a layout switch rebuilds from the same data without a new request.
     */
    private List<WishListCardLayoutModel> wishListCardLayoutModelList = new ArrayList<>();
    private SpeedDialView speedDialView;
    /**
     * Non-null only while the contextual menu is open; onDestroyActionMode sets it back to null,
     * and callers check it before calling finish.
     */
    private ActionMode mActionMode;
    /**
     * Replaced with a new list on every loadWrappers call and then handed to the adapter.
     */
    private List<ItemWrapper<WishListCardLayoutModel>> wrappers;
    /**
     * Kept so the previous header decoration can be removed before a new one is added.
     */
    private RecyclerSectionItemDecoration sectionItemDecoration;

    /**
     * Latest search text. It starts empty and is reused by every reload, so sorting, updates,
     * deletes and resumes keep the current filter.
     */
    private String queryText = "";


    /**
     * Takes no arguments; all state comes from preferences and events after setup.
     */
    public static WishListFragment newInstance() {
        return new WishListFragment();
    }

    @Override
    protected void setup(Bundle bundle) {
        super.setup(bundle);
        setBottomNavigationViewVisibility(false);
        tvEmpty = getView().findViewById(R.id.tv_empty);
        ivEmpty = getView().findViewById(R.id.iv_empty);
        progressBar = getView().findViewById(R.id.progress_wishlist);
        loadingView = getView().findViewById(R.id.loading_view);

        // setupToolbar calls updateSubtitle, which reads the stored sort and group choices. The
        // progress and loading views are looked up first because the export and card-event paths
        // toggle them.
        setupToolbar();
        setupBottomAppBar();
        setupSearchView();
        setupRecyclerView();
        setupSpeedDial();
        loadAd(getView().findViewById(R.id.ad_image));
    }

    protected void setupSpeedDial() {
        SpeedDialOverlayLayout overlayLayout = getView().findViewById(R.id.overlay);
        overlayLayout.setOnClickListener(view -> speedDialView.hide());
        speedDialView = getView().findViewById(R.id.speedDial);
        // Without a navigation bar the dial's bottom margin is reduced by padding_nav, matching
        // the padding that setupBottomAppBar removes from the bottom app bar.
        if (!hasNavBar(getResources())) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) speedDialView.getLayoutParams();
            params.bottomMargin -= getResources().getDimensionPixelSize(R.dimen.padding_nav);
            speedDialView.setLayoutParams(params);
        }
        speedDialView.addActionItem(
                new SpeedDialActionItem.Builder(R.id.search_text, R.drawable.ic_search_white_24dp)
                        .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                        .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                        .setFabImageTintColor(Color.WHITE)
                        .setLabelColor(Color.WHITE)
                        .setLabel(R.string.card_search)
                        .create());
        speedDialView.addActionItem(
                new SpeedDialActionItem.Builder(R.id.scan, R.drawable.ic_icon_eye_scan)
                        .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                        .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                        .setFabImageTintColor(Color.WHITE)
                        .setLabelColor(Color.WHITE)
                        .setLabel(R.string.scan_cards)
                        .create());
        // Returns true for every id, including unmatched ones; each matched action starts
        // navigation and then hides the dial.
        speedDialView.setOnActionSelectedListener(actionItem -> {
            switch (actionItem.getId()) {
                case R.id.search_text:
                    navigationHelper.navigateToTextSearchWishListFragment(getAppCompatActivity());
                    speedDialView.hide();
                    break;
                case R.id.scan:
                    navigationHelper.navigateToScanOnWishListFragment(getAppCompatActivity());
                    speedDialView.hide();
                    break;
            }
            return true;
        });
    }

    /**
     * When the dial is closed, show is called before open so that it becomes visible again after
     * an action or an overlay tap has hidden it.
     */
    private final View.OnClickListener fabListener = v -> {
        if (speedDialView.isOpen()) {
            speedDialView.close();
        } else {
            speedDialView.show();
            speedDialView.open();
        }
    };

    private void setupSearchView() {
        toolbarSearch = getView().findViewById(R.id.toolbar_search_inv);
        // Going back through the search toolbar's navigation icon only swaps the toolbars; the
        // query and the filtered list stay as they are.
        toolbarSearch.setNavigationOnClickListener(v -> {
            toolbarSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        });
        searchView = getView().findViewById(R.id.searchview_cards);
        searchView.setOnQueryTextListener(queryTextListener);
        // A click on the search view itself goes through searchViewBackHandle rather than
        // expanding the field.
        searchView.setOnClickListener(v -> searchViewBackHandle());
    }

    /**
     * Every text change sends a new request with the full text, so the list filters as the user
     * types. Submit returns false and leaves the default handling in place.
     */
    private final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            queryText = s;
            sendGetCardsInWishListAction(s);
            return false;
        }
    };

    /**
     * Both branches restore the main toolbar, but only a non-blank query is cleared first.
     * setQuery changes the text, which fires onQueryTextChange with an empty string and reloads
     * the unfiltered list. A query of two spaces trims to empty, so the first branch runs and the
     * spaces remain the filter.
     */
    private void searchViewBackHandle() {
        if (queryText.trim().equals("")) {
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
        toolbarSubtitle = getView().findViewById(R.id.toolbar_subtitle);
        // Removes the toolbar's default padding, including its content inset area.
        toolbar.setPadding(0, 0, 0, 0);
        updateSubtitle();
        toolbar.inflateMenu(R.menu.menu_search_wish_list);
        toolbar.setOnMenuItemClickListener(toolbarListener);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
    }

    /**
     * The same listener serves the bottom app bar's menu, which is where the switch_view and
     * expand_collapse_view items live.
     */
    private final Toolbar.OnMenuItemClickListener toolbarListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The layout name is read once before the switch, and only the switch_view branch uses
            // it.
            String layoutType = ManagerPreferencesHelper.getInstance().getWishlistCardLayout();
            switch (item.getItemId()) {
                case R.id.toolbar_search:
                    toolbarSearch.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    searchView.setIconified(false);
                    return true;
                case R.id.sort_view:
                    // The dialog opens with the stored sort and group ids converted to their
                    // enums.
                    SortEnum sortSelection = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getWishListSortBy());
                    GroupEnum groupSelection = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getWishListGroupBy());
                    SortGroupDialogFragment.newInstance(sortSelection, groupSelection,
                            new SortGroupDialogFragment.OnSortGroupApply() {
                                @Override
                                public void onApply(SortGroupModel sortSelection, SortGroupModel groupSelection) {
                                    // A null selection leaves the stored id for that setting
                                    // unchanged.
                                    if (groupSelection != null) {
                                        ManagerPreferencesHelper.getInstance().setWishListGroupBy(groupSelection.getId());
                                    }
                                    if (sortSelection != null) {
                                        ManagerPreferencesHelper.getInstance().setWishListSortBy(sortSelection.getId());
                                    }
                                    // The subtitle is refreshed before the reload, which keeps the
                                    // current search text.
                                    updateSubtitle();
                                    sendGetCardsInWishListAction(queryText);
                                }

                                @Override
                                public boolean isThereAnyDifferences(SortGroupModel sortSelection, SortGroupModel groupSelection) {
                                    // True when either non-null selection differs from its stored
                                    // id; when both are null it is false.
                                    return (sortSelection != null
                                            && sortSelection.getId() != ManagerPreferencesHelper.getInstance().getWishListSortBy())
                                            || (groupSelection != null
                                            && groupSelection.getId() != ManagerPreferencesHelper.getInstance().getWishListGroupBy());
                                }
                            }, WishListFragment.this).show(getAppCompatActivity().getSupportFragmentManager(), "SortGroupDialogFragment");
                    return true;
                case R.id.export:
                    // The loading overlay stays visible until HandleOnWishlistExportEvent hides
                    // it.
                    loadingView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    sendGetWishlistExportAction();
                    return true;
                case R.id.switch_view:
                    // Ending the action mode first leads to onDestroyActionMode, which resets the
                    // adapter's selection before the wrappers are rebuilt.
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    // The layout manager is set before loadWrappers because loadWrappers checks
                    // for a GridLayoutManager to configure its headers. The icon always shows the
                    // layout that the next tap switches to, so grid mode shows the list icon.
                    if (layoutType.equals("inventoryCardLayoutList")) {
                        rvWishListCard.setLayoutManager(gridLayoutManager);
                        item.setIcon(R.drawable.ic_view_list_white_24dp);
                        ManagerPreferencesHelper.getInstance().setWishlistCardLayout("inventoryCardLayoutGrid");
                        loadWrappers("inventoryCardLayoutGrid");

                    } else {
                        rvWishListCard.setLayoutManager(linearLayoutManager);
                        item.setIcon(R.drawable.ic_view_module_white_24dp);
                        ManagerPreferencesHelper.getInstance().setWishlistCardLayout("inventoryCardLayoutList");
                        loadWrappers("inventoryCardLayoutList");

                    }
                    return true;
                case R.id.expand_collapse_view:
                    // hideOrShowPrices returns the new state: the collapse icon is shown while
                    // prices are visible and the expand icon while they are hidden.
                    boolean showPrices = mAdapter.hideOrShowPrices();
                    item.setIcon(showPrices ? R.drawable.ic_collapse_white_24dp : R.drawable.ic_expand_white_24dp);
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * Passes the group name and then the sort name into the sortby_groupby string.
     */
    private void updateSubtitle() {
        ManagerPreferencesHelper helper = ManagerPreferencesHelper.getInstance();
        SortEnum sortSelection = SortEnum.Companion.fromInt(helper.getWishListSortBy());
        GroupEnum groupSelection = GroupEnum.Companion.fromInt(helper.getWishListGroupBy());
        toolbarSubtitle.setText(getString(R.string.sortby_groupby, groupSelection.getNameString(getAppCompatActivity()),
                sortSelection.getNameString(getAppCompatActivity())));
    }


    protected void setupBottomAppBar() {
        fab = getView().findViewById(R.id.fab_inventory);
        fab.setOnClickListener(fabListener);
        bottomAppBar = getView().findViewById(R.id.bottom_app_bar);
        // Without a navigation bar the bottom padding reserved for it is removed, as the speed
        // dial margin is adjusted in setupSpeedDial.
        if (!hasNavBar(getResources())) {
            bottomAppBar.setPadding(0, 0, 0, 0);
        }
        bottomAppBar.replaceMenu(R.menu.menu_wishlist_bottom_toolbar);
        String cardLayout = ManagerPreferencesHelper.getInstance().getWishlistCardLayout();
        // The initial icons follow the same rules as toolbarListener, using the stored layout and
        // price-visibility preferences.
        bottomAppBar.getMenu().findItem(R.id.switch_view).setIcon(cardLayout.equals("inventoryCardLayoutList") ?
                R.drawable.ic_view_module_white_24dp : R.drawable.ic_view_list_white_24dp);
        bottomAppBar.getMenu().findItem(R.id.expand_collapse_view).setIcon(ManagerPreferencesHelper.getInstance().isWishListShowingPrices() ?
                R.drawable.ic_collapse_white_24dp : R.drawable.ic_expand_white_24dp);

        bottomAppBar.setOnMenuItemClickListener(toolbarListener);
    }

    private void setupRecyclerView() {
        rvWishListCard = getView().findViewById(R.id.rv_inventory_card_list);
        // Declares that the RecyclerView's size does not depend on its contents, so adapter
        // updates do not trigger a new layout pass of the view itself.
        rvWishListCard.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Span count 3 matches the row width that loadWrappers uses when it pads grid groups.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mAdapter = new WishListAdapter();
        // Stable ids let the adapter keep item views and selection matched to cards across full
        // data-set updates.
        mAdapter.setHasStableIds(true);
        String defaultLayout = ManagerPreferencesHelper.getInstance().getWishlistCardLayout();
        rvWishListCard.setLayoutManager(defaultLayout.equals("inventoryCardLayoutList") ?
                linearLayoutManager : gridLayoutManager);
        rvWishListCard.setAdapter(mAdapter);
        rvWishListCard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The app bar is raised 8 dp whenever the list can still scroll up, meaning it is
                // not at the top, and is flat when at the top.
                appBarLayout.setElevation(recyclerView.canScrollVertically(-1) ? convertDpToPx(8) : 0);
            }
        });
    }


    /**
     * Multiplies by xdpi divided by DENSITY_DEFAULT (160) and rounds the result. For example, an
     * xdpi of 320 turns 8 into 16 pixels.
     */
    private int convertDpToPx(int elevation) {
        return Math.round(elevation * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the wish list with the current search text, and shows that search.
        if (!queryText.isEmpty()) {
            toolbarSearch.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        sendGetCardsInWishListAction(queryText);
    }

    /**
     * Shown only when the latest event carries no cards; the list is still rebuilt afterwards with
     * the empty data.
     */
    private void showEmptyViews() {
        tvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.VISIBLE);
    }

    private void removeEmptyViews() {
        tvEmpty.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    public void HandleOnCardsInWishListEvent(OnCardsInWishListEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCardsInWishListEvent");
        // Hides the progress bar only after checking that the view has been found.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (event.getCardsInWishList().isEmpty()) {
            showEmptyViews();
        } else {
            removeEmptyViews();
        }
        // Stores the list before loadWrappers because loadWrappers reads this field and not the
        // event.
        wishListCardLayoutModelList = event.getCardsInWishList();
        loadWrappers(ManagerPreferencesHelper.getInstance().getWishlistCardLayout());
    }

    @Override
    public void HandleOnWishlistExportEvent(OnWishlistExportEvent event) {
        LogHelper.getInstance().debug(TAG, "HandleOnWishlistExportEvent");
        // When the fragment has no context, nothing happens, and the loading overlay stays
        // visible.
        if (getContext() != null) {
            // A null event and a missing network connection both produce the connection warning. A
            // failed export produces the generic warning, and a successful export shows nothing.
            if (event == null || !ConnectionHelper.isNetworkAvalaible(getContext())) {
                DialogUtils.getInstance(getContext()).showWarning(getContext().getString(R.string.internet_connection));
            } else if (!ExportUtils.export(getAppCompatActivity(), event.getExportText())) {
                DialogUtils.getInstance(getContext()).showWarning(getContext().getString(R.string.error_unexpected_try_again_support));
            }
            // Once a context is present, the loading views are hidden whichever branch ran.
            loadingView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void HandleOnUpdateWishListCardResponseEvent(OnUpdateWishListCardResponseEvent event) {
        // Reloads the list with the current filter after an edit is saved.
        sendGetCardsInWishListAction(queryText);
    }

    @Override
    public void HandleOnDeleteWishListCardResponseEvent(OnDeleteWishListCardResponseEvent event) {
        // Finishing the action mode first clears the selection that the delete used, and then the
        // list reloads.
        if (mActionMode != null) {
            mActionMode.finish();
        }
        sendGetCardsInWishListAction(queryText);
    }

    /**
     * Rebuilds every adapter wrapper from wishListCardLayoutModelList for the given layout name.
     * If the name is neither the grid name nor the list name, wrappers stays empty and the adapter
     * receives an empty list.
     */
    private void loadWrappers(String defaultLayout) {
        wrappers = new ArrayList<>();
        List<WishListCardLayoutModel> items = new ArrayList<>(wishListCardLayoutModelList);
        GroupEnum groupingBy = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getWishListGroupBy());

        switch (defaultLayout) {
            case "inventoryCardLayoutGrid":
                // With an empty list or GroupEnum.NONE, items stays a plain copy with no padding.
                if (!wishListCardLayoutModelList.isEmpty() && groupingBy != GroupEnum.NONE) {
                    items = new ArrayList<>();
                    int currentRow = 0;
                    // The first card's symbol seeds the comparison; the empty check above keeps
                    // get(0) in range.
                    String currentGroupSymbol = wishListCardLayoutModelList.get(0).getGroupSymbol();
                    for (WishListCardLayoutModel item : wishListCardLayoutModelList) {
                        if (!currentGroupSymbol.equals(item.getGroupSymbol())) {
                            // Fill the last row of the previous group with empty cells so each group starts on a new row
                            while (currentRow % 3 != 0) {
                                items.add(new WishListCardLayoutModel());
                                currentRow += 1;
                            }
                            items.add(item);
                            // The new group's first card fills one cell of its row. For example,
                            // four A cards followed by a B card give currentRow 4, two blank cells
                            // are added (5, 6), and B starts the third row at index 6.
                            currentRow = 1;
                        } else {
                            items.add(item);
                            currentRow += 1;
                        }
                        currentGroupSymbol = item.getGroupSymbol();
                    }
                }
                // Blank padding models get wrappers too, so adapter positions match the padded
                // list.
                for (WishListCardLayoutModel item : items) {
                    wrappers.add(new WishGridWrapper(item, new WishGridWrapper.OnWishGridListener() {
                        @Override
                        public void onLongClick(int position, WishListCardLayoutModel wishListCardFriendlyId) {
                            setupActionMode();
                        }

                        @Override
                        public void onDelete(WishListCardLayoutModel wishListCardFriendlyId) {
                            // The grid listener passes the whole model, and only its friendly id
                            // is used for the delete request.
                            sendDeleteWishListCardAction(wishListCardFriendlyId.getWishListCardFriendlyId());
                        }
                    }));
                }
                break;
            case "inventoryCardLayoutList":
                // List mode wraps the unpadded copy one card per row.
                for (WishListCardLayoutModel item : items) {
                    wrappers.add(new WishListWrapper(item, new WishListWrapper.OnWishListListener() {
                        @Override
                        public void onLongClick(int position, WishListCardLayoutModel wishListCardFriendlyId) {
                            setupActionMode();
                        }

                        @Override
                        public void onDelete(int position, String wishListCardFriendlyId) {
                            sendDeleteWishListCardAction(wishListCardFriendlyId);
                        }
                    }));
                }
                break;
        }

        // Removes the previous header decoration so that headers from the old data or layout are
        // not drawn on top of the new ones.
        if (sectionItemDecoration != null && rvWishListCard.getItemDecorationCount() > 0) {
            rvWishListCard.removeItemDecoration(sectionItemDecoration);
        }
        // Headers are added only when grouping is active and no other decoration remains on the
        // RecyclerView.
        if (rvWishListCard.getItemDecorationCount() == 0 && groupingBy != GroupEnum.NONE) {
            try {
                List<Pair<String, Integer>> sectionHeaders = new ArrayList<>();
                // One header entry per adapter position, including padding models, pairing the
                // group symbol with the card quantity.
                for (WishListCardLayoutModel item : items) {
                    sectionHeaders.add(Pair.create(item.getGroupSymbol(), item.getQuantity()));
                }
                sectionItemDecoration =
                        new RecyclerSectionItemDecoration(
                                getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                                true,
                                sectionHeaders, rvWishListCard.getLayoutManager() instanceof GridLayoutManager);
                rvWishListCard.addItemDecoration(sectionItemDecoration);
            } catch (IndexOutOfBoundsException ignored) {

            }
        }
        mAdapter.updateAndNotifyDataSet(wrappers);
    }

    /**
     * Called after every long press. The mode is started only once, and an empty selection ends
     * it.
     */
    protected void setupActionMode() {
        if (mActionMode == null) {
            mActionMode = requireActivity().startActionMode(this);
        }
        if (mAdapter.getSelectedList().isEmpty()) {
            mActionMode.finish();
        } else {
            // The title shows the number of selected cards, and the edit item is visible only when
            // exactly one card is selected; with two selected the title is 2 and edit is hidden.
            String selectedItemCount = String.valueOf(mAdapter.getSelectedList().size());
            mActionMode.setTitle(selectedItemCount);
            mActionMode.getMenu().findItem(R.id.edit).setVisible(mAdapter.getSelectedList().size() == 1);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflates the multi-select menu that contains the delete and edit items.
        mode.getMenuInflater().inflate(R.menu.menu_search_wishlist_multiselect, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false because the menu is never changed here; setupActionMode adjusts the title
        // and edit visibility directly.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Deletion waits for confirmation. The action mode then ends when the delete
                // response arrives in HandleOnDeleteWishListCardResponseEvent.
                DialogHelper.showAlertDialog(getAppCompatActivity(),
                        R.string.warning,
                        R.string.delete_warning_wishlist,
                        R.string.remove,
                        R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                sendDeleteWishListCardsAction(mAdapter.getSelectedList());
                            }
                        },
                        (dialog, which) -> dialog.dismiss(), R.style.AlertDialogTheme);
                return true;
            case R.id.edit:
                // The selected item is read before finishing, because finishing leads to
                // onDestroyActionMode, which resets the adapter's selection.
                WishListCardLayoutModel item1 = mAdapter.getSelectedItem();
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                if (item1 != null) {
                    navigationHelper.navigateEditWishListCardFragment(getAppCompatActivity(),
                            item1.getLayoutId(), item1.getWishListCardFriendlyId());
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the reference lets the next long press start a new action mode, and resetting
        // the selection deselects every card.
        mActionMode = null;
        if (mAdapter != null) {
            mAdapter.resetSelectList();
        }
    }
}

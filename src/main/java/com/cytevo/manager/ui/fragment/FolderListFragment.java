/*
 * Shows the cards of one folder in a RecyclerView and lets the user search, sort, group, switch
 * between list and grid, expand cards and act on a multi-selection. Loading is event driven:
 * getCardsInFolder posts a request, HandleOnCardsInFolderEvent accepts only the answer to the
 * latest request, stores the raw list and hands it to updateWrappers. updateWrappers turns that
 * list into adapter wrappers whose type depends on stored layout and grouping preferences. The
 * toolbar, bottom bar, sort dialog, search field and bus response events all end in a reload. The
 * ActionMode callback handles delete, move and edit of the selected cards.
 */
package com.cytevo.manager.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.transition.Fade;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.GetCardsInFolderAction;
import com.cytevo.manager.business.action.UpdateFolderCoverCardAction;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.event.OnCardsInFolderEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnExpandedCardsInFolderEvent;
import com.cytevo.manager.business.event.OnMoveFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnProviderPriceLabelsEvent;
import com.cytevo.manager.business.event.OnUpdateFolderCardResponseEvent;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.model.PriceFieldModel;
import com.cytevo.manager.business.model.SortGroupModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.listener.InventoryListener;
import com.cytevo.manager.ui.adapter.InventoryCardListAdapter;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListJointWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListWrapper;
import com.cytevo.manager.ui.controller.RecyclerSectionItemDecoration;
import com.cytevo.manager.ui.fragment.generated.FolderListFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.MassScanInfoBottomSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.MoveMultipleToFolderSheetDialogFragment;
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

public class FolderListFragment extends FolderListFragmentGenerated implements ActionMode.Callback {

    public static final String TAG = "FolderListFragment";

    /**
     * Non-null only while the multi-select bar is shown. onDestroyActionMode clears it, so the
     * next long click starts a fresh mode.
     */
    private ActionMode mActionMode;
    private Toolbar toolbar;
    private Toolbar toolbarSearch;
    private SearchView searchView;
    private TextView toolbarTitle;
    private TextView toolbarSubtitle;
    private AppBarLayout appBarLayout;
    private RecyclerSectionItemDecoration sectionItemDecoration;
    /**
     * Last search text. It starts empty so the first load is unfiltered, and every later reload
     * reuses it.
     */
    private String queryText = "";
    /**
     * Latest load request. Its id is compared against each incoming event so that answers to older
     * requests are dropped.
     */
    private GetCardsInFolderAction getCardsInFolderAction;
    private boolean isAllMyCards;
    private ViewPropertyAnimator currentAnimator;
    protected InventoryCardListAdapter mAdapter;
    /**
     * Adapter rows built by updateWrappers. Expanded cards are inserted into this same list.
     */
    protected List<Object> wrappers;
    protected InventoryListener inventoryListener;

    private ImageView ivEmpty;
    private ProgressBar progressBar;
    private TextView tvEmpty;
    /**
     * Empty-state text taken from the layout, so it can be restored after the no-result message
     * has replaced it.
     */
    private CharSequence emptyText;
    protected boolean isSwipable = true;

    private static final String FOLDER_ARG = "folder";
    protected RecyclerView rvInventoryCard;
    protected FloatingActionButton fab;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private List<PriceFieldModel> allPriceFields;
    private SpeedDialView speedDialView;
    /**
     * Raw cards from the last accepted load. It is kept so a layout switch can rebuild the
     * wrappers without a new request.
     */
    private List<FolderCardLayoutModel> folderCardLayoutModelList;
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected BottomAppBar bottomAppBar;
    /**
     * Scroll state saved in onPause. It is restored once, after the next accepted load, and then
     * cleared.
     */
    private Parcelable state;
    /**
     * Row reported by the adapter through the listener. Expanded cards are inserted right after
     * this row.
     */
    private int currentAdapterPosition;

    /**
     * Puts the folder into the arguments under FOLDER_ARG and sets a fade as the enter transition.
     */
    public static FolderListFragment newInstance(FolderLayoutModel folder) {
        FolderListFragment fragment = new FolderListFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, FOLDER_ARG, folder);
        fragment.setArguments(args);
        fragment.setEnterTransition(new Fade());
        return fragment;
    }

    @Override
    protected void setup(Bundle savedState) {
        super.setup(savedState);
        setBottomNavigationViewVisibility(false);
        // The empty views are looked up before setupBottomAppBar runs, because that method may
        // hide ivEmpty for the all-cards folder.
        tvEmpty = getView().findViewById(R.id.tv_empty);
        emptyText = tvEmpty.getText();
        ivEmpty = getView().findViewById(R.id.iv_empty);
        progressBar = getView().findViewById(R.id.progressBar);

        // setupRecyclerView comes before setupSpeedDial and the listener setup. Nothing here loads
        // data; the first load starts in onResume.
        setupToolbar();
        setupBottomAppBar();
        setupSearchView();
        setupRecyclerView();
        setupSpeedDial();
        additionalRecyclerviewSetup();
        setupInventoryListener();

        loadAd((ImageView) getView().findViewById(R.id.ad_image));
    }

    protected void setupSpeedDial() {
        SpeedDialOverlayLayout overlay = getView().findViewById(R.id.overlay);
        overlay.setOnClickListener(view -> speedDialView.hide());
        speedDialView = getView().findViewById(R.id.speedDial);
        // Without a navigation bar, the dial's bottom margin shrinks by padding_nav so that it
        // still sits at the screen edge.
        if (!hasNavBar(getResources())) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) speedDialView.getLayoutParams();
            marginLayoutParams.bottomMargin -= getResources().getDimensionPixelSize(R.dimen.padding_nav);
            speedDialView.setLayoutParams(marginLayoutParams);
        }
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.bulk_scan, R.drawable.ic_bulk)
                .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabImageTintColor(Color.WHITE)
                .setLabelColor(Color.WHITE)
                .setLabel(R.string.bulk_scan)
                .create());

        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.search_text, R.drawable.ic_search_white_24dp)
                .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabImageTintColor(Color.WHITE)
                .setLabelColor(Color.WHITE)
                .setLabel(R.string.card_search)
                .create());

        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.scan, R.drawable.ic_icon_eye_scan)
                .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabImageTintColor(Color.WHITE)
                .setLabelColor(Color.WHITE)
                .setLabel(R.string.scan_cards)
                .create());

        // Each branch hides the dial itself after starting navigation. Bulk scan opens the info
        // sheet instead of navigating while the stored show-info preference is on.
        speedDialView.setOnActionSelectedListener(actionItem -> {
            switch (actionItem.getId()) {
                case R.id.scan:
                    navigationHelper.navigateToScanOnInventoryFragment(getAppCompatActivity(), folder.getFolderFriendlyId());
                    speedDialView.hide();
                    break;
                case R.id.search_text:
                    navigationHelper.navigateToTextSearchInventoryFragment(getAppCompatActivity(), folder.getFolderFriendlyId());
                    speedDialView.hide();
                    break;
                case R.id.bulk_scan:
                    if (ManagerPreferencesHelper.getInstance().isShowBulkScanInfo()) {
                        MassScanInfoBottomSheetDialogFragment.newInstance(folder.getFolderFriendlyId()).show(getAppCompatActivity().getSupportFragmentManager(), "MassScanInfoBottomSheetDialogFragment");
                    } else
                        navigationHelper.navigateToMassScanDataInventoryFragment(getAppCompatActivity(), folder.getFolderFriendlyId());
                    speedDialView.hide();
                    break;
            }
            return true;
        });
    }

    /**
     * Bridges adapter callbacks back to the fragment: opening a card, tracking the touched row,
     * expanding and long-click selection.
     */
    protected void setupInventoryListener() {
        inventoryListener = new InventoryListener() {
            @Override
            public void clickCard(FolderCardLayoutModel model) {
                // Hides the keyboard before opening card detail so it does not stay up over the
                // next screen.
                hideKeyBoard();
                NavigationHelper.getInstance().navigateToCardDetailHolderFragment(getAppCompatActivity(),
                        NavigationHelperBase.NavigationMode.Add, model.getLayoutId(), null);
            }

            @Override
            public void setAdapterPosition(int currentAdapterPosition) {
                // This value is needed before an expand event arrives, because
                // HandleOnExpandedCardsInFolderEvent inserts rows relative to it.
                FolderListFragment.this.currentAdapterPosition = currentAdapterPosition;
            }

            @Override
            public void expandCard(String folderCardFriendlyId, long folderCardLayoutId) {
                sendGetExpandedCardsInFolderAction(folderCardFriendlyId, folderCardLayoutId);
            }

            @Override
            public void onLongClick(int adapterPosition, FolderCardLayoutModel model) {
                setupActionMode();
            }
        };
    }

    /**
     * Toggles the speed dial. show() comes before open() because the action handlers and the
     * overlay may have hidden it.
     */
    private final View.OnClickListener fabListener = v -> {
        if (speedDialView.isOpen()) {
            speedDialView.close();
        } else {
            speedDialView.show();
            speedDialView.open();
        }
    };

    private void hideKeyBoard() {
        // Clears the search focus first, then closes the soft keyboard using the search view's
        // window token.
        searchView.clearFocus();
        ((InputMethodManager) getAppCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
            // Every keystroke triggers a new load. Stale answers from earlier keystrokes are
            // filtered out by the action id check in HandleOnCardsInFolderEvent.
            queryText = query;
            getCardsInFolder(queryText);
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    };

    private void setupSearchView() {

        toolbarSearch = getView().findViewById(R.id.toolbar_search_inv);
        // The back arrow of the search toolbar only swaps the toolbars back. It leaves the current
        // query and results as they are.
        toolbarSearch.setNavigationOnClickListener(view -> {
            toolbarSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        });
        searchView = getView().findViewById(R.id.searchview_cards);
        // Expanded from the start so the field is ready when the search toolbar is shown. Focus is
        // then cleared so the keyboard does not open on entry.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnClickListener(view -> searchViewBackHandle());
        searchView.clearFocus();
    }

    /**
     * A blank query just hides the search toolbar. Otherwise the query is cleared without
     * submitting, which through the query listener reloads the unfiltered list, and then the
     * toolbars are swapped.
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
        toolbarTitle.setText(folder.getName());
        toolbar.inflateMenu(R.menu.menu_search_folder_list);
        toolbar.setOnMenuItemClickListener(toolbarListener);
        toolbar.setNavigationOnClickListener(view -> getAppCompatActivity().onBackPressed());
    }

    private void updateSubtitle() {
        // Reads the stored sort and group codes and formats the subtitle with the group name first
        // and the sort name second.
        SortEnum sortByEnum = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getFolderSortBy());
        GroupEnum groupByEnum = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getFolderGroupBy());
        toolbarSubtitle.setText(getString(R.string.sortby_groupby, groupByEnum.
                        getNameString(getAppCompatActivity()),
                sortByEnum.getNameString(getAppCompatActivity())));
    }

    protected void setupBottomAppBar() {
        bottomAppBar = getView().findViewById(R.id.bottom_app_bar);
        // Without a navigation bar, the bar's padding is removed, matching the speed dial margin
        // change.
        if (!hasNavBar(getResources()))
            bottomAppBar.setPadding(0, 0, 0, 0);
        bottomAppBar.replaceMenu(R.menu.menu_inventory_toolbar);
        boolean isInventoryGrouped = ManagerPreferencesHelper.getInstance().isInventoryCardLayoutGrouped();
        // Each icon is set from the stored preference so the bar matches the state restored from
        // preferences.
        bottomAppBar.getMenu().findItem(R.id.group_view).setIcon(isInventoryGrouped ? R.drawable.ic_call_split_white_24dp : R.drawable.ic_call_merge_white_24dp);

        String layoutTemp = ManagerPreferencesHelper.getInstance().getInventoryCardLayout();
        MenuItem switchMenuItem = bottomAppBar.getMenu().findItem(R.id.switch_view);
        switchMenuItem.setIcon(layoutTemp.equals("inventoryCardLayoutList")
                ? R.drawable.ic_view_module_white_24dp : R.drawable.ic_view_list_white_24dp);

        boolean show = PreferencesHelper.getPreferences(getActivity(), Constants.INVENTORY_SHOW_PRICES, true);

        MenuItem normalMenuItem = bottomAppBar.getMenu().findItem(R.id.expand_collapse_view);
        normalMenuItem.setIcon(show ? R.drawable.ic_collapse_white_24dp : R.drawable.ic_expand_white_24dp);
        bottomAppBar.setOnMenuItemClickListener(toolbarListener);

        fab = getView().findViewById(R.id.fab_inventory);
        if (fab != null) {
            fab.setOnClickListener(fabListener);

            // The folder counts as "all your cards" only when its name matches that string
            // ignoring case and it has no friendly id. In that case the FAB and the empty image
            // stay hidden.
            if (folder.getName() != null && folder.getName().equalsIgnoreCase(getResources().getString(R.string.all_your_cards))
                    && folder.getFolderFriendlyId() == null) {
                isAllMyCards = true;
                ivEmpty.setVisibility(View.GONE);
                fab.hide();
            } else {
                fab.show();
            }
        }
    }

    private final Toolbar.OnMenuItemClickListener toolbarListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The layout is read before the switch. This lets switch_view decide the direction and
            // lets the tip screen receive whether the list layout is active.
            String layout = ManagerPreferencesHelper.getInstance().getInventoryCardLayout();
            switch (item.getItemId()) {
                case R.id.tip:
                    navigationHelper.navigateToOnboardingFolderContainerFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Dialog, layout.equals("inventoryCardLayoutList"));
                    break;

                case R.id.group_view:
                    // Flips the stored grouped flag and reloads. updateWrappers reads the new flag
                    // to choose joint wrappers.
                    boolean isInventoryGrouped = ManagerPreferencesHelper.getInstance().isInventoryCardLayoutGrouped();
                    item.setIcon(isInventoryGrouped ? R.drawable.ic_call_merge_white_24dp : R.drawable.ic_call_split_white_24dp);
                    ManagerPreferencesHelper.getInstance().setInventoryCardLayoutGrouped(!isInventoryGrouped);
                    getCardsInFolder(queryText);
                    break;

                case R.id.switch_view:
                    // Selection ends before the layout changes, since wrappers and their positions
                    // are rebuilt.
                    if (mActionMode != null)
                        mActionMode.finish();
                    if (layout.equals("inventoryCardLayoutList")) {
                        // The layout manager must be set before updateWrappers, which checks for
                        // GridLayoutManager to decide whether to pad groups.
                        rvInventoryCard.setLayoutManager(gridLayoutManager);
                        item.setIcon(R.drawable.ic_view_list_white_24dp);
                        ManagerPreferencesHelper.getInstance().setInventoryCardLayout("inventoryCardLayoutGrid");
                        updateWrappers();
                    } else {
                        rvInventoryCard.setLayoutManager(linearLayoutManager);
                        item.setIcon(R.drawable.ic_view_module_white_24dp);
                        ManagerPreferencesHelper.getInstance().setInventoryCardLayout("inventoryCardLayoutList");
                        updateWrappers();
                    }
                    break;
                case R.id.expand_collapse_view:
                    // The adapter toggles price visibility and returns the new state, which picks
                    // the icon.
                    boolean show = mAdapter.hideOrShowPrices();
                    item.setIcon(show ? R.drawable.ic_collapse_white_24dp : R.drawable.ic_expand_white_24dp);
                    break;
                case R.id.toolbar_search:
                    toolbarSearch.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    searchView.setIconified(false);
                    break;

                case R.id.sort_view:
                    // The dialog opens with the stored sort and group and with the price fields
                    // last received. allPriceFields stays null until the price labels event
                    // arrives.
                    SortGroupDialogFragment.newInstance(allPriceFields,
                                    SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getFolderSortBy()),
                                    GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getFolderGroupBy()),
                                    new SortGroupDialogFragment.OnSortGroupApply() {
                                        @Override
                                        public void onApply(SortGroupModel sort, SortGroupModel group) {
                                            // Only the choices the user made are saved. A null
                                            // sort or group keeps its stored value, then the
                                            // subtitle and list are refreshed.
                                            if (group != null)
                                                ManagerPreferencesHelper.getInstance().setFolderGroupBy(group.getId());
                                            if (sort != null)
                                                ManagerPreferencesHelper.getInstance().setFolderSortBy(sort.getId());
                                            updateSubtitle();
                                            getCardsInFolder(queryText);
                                        }

                                        @Override
                                        public boolean isThereAnyDifferences(SortGroupModel sort, SortGroupModel group) {
                                            // True when any non-null choice differs from its
                                            // stored id. For example, with stored sort 2, sort 3
                                            // and group null, the result is true.
                                            return (sort != null && sort.getId() != ManagerPreferencesHelper.getInstance().getFolderSortBy()) || (group != null && group.getId() != ManagerPreferencesHelper.getInstance().getFolderGroupBy());
                                        }
                                    }, FolderListFragment.this)
                            .show(getAppCompatActivity().getSupportFragmentManager(), "SortGroupDialogFragment");

                    break;
                default:
                    return false;
            }

            return true;
        }
    };

    private void setupRecyclerView() {
        // The spinner is shown until the first accepted load hides it.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        rvInventoryCard = getView().findViewById(R.id.rv_inventory_card_list);
        rvInventoryCard.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Three columns. updateWrappers pads groups with a modulus of 3, so the two values must
        // stay equal.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        mAdapter = new InventoryCardListAdapter(requireActivity(), folder.getFolderFriendlyId(), isSwipable);

        String layout = ManagerPreferencesHelper.getInstance().getInventoryCardLayout();
        // The initial manager follows the stored layout; any value other than the list value gives
        // the grid.
        rvInventoryCard.setLayoutManager(layout.equals("inventoryCardLayoutList") ? linearLayoutManager : gridLayoutManager);
        rvInventoryCard.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the current query, and also refreshes the price labels used
        // by the sort dialog.
        getCardsInFolder(queryText);
        sendGetProviderPriceLabelsAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the scroll position so the reload started in onResume can restore it.
        state = rvInventoryCard.getLayoutManager().onSaveInstanceState();
    }

    private void showEmptyViews() {
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(emptyText);
        ivEmpty.setVisibility(isAllMyCards ? View.GONE : View.VISIBLE);
    }

    private void showSearchEmptyViews() {
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.search_no_result);
        ivEmpty.setVisibility(isAllMyCards ? View.GONE : View.VISIBLE);
    }

    private void removeEmptyViews() {
        tvEmpty.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    public void HandleOnCardsInFolderEvent(OnCardsInFolderEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCardsInFolderEvent");

        // Drops events answering an older request. For example, typing "ab" quickly issues two
        // loads, and only the answer for "ab" is shown.
        if (!getCardsInFolderAction.getActionBaseId().equals(event.getAction().getActionBaseId()))
            return;

        // Empty-state handling applies only with the fragment_folder_list layout. A non-blank
        // query shows the no-result message instead of the normal empty text.
        if (event.getCardsInFolder().isEmpty() && getMainLayoutRes() == R.layout.fragment_folder_list) {
            if (!searchView.getQuery().toString().trim().equals(""))
                showSearchEmptyViews();
            else
                showEmptyViews();
        } else if (!event.getCardsInFolder().isEmpty() && getMainLayoutRes() == R.layout.fragment_folder_list)
            removeEmptyViews();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        folderCardLayoutModelList = event.getCardsInFolder();
        updateWrappers();

        // Runs after updateWrappers so that it sees the new first row.
        updateCoverCard(wrappers);

        // Restores the position saved in onPause only once. Clearing it stops later reloads, such
        // as search keystrokes, from jumping back.
        if (state != null && rvInventoryCard.getLayoutManager() != null) {
            rvInventoryCard.getLayoutManager().onRestoreInstanceState(state);
            state = null;
        }
    }

    /**
     * Wrapper type follows the preferences. Grouped gives joint wrappers; otherwise the list
     * layout gives list wrappers with a quantity callback, and the grid layout gives grid wrappers
     * with long-click and delete callbacks.
     */
    private void updateWrappers() {
        wrappers = new ArrayList<>();
        boolean isInventoryGrouped = ManagerPreferencesHelper.getInstance().isInventoryCardLayoutGrouped();
        String layout = ManagerPreferencesHelper.getInstance().getInventoryCardLayout();
        GroupEnum groupEnum = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getFolderGroupBy());

        try {
            if (folderCardLayoutModelList != null) {
                // make dummy items here so each group starts on a new grid row
                List<FolderCardLayoutModel> finalList = null;
                // Padding applies only for a grid with cards and an active group-by. The i
                // variable counts filled cells in the current row.
                if (rvInventoryCard.getLayoutManager() instanceof GridLayoutManager && !folderCardLayoutModelList.isEmpty() && groupEnum != GroupEnum.NONE) {
                    finalList = new ArrayList<>();
                    String group = folderCardLayoutModelList.get(0).getGroupSymbol();
                    int i = 0;
                    for (FolderCardLayoutModel model : folderCardLayoutModelList) {
                        // When the group changes, empty models fill the row up to a multiple of 3.
                        // For example, 4 cards in group A leave i at 4, so two fillers bring it to
                        // 6, and the first card of B starts a new row with i reset to 1.
                        if (!group.equals(model.getGroupSymbol())) {
                            do {
                                if (i % 3 != 0) {
                                    finalList.add(new FolderCardLayoutModel());
                                    i++;
                                }
                            } while (i % 3 != 0);
                            finalList.add(model);
                            i = 1;
                        } else {
                            finalList.add(model);
                            i++;
                        }
                        group = model.getGroupSymbol();
                    }
                }
                // The list is copied so that wrappers and section titles are built from the same
                // padded or raw sequence.
                List<FolderCardLayoutModel> tmpList = new ArrayList<>(finalList != null ? finalList : folderCardLayoutModelList);
                for (FolderCardLayoutModel model : tmpList) {
                    if (isInventoryGrouped) {
                        wrappers.add(new InventoryCardListJointWrapper(model, inventoryListener, folder.getFolderFriendlyId()));
                    } else {
                        if (layout.equals("inventoryCardLayoutList")) {
                            wrappers.add(new InventoryCardListWrapper(model, inventoryListener, null, (position, quantity, folderCardFriendlyId) -> sendUpdateFolderCardQuantityAction(position, quantity, folderCardFriendlyId)));
                        } else {
                            wrappers.add(new InventoryCardGridWrapper(model, inventoryListener, folder.getFolderFriendlyId(), new InventoryCardGridWrapper.OnInventoryGridListener() {
                                @Override
                                public void onLongClick(int adapterPosition, FolderCardLayoutModel model) {
                                    setupActionMode();
                                }

                                @Override
                                public void onDelete(int adapterPosition, FolderCardLayoutModel model) {
                                    sendDeleteFolderCardAction(model.getFolderCardFriendlyId());
                                }
                            }));
                        }
                    }
                }
                // Any old section decoration is removed first, so a new one is added only when no
                // decoration remains and grouping is not NONE.
                if (sectionItemDecoration != null && rvInventoryCard.getItemDecorationCount() > 0)
                    rvInventoryCard.removeItemDecoration(sectionItemDecoration);
                if (rvInventoryCard.getItemDecorationCount() == 0 && groupEnum != GroupEnum.NONE) {
                    try {
                        // group symbol and quantity of each item
                        List<Pair<String, Integer>> sectionTitles = new ArrayList<>();
                        // One entry per row, fillers included, so the indices in the decoration
                        // line up with adapter positions.
                        for (FolderCardLayoutModel model : tmpList) {
                            // populate the section headers
                            sectionTitles.add(Pair.create(model.getGroupSymbol(), model.getQuantity()));
                        }

                        sectionItemDecoration = new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(
                                R.dimen.recycler_section_header_height),
                                true,
                                sectionTitles, rvInventoryCard.getLayoutManager() instanceof GridLayoutManager);
                        rvInventoryCard.addItemDecoration(sectionItemDecoration);
                    } catch (IndexOutOfBoundsException e) {
                        // suppress crash report
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        mAdapter.updateAndNotifyDataSet(wrappers);
    }


    /**
     * Called after each selection change. The mode starts on the first call, ends when nothing is
     * selected, shows the count as its title, and offers edit only for exactly one selected card.
     */
    protected void setupActionMode() {
        if (mActionMode == null)
            mActionMode = requireActivity().startActionMode(this);
        if (mAdapter.getSelectedList().isEmpty())
            mActionMode.finish();
        else {
            mActionMode.setTitle(String.valueOf(mAdapter.getSelectedList().size()));
            mActionMode.getMenu().findItem(R.id.edit).setVisible(mAdapter.getSelectedList().size() == 1 ? true : false);
        }
    }

    @Override
    public void HandleOnExpandedCardsInFolderEvent(OnExpandedCardsInFolderEvent event) {
        LogHelper.getInstance().debug(TAG, "OnExpandedCardsInFolderEvent");

        if (event.getCardsInFolder().isEmpty() && getMainLayoutRes() == R.layout.fragment_folder_list) {
            showEmptyViews();
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } else if (!event.getCardsInFolder().isEmpty() && getMainLayoutRes() == R.layout.fragment_folder_list)
            removeEmptyViews();


        for (int i = 0; i < event.getCardsInFolder().size(); i++) {
            int offset = i + 1;
            // Expanded cards go right after the touched row. For example, row 4 with two cards
            // yields new rows 5 and 6, always as list wrappers.
            wrappers.add(currentAdapterPosition + offset,
                    new InventoryCardListWrapper(event.getCardsInFolder().get(i), inventoryListener, null, (position, quantity, folderCardFriendlyId) -> sendUpdateFolderCardQuantityAction(position, quantity, folderCardFriendlyId)));
        }
        mAdapter.updateDataSet(wrappers);
        mAdapter.notifyItemRangeInserted(currentAdapterPosition, event.getCardsInFolder().size());
    }

    @Override
    public void HandleOnProviderPriceLabelsEvent(OnProviderPriceLabelsEvent event) {
        // Kept for the sort dialog, which offers these price fields.
        allPriceFields = event.getProviderPriceLabels();
    }

    @Override
    public void HandleOnDeleteFolderCardResponseEvent(OnDeleteFolderCardResponseEvent event) {
        // Deleting or moving changes the contents, so the list is reloaded and selection mode is
        // closed.
        getCardsInFolder(queryText);
        if (mActionMode != null)
            mActionMode.finish();
    }

    @Override
    public void HandleOnMoveFolderCardResponseEvent(OnMoveFolderCardResponseEvent event) {
        getCardsInFolder(queryText);
        if (mActionMode != null)
            mActionMode.finish();
    }

    private void updateCoverCard(List<Object> wrappers) {
        // Posts a cover update only when rows exist and the folder's layout id equals this
        // constant. The first wrapper's card supplies the cover layout id.
        if (wrappers.size() > 0 && folder.getLayoutId() != null && folder.getLayoutId() == 11663L) {
            BusHelper.getInstance().post(new UpdateFolderCoverCardAction(((ItemWrapper<FolderCardLayoutModel>) wrappers.get(0)).getValue().getLayoutId(), folder.getFolderFriendlyId()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter, which is kept as a field, from the RecyclerView of the destroyed
        // view.
        if (rvInventoryCard != null)
            rvInventoryCard.setAdapter(null);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start with the multi-select menu.
        mode.getMenuInflater().inflate(R.menu.menu_search_folder_list_multiselect, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means the menu is not changed here. setupActionMode adjusts the edit
        // item directly instead.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                DialogHelper.showAlertDialog(getAppCompatActivity(),
                        R.string.warning,
                        R.string.delete_warning,
                        R.string.remove,
                        R.string.cancel,
                        //Remove button clicked
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Runs only after confirmation. The response event then reloads
                                // the list and closes the mode.
                                sendDeleteFolderCardsAction(mAdapter.getSelectedList());
                            }
                        },
                        //Cancel button clicked
                        (dialog, which) -> dialog.dismiss(), R.style.AlertDialogTheme);
                break;
            case R.id.move:
                // The sheet returns the chosen target folder id, and the selected models are sent
                // to be moved there.
                MoveMultipleToFolderSheetDialogFragment.newInstance(folderFriendlyId ->
                                sendMoveFolderCardsAction(mAdapter.getSelectedModelList(), folderFriendlyId))
                        .show(getAppCompatActivity().getSupportFragmentManager(), "MoveMultipleToFolderSheetDialogFragment");
                break;
            case R.id.edit:
                // The selected card is read before finish(), because finishing calls
                // onDestroyActionMode, which resets the selection.
                FolderCardLayoutModel model = mAdapter.getSelectedItem();
                if (mActionMode != null)
                    mActionMode.finish();
                if (model != null)
                    navigationHelper.navigateEditFolderCardFragment(getAppCompatActivity(), model, model.getFolderFriendlyId());
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field lets setupActionMode start a new mode, and resetting the adapter
        // drops the selection marks.
        mActionMode = null;
        if (mAdapter != null)
            mAdapter.resetSelectList();
    }

    @Override
    public void HandleOnUpdateFolderCardResponseEvent(OnUpdateFolderCardResponseEvent event) {
    }

    private void getCardsInFolder(String query) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        // The returned action is stored so that HandleOnCardsInFolderEvent can match its answer
        // and ignore older ones.
        getCardsInFolderAction = sendGetCardsInFolderAction(folder.getFolderFriendlyId(), query, false, null);
    }


    /**
     * Hook called at the end of setup, after the RecyclerView and adapter exist. It does nothing
     * here.
     */
    protected void additionalRecyclerviewSetup() {

    }

}

/*
 * Runs a card text-search screen whose results are requested page by page, collected into one list
 * and shown in a recycler view as either rows or a three-column image grid. Query text reaches the
 * data layer by one of two paths. For the MTG and Pokemon flavors, AdvSearchHelper turns the text
 * into a result query and a totals query. Other flavors send a plain cards query that carries the
 * card language. Responses come back as events and are applied only when their action id matches
 * the stored action, while dbOffset, lastDbOffset and isLoadingData tie scrolling, new queries and
 * responses together. Subclasses fill in four hooks that setup calls in a fixed order.
 */
package com.cytevo.manager.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.business.action.GetAdvSearchResultAction;
import com.cytevo.manager.business.action.GetAdvSearchTotalsAction;
import com.cytevo.manager.business.action.GetCardsQueryAction;
import com.cytevo.manager.business.advsearch.helper.AdvSearchHelper;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.event.OnCardsQueryEvent;
import com.cytevo.manager.business.event.OnResultAdvSearchTotalsEvent;
import com.cytevo.manager.business.model.SortGroupModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.listener.AdvancedSearchListener;
import com.cytevo.manager.listener.SearchListener;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.adapter.CardSearchAdapter;
import com.cytevo.manager.ui.adapter.wrapper.CardImagesWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardSearchWrapper;
import com.cytevo.manager.ui.controller.RecyclerSectionItemDecoration;
import com.cytevo.manager.ui.fragment.generated.TextSearchBaseFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.LanguagesSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.SortGroupDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.exceptions.NotRealException;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base for text-search screens; subclasses implement the four hooks declared at the end
 * and may read or replace the protected views and listeners.
 */
public abstract class TextSearchBaseFragment extends TextSearchBaseFragmentGenerated {

    public static final String TAG = "TextSearchBaseFragment";

    public static TextSearchBaseFragment newInstance() {
        return null;
    }

    /**
     * Created in setupRecyclerView; each refresh hands it a whole new wrapper list, so it never
     * holds partial updates.
     */
    private CardSearchAdapter mAdapter;

    @Nullable
    protected AdvancedSearchListener advancedSearchListener;

    @Nullable
    protected SearchListener searchListener;

    /**
     * All results received for the current query, across pages. It is replaced with a new empty
     * list whenever the query, language or sort changes, and its size drives paging and the empty
     * message.
     */
    private List<LayoutInfoModel> layoutInfoModelList = new ArrayList<>();

    /**
     * Language in effect when results were last loaded; onResume compares it with the stored
     * preference to decide whether to reload.
     */
    private String currentLanguage = ManagerPreferencesHelper.getInstance().getCardLanguage();
    protected RecyclerView rvSearch;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private BottomAppBar bottomAppBar;

    protected SearchView searchView;

    private ColorStateList cardBackgroundOriginalColor;

    protected TextView tvEmpty;
    private TextView messageText;
    private ProgressBar progressBar;
    private CardView messageCardView;

    private ImageView ivFlag;

    protected FloatingActionButton advSearchFab;
    protected FloatingActionButton sortFab;

    /**
     * Count of results received so far for the current query, sent as the offset of the next
     * request and raised by the size of each accepted response.
     */
    private int dbOffset = 0;
    /**
     * Offset of the last page requested by scrolling. Scrolling asks for a new page only while
     * this differs from dbOffset, so a page that adds no items stops further requests.
     */
    private int lastDbOffset = 0;
    /**
     * Set when scrolling starts a page request and cleared when results or a parse error arrive,
     * so one request is in flight at a time.
     */
    private boolean isLoadingData = false;
    /**
     * Trimmed text of the last query on the MTG/Pokemon path; an unchanged query keeps the loaded
     * list and offsets.
     */
    private String oldQueryText = "";

    /**
     * The three action fields hold the most recently sent requests, so the event handlers can
     * ignore responses to older ones.
     */
    @Nullable
    private GetCardsQueryAction getCardsQueryAction;

    @Nullable
    private GetAdvSearchResultAction getAdvSearchResultAction;

    @Nullable
    private GetAdvSearchTotalsAction getAdvSearchTotalsAction;

    /**
     * Kept so the previous section-header decoration can be removed before a new one is built.
     */
    @Nullable
    private RecyclerSectionItemDecoration sectionItemDecoration;

    protected View.OnClickListener advSearchFabListener;

    private MainActivityViewModel viewModel;

    /**
     * Views must be looked up before the flag, search view and recycler are set up, and
     * setupBottomMenu relies on the layout managers made in setupRecyclerView. Subclass hooks run
     * only after the search view and recycler view exist.
     */
    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        setBottomNavigationViewVisibility(false);

        // Scoped to the activity, so the query it carries can be set by other screens of the same
        // activity.
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        // Observed with the activity as owner, so the observer outlives this fragment's view and
        // is removed in onDestroy. The query is placed in the box without submitting it.
        viewModel.getAdvSearchQueryLiveData().observe(requireActivity(), query -> {
            if (StringHelper.isNotNullOrEmpty(query) && searchView != null) {
                searchView.setQuery(query, false);
            }
        });

        // The Yugioh flavor passes the subclass's listener to the advanced search screen; every
        // other flavor opens it in Add mode.
        advSearchFabListener = view -> {
            if (FlavorUtilsKt.isYugioh()) {
                TextSearchBaseFragment.this.navigationHelper.navigateToAdvancedSearchFragment(getAppCompatActivity(), advancedSearchListener);
            } else {
                TextSearchBaseFragment.this.navigationHelper.navigateToAdvancedSearchFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Add);
            }
        };

        ivFlag = getView().findViewById(R.id.iv_flag);
        ivFlag.setOnClickListener(v -> TextSearchBaseFragment.this.languageChange());

        tvEmpty = getView().findViewById(R.id.tv_empty);
        advSearchFab = getView().findViewById(R.id.fab_adv_search);
        sortFab = getView().findViewById(R.id.fab_sort);
        progressBar = getView().findViewById(R.id.progress);
        bottomAppBar = getView().findViewById(R.id.bottom_app_bar);
        messageCardView = getView().findViewById(R.id.message_card_view);
        messageText = getView().findViewById(R.id.message_text);
        // Saved so the totals message can restore the normal color after a parse error turned the
        // card red.
        cardBackgroundOriginalColor = messageCardView.getCardBackgroundColor();

        // FaB hides both buttons; Yugioh hides only the sort button.
        if (FlavorUtilsKt.isFaB() || FlavorUtilsKt.isYugioh()) {
            if (FlavorUtilsKt.isFaB()) {
                advSearchFab.setVisibility(View.GONE);
            }
            sortFab.setVisibility(View.GONE);
        }

        advSearchFab.setOnClickListener(advSearchFabListener);

        setCurrentLanguageFlag();
        setupSearchView();
        setupRecyclerView();

        additionalSetup();

        setupItemClickListener();
        setupAdvancedSearchListener();
        setupBottomMenu();

        setupSortButton();
    }

    /**
     * Opens the sort/group dialog seeded with the stored choices. On apply it saves them and
     * reruns the current query from the first page.
     */
    private void setupSortButton() {
        sortFab.setOnClickListener(v -> SortGroupDialogFragment
                .newInstance(
                        false,
                        SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTextSearchSortBy()),
                        GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTextSearchGroupBy()),
                        new SortGroupDialogFragment.OnSortGroupApply() {
                            @Override
                            public boolean isThereAnyDifferences(@Nullable SortGroupModel selectedSMode, @Nullable SortGroupModel selectedGMode) {
                                // A null selection counts as no change for that dimension, so the
                                // result is true only when a chosen id differs from the stored
                                // preference.
                                return (selectedSMode != null && selectedSMode.getId() != ManagerPreferencesHelper.getInstance().getTextSearchSortBy())
                                        || (selectedGMode != null && selectedGMode.getId() != ManagerPreferencesHelper.getInstance().getTextSearchGroupBy());
                            }

                            @Override
                            public void onApply(@Nullable SortGroupModel selectedSMode, @Nullable SortGroupModel selectedGMode) {
                                if (selectedGMode != null) {
                                    ManagerPreferencesHelper.getInstance().setTextSearchGroupBy(selectedGMode.getId());
                                }

                                if (selectedSMode != null) {
                                    ManagerPreferencesHelper.getInstance().setTextSearchSortBy(selectedSMode.getId());
                                }

                                // The offset and the loaded list are reset, so the re-run request
                                // starts from the first page.
                                dbOffset = 0;
                                lastDbOffset = 0;
                                layoutInfoModelList = new ArrayList<>();
                                // MTG/Pokemon re-parse the query text. Other flavors hide the sort
                                // button, which also makes updateRecyclerView take its ungrouped
                                // branch, because that branch is chosen by the button's
                                // visibility.
                                if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                                    decipherQuery(searchView.getQuery().toString());
                                } else {
                                    sortFab.setVisibility(View.GONE);
                                    getCardsQueryAction = sendGetCardsQueryAction(searchView.getQuery().toString(), dbOffset, ManagerPreferencesHelper.getInstance().getCardLanguage());
                                }
                            }
                        },
                        this)
                .show(getAppCompatActivity().getSupportFragmentManager(), "SortGroupDialogFragment"));
    }

    /**
     * The switch icon always shows the layout the tap will switch to. A tap swaps the layout
     * manager, saves the choice and rebuilds the wrappers, since the wrapper type depends on the
     * layout.
     */
    private void setupBottomMenu() {
        bottomAppBar.replaceMenu(R.menu.menu_text_search_toolbar);
        bottomAppBar.getMenu().findItem(R.id.switch_view).setIcon(ManagerPreferencesHelper.getInstance().getTextSearchCardLayout().equals(Constants.ADV_SEARCH_LAYOUT_LIST) ? R.drawable.ic_view_module_white_24dp : R.drawable.ic_view_list_white_24dp);
        bottomAppBar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.switch_view:
                    if (ManagerPreferencesHelper.getInstance().getTextSearchCardLayout().equals(Constants.ADV_SEARCH_LAYOUT_LIST)) {
                        rvSearch.setLayoutManager(gridLayoutManager);
                        menuItem.setIcon(R.drawable.ic_view_list_white_24dp);
                        ManagerPreferencesHelper.getInstance().setTextSearchCardLayout(Constants.ADV_SEARCH_LAYOUT_GRID);
                        // Resetting lastDbOffset lets the next downward scroll request a page
                        // again while dbOffset is non-zero.
                        lastDbOffset = 0;
                        updateRecyclerView();
                    } else {
                        rvSearch.setLayoutManager(linearLayoutManager);
                        menuItem.setIcon(R.drawable.ic_view_module_white_24dp);
                        ManagerPreferencesHelper.getInstance().setTextSearchCardLayout(Constants.ADV_SEARCH_LAYOUT_LIST);
                        lastDbOffset = 0;
                        updateRecyclerView();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * After a language is picked, the choice is saved, the flag is updated, the results are
     * cleared and a cards query is sent from offset 0, whatever the flavor.
     */
    private void languageChange() {
        LanguagesSheetDialogFragment languagesSheetDialogFragment = LanguagesSheetDialogFragment.newInstance();
        languagesSheetDialogFragment.setLanguageCodes(Arrays.asList(LanguageHelper.getInstance().getLanguageCodes(getContext())));
        languagesSheetDialogFragment.setChangeLanguageListener(languageCode -> {
            ManagerPreferencesHelper.getInstance().setCardLanguage(languageCode);
            setCurrentLanguageFlag();
            dbOffset = 0;
            layoutInfoModelList = new ArrayList<>();
            rvSearch.scrollToPosition(0);
            getCardsQueryAction = sendGetCardsQueryAction(searchView.getQuery().toString(), dbOffset, ManagerPreferencesHelper.getInstance().getCardLanguage());
        });
        languagesSheetDialogFragment.show(
                getAppCompatActivity().getSupportFragmentManager(),
                "LanguagesSheetDialogFragment");
    }

    /**
     * Any failure resolving the flag icon is reported as non-fatal, and the flag keeps its
     * previous image.
     */
    private void setCurrentLanguageFlag() {
        try {
            Resources resources = requireActivity().getResources();
            Drawable drawable = ResourcesCompat.getDrawable(resources, LanguageHelper.getInstance().getLanguageIconByCode(requireActivity(), ManagerPreferencesHelper.getInstance().getCardLanguage()), null);
            ivFlag.setImageDrawable(drawable);
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(new NotRealException(e.getMessage()));
        }
    }

    private void setupRecyclerView() {
        String layout = ManagerPreferencesHelper.getInstance().getTextSearchCardLayout();
        rvSearch = getView().findViewById(R.id.rv_search);
        // Three columns, which matches the modulus used to pad group rows in updateRecyclerView.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new CardSearchAdapter();
        rvSearch.setLayoutManager(layout.equals(Constants.ADV_SEARCH_LAYOUT_LIST) ? linearLayoutManager : gridLayoutManager);
        rvSearch.setAdapter(mAdapter);

        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    String layout = ManagerPreferencesHelper.getInstance().getTextSearchCardLayout();
                    int visibleItemCount = layout.equals(Constants.ADV_SEARCH_LAYOUT_LIST) ? linearLayoutManager.getChildCount() : gridLayoutManager.getChildCount();
                    int pastVisibleItems = layout.equals(Constants.ADV_SEARCH_LAYOUT_LIST) ? linearLayoutManager.findFirstVisibleItemPosition() : gridLayoutManager.findFirstVisibleItemPosition();

                    if (layoutInfoModelList.size() > 0) {
                        if (!isLoadingData) {
                            // Request the next page when within 20 items of the end
                            if ((pastVisibleItems + visibleItemCount + 20) > layoutInfoModelList.size()) {
                                // Example: after a first page of 60 items, dbOffset is 60 and
                                // lastDbOffset is 0. With the first visible position at 35 and 10
                                // items on screen, 35 + 10 + 20 = 65 > 60, so a page is requested
                                // and lastDbOffset becomes 60. If that page returns nothing,
                                // dbOffset stays 60 and no further request follows.
                                if (dbOffset != lastDbOffset) {
                                    lastDbOffset = dbOffset;
                                    LogHelper.getInstance().debug(TAG, "Scroll new page request activated. Wrappers size: " + layoutInfoModelList.size() + " visibleItemCount: " + visibleItemCount + " pastVisibleItems: " + pastVisibleItems);
                                    isLoadingData = true;
                                    if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                                        decipherQuery(searchView.getQuery().toString());
                                    } else {
                                        getCardsQueryAction = sendGetCardsQueryAction(searchView.getQuery().toString(), dbOffset, ManagerPreferencesHelper.getInstance().getCardLanguage());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        additionalRecyclerviewSetup();
    }

    private void setupSearchView() {
        searchView = getView().findViewById(R.id.searchview_cards);
        // A tap on the search view navigates back instead of opening it.
        searchView.setOnClickListener(v -> TextSearchBaseFragment.this.getAppCompatActivity().onBackPressed());
    }

    private void showEmptyViews() {
        if (layoutInfoModelList.isEmpty()) {
            // English gets the plain no-results text; any other language gets the
            // language-specific text.
            tvEmpty.setText(ManagerPreferencesHelper.getInstance().getCardLanguage().equals("en") ? R.string.no_cards_found : R.string.no_cards_found_language);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the whole wrapper list from layoutInfoModelList. A visible sort button selects
     * grouping, grid padding and section headers; a hidden one selects plain wrappers. On any
     * exception the failure is reported, and the adapter still receives the wrappers built so far.
     */
    private void updateRecyclerView() {
        showEmptyViews();

        GroupEnum groupMode = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTextSearchGroupBy());
        String layout = ManagerPreferencesHelper.getInstance().getTextSearchCardLayout();
        List wrappers = new ArrayList<>();

        try {
            if (this.layoutInfoModelList != null) {
                if (sortFab.getVisibility() == View.VISIBLE) {
                    List<LayoutInfoModel> newItems = null;

                    // Padding applies only to a non-empty grid with grouping turned on; otherwise
                    // newItems stays null and the unpadded list is used.
                    if (rvSearch.getLayoutManager() instanceof GridLayoutManager && !this.layoutInfoModelList.isEmpty() && groupMode != GroupEnum.NONE) {
                        newItems = new ArrayList<>();
                        String groupCriteria = this.layoutInfoModelList.get(0).getGroupSymbol();

                        // i counts the items placed in the current group. When a new group starts,
                        // blanks are added until i reaches a multiple of 3. Example: a group of 2
                        // leaves i at 2, so one blank is added, 2 to 3, and the next group begins
                        // a fresh row. A group of 1 gets two blanks.
                        int i = 0;
                        for (LayoutInfoModel item : this.layoutInfoModelList) {
                            if (!groupCriteria.equals(item.getGroupSymbol())) {
                                // Pad the current row with empty cells so each group starts on a new row
                                while (i++ % 3 != 0) {
                                    newItems.add(new LayoutInfoModel());
                                }
                                newItems.add(item);
                                // Restarts at 1 because the new group's first item is already
                                // placed.
                                i = 1;
                            } else {
                                newItems.add(item);
                                i++;
                            }
                            groupCriteria = item.getGroupSymbol();
                        }
                    }

                    for (LayoutInfoModel item : newItems != null ? newItems : this.layoutInfoModelList) {
                        if (layout.equals(Constants.ADV_SEARCH_LAYOUT_LIST)) {
                            wrappers.add(new CardSearchWrapper(item, searchListener));
                        } else {
                            // In the grouped branch the click listener gets a new model that
                            // carries only the layout id, not the full item.
                            wrappers.add(new CardImagesWrapper(item.getLayoutId(), item.getBlurHash(), item.getBlurHashFullCard(), "", (id) -> {
                                LayoutInfoModel layoutInfoModel = new LayoutInfoModel();
                                layoutInfoModel.setLayoutId(id);
                                if (searchListener != null) {
                                    searchListener.onItemClick(layoutInfoModel);
                                } else {
                                    TextSearchBaseFragment.this.navigationHelper.navigateToCardDetailHolderFragment(getAppCompatActivity(), id, item.getFriendlyId());
                                }
                            }));
                        }
                    }

                    // Removal is attempted only when a decoration was built before and the
                    // recycler has at least one.
                    if (this.sectionItemDecoration != null && this.rvSearch.getItemDecorationCount() > 0) {
                        this.rvSearch.removeItemDecoration(this.sectionItemDecoration);
                    }

                    // Headers are added only when no decoration remains, so a decoration added by
                    // a subclass also keeps headers from being added here.
                    if (rvSearch.getItemDecorationCount() == 0 && groupMode != GroupEnum.NONE) {
                        try {
                            List<Pair<String, Integer>> listNames = new ArrayList<>();
                            // Built from the same list the adapter shows, padding included, so
                            // header positions line up with adapter positions. An
                            // IndexOutOfBoundsException here leaves the list without headers.
                            for (LayoutInfoModel item : newItems != null ? newItems : this.layoutInfoModelList) {
                                listNames.add(Pair.create(item.getGroupSymbol(), 0));
                            }
                            this.sectionItemDecoration =
                                    new RecyclerSectionItemDecoration(
                                            getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                                            true,
                                            listNames,
                                            rvSearch.getLayoutManager() instanceof GridLayoutManager);
                            this.rvSearch.addItemDecoration(this.sectionItemDecoration);
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                    }
                } else {
                    // The ungrouped branch keeps the results' order unchanged, and a grid click
                    // passes the full item to the listener.
                    for (LayoutInfoModel item : this.layoutInfoModelList) {
                        if (layout.equals(Constants.ADV_SEARCH_LAYOUT_LIST)) {
                            wrappers.add(new CardSearchWrapper(item, searchListener));
                        } else {
                            wrappers.add(new CardImagesWrapper(item.getLayoutId(), item.getBlurHash(), item.getBlurHashFullCard(), "", (id) -> {
                                if (searchListener != null) {
                                    searchListener.onItemClick(item);
                                } else {
                                    TextSearchBaseFragment.this.navigationHelper.navigateToCardDetailHolderFragment(getAppCompatActivity(), id, item.getFriendlyId());
                                }
                            }));
                        }
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }

        // Always runs, replacing the adapter's data even when the list is empty or building failed
        // partway.
        mAdapter.updateAndNotifyDataSet(wrappers);
    }

    /**
     * Parses the trimmed text. On error, the reasons show one per line on a red card and loading
     * stops. On success, a totals request and a result request are sent and stored for event
     * matching. The result request uses the current dbOffset, so this also serves scroll paging.
     */
    private void decipherQuery(String query) {
        AdvSearchHelper.getInstance().process(query.trim(), new AdvSearchHelper.OnAdvResult() {
            @Override
            public void hasError(@NonNull List<String> reasons) {
                messageCardView.setVisibility(View.VISIBLE);
                messageCardView.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.market_red, null));
                messageText.setText(TextUtils.join("\n", reasons));
                isLoadingData = false;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResult(@Nullable String userString, @Nullable String resultQuery, @Nullable String totalsQuery) {
                // A blank parse or one ending in "where" hides the sort button and the message
                // card.
                if (StringHelper.isNullOrEmpty(userString) || userString.trim().endsWith("where")) {
                    sortFab.setVisibility(View.GONE);
                    messageCardView.setVisibility(View.GONE);
                }
                getAdvSearchTotalsAction = sendGetAdvSearchTotalsAction(totalsQuery, userString);
                getAdvSearchResultAction = sendGetAdvSearchResultAction(resultQuery, dbOffset);
            }
        });
    }

    /**
     * Submit is routed through the change handler. Both return false, so SearchView's default
     * handling still runs.
     */
    private final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            onQueryTextChange(s);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // The language flag shows only while the query is blank.
            ivFlag.setVisibility(s.trim().isEmpty() ? View.VISIBLE : View.GONE);

            if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                // Identical trimmed text keeps the loaded list and offsets, so the result request
                // continues from the current dbOffset.
                if (!s.trim().equals(oldQueryText.trim())) {
                    layoutInfoModelList = new ArrayList<>();
                    dbOffset = 0;
                    lastDbOffset = 0;
                }
                // Clearing this makes HandleOnCardsQueryEvent ignore any late plain cards-query
                // response.
                getCardsQueryAction = null;
                oldQueryText = s.trim();
                tvEmpty.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                mAdapter.updateAndNotifyDataSet(new ArrayList<>());
                decipherQuery(s);
            } else {
                layoutInfoModelList = new ArrayList<>();
                dbOffset = 0;
                lastDbOffset = 0;
                getCardsQueryAction = sendGetCardsQueryAction(s, dbOffset, ManagerPreferencesHelper.getInstance().getCardLanguage());
            }

            // Clearing the shared query stops the observer from reapplying it, since the observer
            // skips null or empty values.
            viewModel.setAdvSearchQueryString(null);

            return false;
        }
    };

    /**
     * The text listener is attached here, not in setup. Results reload from offset 0 when none are
     * held or the language changed since the last load; otherwise the cached list is only
     * re-rendered.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchView.setOnQueryTextListener(queryTextListener);

        if (layoutInfoModelList == null || layoutInfoModelList.size() <= 0 || !currentLanguage.equals(ManagerPreferencesHelper.getInstance().getCardLanguage())) {
            layoutInfoModelList = new ArrayList<>();
            currentLanguage = ManagerPreferencesHelper.getInstance().getCardLanguage();
            getCardsQueryAction = sendGetCardsQueryAction(searchView.getQuery().toString(), 0, ManagerPreferencesHelper.getInstance().getCardLanguage());
        } else {
            updateRecyclerView();
        }

        if (StringHelper.isNotNullOrEmpty(searchView.getQuery().toString())) {
            // Re-submits a non-empty query so the listener's submit path runs the search again.
            searchView.setQuery(searchView.getQuery(), true);
        }
    }

    /**
     * Accepts only responses to the latest cards query or advanced-search result action. Example:
     * with dbOffset at 60, a 40-item page appends 40 results and moves the offset to 100 before
     * the list is rebuilt.
     */
    @Override
    public void HandleOnCardsQueryEvent(OnCardsQueryEvent event) {
        if (getCardsQueryAction != null && getCardsQueryAction.getActionBaseId().equals(event.getAction().getActionBaseId()) ||
                getAdvSearchResultAction != null && getAdvSearchResultAction.getActionBaseId().equals(event.getAction().getActionBaseId())) {
            dbOffset += event.getCardsQuery().size();
            layoutInfoModelList.addAll(event.getCardsQuery());

            updateRecyclerView();

            isLoadingData = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The user string is used as a format pattern, with the total as its argument. The card's
     * original color is restored because a parse error may have turned it red.
     */
    @Override
    public void HandleOnResultAdvSearchTotalsEvent(OnResultAdvSearchTotalsEvent event) {
        if (getAdvSearchTotalsAction.getActionBaseId().equals(event.getAction().getActionBaseId())) {
            if (!StringHelper.isNullOrEmpty(event.getUserString()) && !event.getUserString().trim().endsWith("where")) {
                messageCardView.setVisibility(View.VISIBLE);
                messageCardView.setCardBackgroundColor(cardBackgroundOriginalColor);
                messageText.setText(String.format(event.getUserString(), event.getTotal()));
            } else {
                sortFab.setVisibility(View.GONE);
                messageCardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the keyboard and removes every observer this LiveData holds for the activity owner,
     * since the activity can outlive this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyBoard();
        if (viewModel != null) {
            viewModel.getAdvSearchQueryLiveData().removeObservers(requireActivity());
        }
    }

    /**
     * Clears focus first, then asks the input method to hide using the search view's window token.
     */
    protected void hideKeyBoard() {
        if (searchView != null) {
            searchView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getAppCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Called from setup after additionalSetup.
     */
    protected abstract void setupItemClickListener();

    /**
     * Called from setup right after setupItemClickListener.
     */
    protected abstract void setupAdvancedSearchListener();

    /**
     * Called from setup once the search view and recycler view exist, before the click listeners
     * are set.
     */
    protected abstract void additionalSetup();

    /**
     * Called at the end of setupRecyclerView, after the adapter and scroll listener are attached.
     */
    protected abstract void additionalRecyclerviewSetup();
}

/*
 * Shows the user's decks in a drag-sortable list, with a search filter, an empty-state view, a
 * button that opens the new-folder sheet, and an ad. Each onResume requests the decks.
 * HandleOnDecksEvent wraps the reply, hands it to DeckListAdapter, reapplies any stored query and
 * restores the scroll state saved in onPause. Creating or deleting a deck triggers the same
 * reload. The main toolbar and the search toolbar swap visibility. The query kept in queryText
 * outlives reloads and exports, so the filter is reapplied after each.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnDeckExportEvent;
import com.cytevo.manager.business.event.OnDecksEvent;
import com.cytevo.manager.business.event.OnDeleteDeckResponseEvent;
import com.cytevo.manager.business.event.OnNewDeckResponseEvent;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.DragDropHelper;
import com.cytevo.manager.helper.ExportUtils;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.adapter.DeckListAdapter;
import com.cytevo.manager.ui.adapter.wrapper.DeckListWrapper;
import com.cytevo.manager.ui.fragment.dialog.DialogUtils;
import com.cytevo.manager.ui.fragment.generated.DeckListFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.NewFolderSheetDialogFragment;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class DeckListFragment extends DeckListFragmentGenerated {
    public static final String TAG = "DeckListFragment";

    private RecyclerView rvDeck;
    private ProgressBar progressBar;
    private DeckListAdapter mAdapter;
    private TextView tvEmpty;
    private String queryText;

    private ImageView ivEmpty;

    /**
     * Layout manager state saved in onPause. The next HandleOnDecksEvent applies it once and then
     * sets it back to null.
     */
    private Parcelable state;
    protected MainActivityViewModel viewModel;
    /**
     * The list built from the last decks reply and passed to the adapter. onDragFinished reads the
     * deck order from it, and onDestroyView nulls it so late drag callbacks do nothing.
     */
    private List<DeckListWrapper> wrappers;
    private ExtendedFloatingActionButton extendedFab;

    private SearchView searchview_folder;
    private Toolbar toolbar_search_inv;
    private Toolbar toolbar;


    public static DeckListFragment newInstance() {
        return new DeckListFragment();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        setBottomNavigationViewVisibility(false);
        // The view model is scoped to the activity, so the scroll position cleared on the next
        // line is shared with the other fragments of that activity. It is reset each time this
        // list is set up.
        viewModel = new ViewModelProvider(requireActivity())
                .get(MainActivityViewModel.class);
        viewModel.setLastDeckCardScrollPosition(null);

        tvEmpty = getView().findViewById(R.id.tv_empty);
        ivEmpty = getView().findViewById(R.id.iv_empty);
        progressBar = getView().findViewById(R.id.progress_deck_list);
        toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.decks));
        toolbar.inflateMenu(R.menu.menu_search_deck_list);
        toolbar.setOnMenuItemClickListener(toolbarListener);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());


        extendedFab = getView().findViewById(R.id.extended_fab_deck);
        // Without a navigation bar, the FAB's bottom margin is reduced by padding_nav, which moves
        // the FAB lower by that amount. The params are assigned back so the change takes effect.
        if (!hasNavBar(getResources())) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) extendedFab.getLayoutParams();
            layoutParams.bottomMargin -= getResources().getDimensionPixelSize(R.dimen.padding_nav);
            extendedFab.setLayoutParams(layoutParams);
        }
        extendedFab.setOnClickListener(fabListener);


        // Both helpers find their views through getView(), so setup must run after the fragment
        // view exists. setupRecyclerView also creates mAdapter, which the search handlers read.
        setupSearchView();
        setupRecyclerView();
        loadAd(getView().findViewById(R.id.ad_image));
    }


    private void setupSearchView() {

        toolbar_search_inv = getView().findViewById(R.id.toolbar_search_inv);
        // Leaving search this way only swaps the toolbars; the query and the active filter stay in
        // place.
        toolbar_search_inv.setNavigationOnClickListener(v -> {
            toolbar_search_inv.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        });
        searchview_folder = getView().findViewById(R.id.searchview_folder);
        searchview_folder.setOnQueryTextListener(queryTextListener);
        searchview_folder.setOnClickListener(v -> {
                    searchViewBackHandle();
                }
        );
    }

    /**
     * Closes search when the search view is clicked. An empty query only swaps the toolbars;
     * otherwise the query is cleared first. The empty state is then set from the adapter's current
     * data set, and the filter callback started by clearing the query may set it again once
     * filtering completes.
     */
    private void searchViewBackHandle() {
        String query = searchview_folder.getQuery().toString().trim();

        if (query.equals("")) {
            toolbar_search_inv.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text clears the stored query and refilters through the query listener,
            // which sets the empty state once the filter is done.
            searchview_folder.setQuery("", false);
            searchview_folder.clearFocus();
            toolbar_search_inv.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }

        if (mAdapter.getDataSet() != null && mAdapter.getDataSet().size()
                != 0) {
            removeEmptyViews();
        } else {
            showEmptyViews();
        }

    }

    private final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling, because
            // filtering already happens on every text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // Kept so that onResume, after its reload, and the export handler can reapply the
            // filter.
            queryText = query;
            // The callback runs when filtering finishes. It ignores the count and reads the
            // adapter's data set, and does nothing if that is null. An empty result reuses
            // showEmptyViews but replaces its text with no_decks_found and hides the image.
            mAdapter.getFilter().filter(query, count -> {
                if (mAdapter.getDataSet() != null) {
                    if (mAdapter.getDataSet().size() == 0) {
                        showEmptyViews();
                        tvEmpty.setText(R.string.no_decks_found);
                        ivEmpty.setVisibility(View.GONE);
                    } else {
                        removeEmptyViews();
                    }
                }
            });

            return false;
        }
    };

    private final View.OnClickListener fabListener = (v) -> {
        // The sheet is shown with the localized deck string as its fragment tag, so the tag
        // depends on the device language.
        NewFolderSheetDialogFragment.newInstance().show(getAppCompatActivity()
                .getSupportFragmentManager(), getString(R.string.deck));
    };

    private final Toolbar.OnMenuItemClickListener toolbarListener =
            new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.toolbar_search:
                            // Show the search toolbar in place of the main toolbar
                            toolbar_search_inv.setVisibility(View.VISIBLE);
                            toolbar.setVisibility(View.GONE);
                            // setIconified(false) expands the search field so the user can type at
                            // once.
                            searchview_folder.setIconified(false);
                            return true;
                    }
                    // Any other menu item is left unhandled.
                    return false;
                }
            };

    private void setupRecyclerView() {
        rvDeck = getView().findViewById(R.id.rv_decks);
        rvDeck.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false);
        mAdapter = new DeckListAdapter();
        rvDeck.setLayoutManager(llm);
        // The drag callback works on mAdapter and reports back through this listener; only
        // onDragFinished acts.
        DragDropHelper dragDropCallback = new DragDropHelper(mAdapter);
        dragDropCallback.addListener(new DragDropHelper.ActionCompletionContract() {
            @Override
            public void onViewMoved(int oldPosition, int newPosition) {
            }

            @Override
            public void onDragFinished(int position) {
                // Runs only while wrappers holds a loaded list. The whole order is rebuilt as
                // DeckLayoutModel values in wrappers order. It is sent together with the deck at
                // the dropped position, so the receiver gets both the full sequence and the moved
                // deck.
                if (wrappers != null && wrappers.size() >= position) {
                    List<DeckLayoutModel> deckLayoutModels = new ArrayList<>();
                    for (DeckListWrapper w : wrappers) {
                        deckLayoutModels.add(w.getValue());
                    }
                    DeckLayoutModel deckLayoutModel = deckLayoutModels.get(position);
                    sendUpdateDeckOrderAction(deckLayoutModels, deckLayoutModel, position);
                }
            }

            @Override
            public void onViewSwiped(int position) {

            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragDropCallback);
        mAdapter.setTouchHelper(touchHelper);
        rvDeck.setAdapter(mAdapter);
        touchHelper.attachToRecyclerView(rvDeck);

        // Shrink/extend FAB on scroll
        rvDeck.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (positive dy) shrinks the FAB to its icon. Any other value,
                // including a dy of 0 from a layout pass, extends it.
                if (dy > 0) {
                    extendedFab.shrink();
                } else {
                    extendedFab.extend();
                }
            }
        });
    }

    /**
     * Both views are null-checked, so a call before setup has found them does nothing. The text is
     * reset to no_decks, which overwrites any no_decks_found text a search has set.
     */
    private void showEmptyViews() {
        if (ivEmpty != null && tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(R.string.no_decks);
            ivEmpty.setVisibility(View.VISIBLE);

        }
    }

    private void removeEmptyViews() {
        if (ivEmpty != null && tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
            tvEmpty.setText(R.string.no_decks);
            ivEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling wrappers stops onDragFinished from sending an order update after the view is
        // gone. The adapter and the FAB listener are detached so the destroyed views no longer
        // reference them.
        wrappers = null;
        rvDeck.setAdapter(null);
        extendedFab.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Decks are requested each time the fragment resumes, not only on first display; the reply
        // arrives in HandleOnDecksEvent.
        sendGetDecksAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rvDeck != null && rvDeck.getLayoutManager() != null) {
            // Saved here and applied in HandleOnDecksEvent once the reloaded list has been handed
            // to the adapter.
            state = rvDeck.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void HandleOnNewDeckResponseEvent(OnNewDeckResponseEvent event) {
        LogHelper.getInstance().debug(TAG, "OnNewDeckResponseEvent");
        // A new deck changes the list, so the whole list is fetched again rather than patched; a
        // deletion below does the same.
        sendGetDecksAction();
    }

    @Override
    public void HandleOnDeleteDeckResponseEvent(OnDeleteDeckResponseEvent event) {
        LogHelper.getInstance().debug(TAG, "OnDeleteDeckResponseEvent");
        sendGetDecksAction();
    }

    @Override
    public void HandleOnDecksEvent(OnDecksEvent event) {
        LogHelper.getInstance().debug(TAG, "OnDecksEvent");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // The empty state reflects the unfiltered reply. The query reapplied below can still
        // switch it to no_decks_found.
        if (event.getDecks().isEmpty()) {
            showEmptyViews();
        } else {
            removeEmptyViews();
        }

        wrappers = new ArrayList<>();
        for (DeckLayoutModel d : event.getDecks()) {
            wrappers.add(new DeckListWrapper(d));
        }

        mAdapter.updateAndNotifyDataSet(wrappers);
        // an active query narrows the reloaded decks again
        if (!StringHelper.isNullOrEmpty(queryText)) {
            queryTextListener.onQueryTextChange(queryText);
        }

        // A true folderAdded preference makes this load open the deck at position 0 of the reply
        // and then clears the flag. With an empty reply the flag stays set for the next load.
        boolean newFolder = PreferencesHelper.getPreferences(getActivity(), "folderAdded", false);
        if (newFolder && !wrappers.isEmpty()) {
            DeckLayoutModel deckLayoutModel = wrappers.get(0).getValue();
            NavigationHelper.getInstance().navigateToDeckHolderFragment(getAppCompatActivity(),
                    deckLayoutModel);
            PreferencesHelper.setPreferences(getActivity(), "folderAdded", false);
        }

        // Restore the last saved scroll position
        if (state != null && rvDeck != null && rvDeck.getLayoutManager() != null) {
            rvDeck.getLayoutManager().onRestoreInstanceState(state);
            state = null;
        }
    }

    @Override
    public void HandleOnDeckExportEvent(OnDeckExportEvent event) {
        LogHelper.getInstance().debug(TAG, "OnDeckExportEvent");
        // Without a context, for example when the fragment is detached, the event is ignored.
        if (getContext() != null) {
            // A null event and a missing connection both end in the internet-connection warning. A
            // failed export shows the unexpected-error warning instead.
            if (event != null && ConnectionHelper.isNetworkAvalaible(getContext())) {
                boolean isExported = ExportUtils.export(getAppCompatActivity(),
                        event.getExportText());
                if (!isExported) {
                    DialogUtils.getInstance(this.getContext())
                            .showWarning(this.getContext().getString(R.string.error_unexpected_try_again_support));
                }

            } else {
                DialogUtils.getInstance(this.getContext()).showWarning(this.getContext().getString(R.string.internet_connection));
            }
            // The stored query is reapplied after every export attempt, whether it succeeded or
            // not.
            mAdapter.getFilter().filter(queryText);
        }
    }

    /**
     * Error events are received but leave this screen unchanged.
     */
    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {
    }
}

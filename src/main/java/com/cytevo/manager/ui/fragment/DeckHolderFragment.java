/*
 * Hosts one deck's editor screen: a swipeable pager of card-section tabs under a top toolbar, a
 * search toolbar and a bottom app bar with a speed-dial button. The setup method runs the setup
 * steps in order, with views found before the pager, toolbar, search, bottom bar and speed dial
 * are wired to them. Menu actions, searches and speed-dial picks all act on the inherited deck, on
 * the current tab's DeckFragment, or on every tab at once through the pager adapter. The card
 * layout choice lives in ManagerPreferencesHelper and is read again whenever icons or items are
 * rebuilt, while the search text is copied to the activity-scoped MainActivityViewModel.
 */
package com.cytevo.manager.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.adapter.TabPagerAdapter2;
import com.cytevo.manager.ui.fragment.generated.DeckHolderFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.DeckDrawSheetDialogFragment;
import com.cytevo.manager.ui.fragment.sheetdialog.InventorySortSheetDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

public class DeckHolderFragment extends DeckHolderFragmentGenerated {

    public static final String TAG = "DeckHolderFragment";
    
    private ViewPager2 viewPager2;
    private TabPagerAdapter2 tabPagerAdapter2;
    private TabLayout tabLayout;
    private FloatingActionButton fab;
    private BottomAppBar bottomAppBar;
    private SpeedDialView speedDialView;
    private Toolbar toolbarSearch;
    private Toolbar toolbar;
    private SearchView searchView;
    private AppBarLayout appBarLayout;
    private ImageView ad_image;
    private MainActivityViewModel viewModel;

    public DeckHolderFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with the deck stored in its arguments under the key "deck" through
     * BundleHelper.
     */
    public static DeckHolderFragment newInstance(DeckLayoutModel deck) {
        DeckHolderFragment fragment = new DeckHolderFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "deck", deck);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filters only the tab on screen: each text change reloads that tab's cards for the deck's
     * folder id with the new text, then stores the text in the shared view model. Submitting
     * returns false so the SearchView keeps its default submit handling.
     */
    private SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String newText) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            DeckFragment deckFragment = (DeckFragment) tabPagerAdapter2.getItem(viewPager2.getCurrentItem());
            deckFragment.getCards(deck.getFolderFriendlyId(), newText);
            viewModel.setDeckHolderQueryString(newText);
            return false;
        }
    };

    /**
     * Toggles the speed dial, calling show before open so a previously hidden dial is visible
     * before it expands.
     */
    private View.OnClickListener fabListener = view -> {
        if (speedDialView.isOpen()) {
            speedDialView.close();
        } else {
            speedDialView.show();
            speedDialView.open();
        }
    };

    /**
     * Shared by the top toolbar and the bottom app bar, so menu ids from both menus are handled
     * here and any other id returns false.
     */
    private Toolbar.OnMenuItemClickListener toolbarListener = new Toolbar.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            int id = menuItem.getItemId();

            switch (id) {
                // Swaps the main toolbar for the search toolbar and expands the search field so
                // typing can start at once.
                case R.id.toolbar_search:
                    toolbarSearch.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    searchView.setIconified(false);
                    return (true);

                // Flips the stored layout, and the icon then shows the other layout to switch to:
                // going from list to grid sets the list icon. Every tab then rebuilds its
                // recycler, ends any open selection, and reloads its items in the layout just
                // saved.
                case R.id.switch_view:
                    if(ManagerPreferencesHelper.getInstance()
                            .getDeckCardLayout()
                            .equals(Constants.DECK_CARD_LAYOUT_LIST)) {
                        ManagerPreferencesHelper.getInstance()
                                .setDeckCardLayout(Constants.DECK_CARD_LAYOUT_GRID);
                        menuItem.setIcon(R.drawable.ic_view_list_white_24dp);
                    } else {
                        ManagerPreferencesHelper.getInstance()
                                .setDeckCardLayout(Constants.DECK_CARD_LAYOUT_LIST);
                        menuItem.setIcon(R.drawable.ic_view_module_white_24dp);
                    }

                    for (int i = 0; i < tabPagerAdapter2.getItemCount(); i++) {
                        DeckFragment deckFragment = (DeckFragment) tabPagerAdapter2.getItem(i);
                        deckFragment.setupRecyclerView();
                        deckFragment.closeActionMode();
                        if (ManagerPreferencesHelper.getInstance()
                                .getDeckCardLayout().equals(Constants.DECK_CARD_LAYOUT_LIST)) {
                            deckFragment.loadListItems();
                        } else {
                            deckFragment.loadGridItems();
                        }
                    }
                    return (true);

                case R.id.sort_view:
                    InventorySortSheetDialogFragment.newInstance().show(getAppCompatActivity().getSupportFragmentManager(), getTag());
                    return true;

                // The draw dialog needs the deck's folder id, which is set before it is shown.
                case R.id.draw_deck:
                    DeckDrawSheetDialogFragment deckDrawSheetDialogFragment = DeckDrawSheetDialogFragment.newInstance();
                    deckDrawSheetDialogFragment.setDeckFriendlyId(deck.getFolderFriendlyId());
                    deckDrawSheetDialogFragment.show(getAppCompatActivity().getSupportFragmentManager(), "DeckDrawSheetDialogFragment");
                    return true;

                default:
                    return (false);
            }
        }
    };

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Scoped to the activity, so the query string stored here is shared with other screens of
        // the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);

        setBottomNavigationViewVisibility(false);
        setupViews();
        setupTabLayout();
        setupViewPager();
        // Must follow setupViewPager, since the tab titles come from the adapter it fills.
        attachViewPager2(tabLayout, viewPager2, tabPagerAdapter2.getTitleList());

        setupToolbar();
        setupSearchView();
        setupBottomAppBar();
        setupSpeedDial();
        loadAd(ad_image);
    }

    private void setupViews() {
        tabLayout = getView().findViewById(R.id.tabLayout);
        viewPager2 = getView().findViewById(R.id.deck_holder_viewPager2);
        ad_image = (ImageView) getView().findViewById(R.id.ad_image);
        appBarLayout = getView().findViewById(R.id.appBarLayout);
        // Hide the toolbar once the app bar is scrolled away, unless the search toolbar is showing
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if(toolbarSearch.getVisibility() == View.GONE) {
                if (verticalOffset < -80) {
                    toolbar.setVisibility(View.INVISIBLE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void setupSearchView() {
        toolbarSearch = getView().findViewById(R.id.toolbar_search_inv);
        // Back arrow on the search toolbar restores the main toolbar but leaves the typed query in
        // place.
        toolbarSearch.setNavigationOnClickListener(view -> {
            toolbarSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        });
        searchView = getView().findViewById(R.id.searchview_cards);
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnClickListener(v -> {
            searchViewBackHandle();
        });
    }

    /**
     * Both branches close the search toolbar; a non-blank query is first cleared without
     * submitting and focus dropped. Whitespace-only text counts as empty after trim.
     */
    private void searchViewBackHandle() {
        if(searchView.getQuery().toString().trim().equals("")) {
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
        toolbar = getView().findViewById(R.id.toolbar);
        // Back arrow hands off to the activity's back handling.
        toolbar.setNavigationOnClickListener(view -> getAppCompatActivity().onBackPressed());
        toolbar.setTitle(deck.getName());
        toolbar.inflateMenu(R.menu.menu_search_deck_holder);
        toolbar.setOnMenuItemClickListener(toolbarListener);
    }

    private void setupTabLayout() {
        // With the Pokemon flavor setupViewPager adds only the mainboard tab, so the tab strip is
        // hidden.
        if (FlavorUtilsKt.isPokemon()) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        tabPagerAdapter2 = new TabPagerAdapter2(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        // The mainboard tab is always added; the extra deck tab comes only with Yugioh and the
        // sideboard tab with any flavor but Pokemon. When isYugioh is true and isPokemon false,
        // that gives three tabs and an offscreen limit of 3.
        tabPagerAdapter2.addFragment(MainDeckFragment.newInstance(deck), getString(R.string.mainboard));
        if (FlavorUtilsKt.isYugioh()) {
            tabPagerAdapter2.addFragment(ExtraDeckFragment.newInstance(deck), getString(R.string.extra_deck));
        }
        if (!FlavorUtilsKt.isPokemon()) {
            tabPagerAdapter2.addFragment(SideboardFragment.newInstance(deck), getString(R.string.sideboard));
        }
        // Keeping as many pages offscreen as there are tabs lets the pager keep every tab's page
        // alive instead of releasing pages that scroll out of range.
        viewPager2.setOffscreenPageLimit(tabPagerAdapter2.getItemCount());
        viewPager2.setAdapter(tabPagerAdapter2);

        // Any page scroll, selection or scroll-state change ends the action mode on every tab, so
        // a card selection made on one tab never stays open while another is shown.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                closeActionMode();
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                closeActionMode();
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                closeActionMode();
                super.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * Casts every adapter item to DeckFragment, so each page added to the adapter must be a
     * DeckFragment subclass.
     */
    private void closeActionMode() {
        for (int i = 0; i < tabPagerAdapter2.getItemCount(); i++) {
            DeckFragment deckFragment = (DeckFragment) tabPagerAdapter2.getItem(i);
            deckFragment.closeActionMode();
        }
    }

    private void setupBottomAppBar() {
        fab = getView().findViewById(R.id.fab_inventory);
        fab.setOnClickListener(fabListener);
        bottomAppBar = getView().findViewById(R.id.bottom_app_bar);
        // Without a navigation bar the bottom bar's padding is removed.
        if (!hasNavBar(getResources())) {
            bottomAppBar.setPadding(0, 0, 0, 0);
        }
        bottomAppBar.replaceMenu(R.menu.menu_deck_toolbar);
        String deckLayout = ManagerPreferencesHelper.getInstance()
                .getDeckCardLayout();
        // Same rule as the switch_view handler: a list layout shows the module icon, a grid layout
        // shows the list icon.
        bottomAppBar.getMenu().findItem(R.id.switch_view)
                .setIcon(deckLayout.equals(Constants.DECK_CARD_LAYOUT_LIST) ? R.drawable.ic_view_module_white_24dp : R.drawable.ic_view_list_white_24dp);
        bottomAppBar.setOnMenuItemClickListener(toolbarListener);
        // Sorting is never offered here, and the draw action is hidden for the FaB flavor.
        bottomAppBar.getMenu().findItem(R.id.sort_view).setVisible(false);
        if (FlavorUtilsKt.isFaB()) {
            bottomAppBar.getMenu().findItem(R.id.draw_deck).setVisible(false);
        }
    }

    private void setupSpeedDial() {
        final SpeedDialOverlayLayout overlayLayout = getView().findViewById(R.id.overlay);
        overlayLayout.setOnClickListener(view -> speedDialView.hide());

        speedDialView = getView().findViewById(R.id.speedDial);

        // Without a navigation bar the dial's bottom margin is reduced by the padding_nav
        // dimension.
        if (!hasNavBar(getResources())) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) speedDialView.getLayoutParams();
            mlp.bottomMargin -= getResources().getDimensionPixelSize(R.dimen.padding_nav);
            speedDialView.setLayoutParams(mlp);
        }

        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.search_inventory, R.drawable.ic_inventory_menu)
                .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabImageTintColor(Color.WHITE)
                .setLabelColor(Color.WHITE)
                .setLabel(R.string.from_inventory).create());
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.search_text, R.drawable.ic_search_white_24dp)
                .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabImageTintColor(Color.WHITE)
                .setLabelColor(Color.WHITE)
                .setLabel(R.string.card_search).create());
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.scan, R.drawable.ic_icon_eye_scan)
                .setLabelBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabBackgroundColor(getResources().getColor(R.color.material_grey_0800))
                .setFabImageTintColor(Color.WHITE)
                .setLabelColor(Color.WHITE)
                .setLabel(R.string.scan_cards).create());
        // Reads the current tab's deck type name and passes it with the deck's folder id to each
        // navigation target, so cards added through inventory, text search or scanning go to the
        // section being viewed. Each known action hides the dial; unknown ids fall through and
        // still return true.
        speedDialView.setOnActionSelectedListener(actionItem -> {
            String sideDeck = ((DeckFragment) tabPagerAdapter2.getItem(viewPager2.getCurrentItem())).getDeckType().name();
            switch (actionItem.getId()) {
                case R.id.search_inventory:
                    navigationHelper.navigateToInventoryAddToDeckFragment(getAppCompatActivity(), deck.getFolderFriendlyId(), sideDeck);
                    speedDialView.hide();
                    return true;
                case R.id.search_text:
                    navigationHelper.navigateToTextSearchDeckFragment(getAppCompatActivity(), deck.getFolderFriendlyId(), sideDeck);
                    speedDialView.hide();
                    return true;
                case R.id.scan:
                    navigationHelper.navigateToScanOnDeckFragment(getAppCompatActivity(), deck.getFolderFriendlyId(), sideDeck);
                    speedDialView.hide();
                    return true;
                default:
                    break;
            }
            return true;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        speedDialView.setOnActionSelectedListener(null);
        fab.setOnClickListener(null);
        bottomAppBar.setOnMenuItemClickListener(null);
        if(viewPager2 != null) {
            viewPager2.setAdapter(null);
        }
    }
}

/*
 * Shows the user's alert cards in a vertical list, with a toolbar, a bottom app bar that opens a
 * sort sheet, and a floating button that opens a speed dial for text search or scanning. setup
 * wires the views once. onResume and the sort-sheet callback both request the list using the
 * stored order field plus order type. The reply arrives in HandleOnCardsInAlertListEvent, which
 * rebuilds the wrappers and hands them to the adapter. The wrapper list is shared with the delete
 * callback, and the used and total slot counts in ManagerPreferencesHelper drive both the toolbar
 * subtitle and the floating button's limit check.
 */
package com.cytevo.manager.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnCardsInAlertListEvent;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.listener.DeleteFromAdapterListener;
import com.cytevo.manager.listener.OrderReloadListener;
import com.cytevo.manager.ui.adapter.AlertListAdapter;
import com.cytevo.manager.ui.adapter.wrapper.AlertListWrapper;
import com.cytevo.manager.ui.fragment.dialog.SlotsExceededWarningDialogFragment;
import com.cytevo.manager.ui.fragment.generated.AlertListFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.OrderBySheetDialogFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AlertListFragment extends AlertListFragmentGenerated {

    public static final String TAG = "AlertListFragment";

    private AlertListAdapter mAdapter;
    protected RecyclerView rvAlertListCard;

    private Toolbar toolbar, toolbarSearch;
    private SearchView searchView;
    private AppBarLayout appBarLayout;
    private FloatingActionButton fab;
    private BottomAppBar bottomAppBar;
    private SpeedDialView speedDialView;
    private ProgressBar progressBar;
    private TextView tvEmpty;
    private ImageView ivEmpty;
    private ImageView ad_image;
    /**
     * Stays null until the first list event and is replaced on every later one. The delete
     * callback removes from it by position, and the error handler uses null or empty here to
     * decide whether to show the empty-state views.
     */
    private List<AlertListWrapper> wrappers;

    public static AlertListFragment newInstance() {
        return new AlertListFragment();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        setBottomNavigationViewVisibility(false);
        setupViews();
        setupToolbar();
        setupBottomAppBar();
        setupSearchView();
        setupRecyclerView();
        setupSpeedDial();
        loadAd(ad_image);
    }

    private void setupViews() {
        ad_image = getView().findViewById(R.id.ad_image);
        progressBar = getView().findViewById(R.id.progress_alert_list);
        tvEmpty = getView().findViewById(R.id.tv_empty);
        ivEmpty = getView().findViewById(R.id.iv_empty);

        // The progress bar is checked for null here and in both event handlers, so the layout may
        // leave it out.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from both event handlers. Unlike the progress bar, these two views are used without a
     * null check, so the layout must contain them.
     */
    private void showEmptyViews() {
        tvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.VISIBLE);
    }

    private void removeEmptyViews() {
        tvEmpty.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
    }

    protected void setupSpeedDial() {
        SpeedDialOverlayLayout overlayLayout = getView().findViewById(R.id.overlay);
        // A tap on the dimmed overlay hides the whole speed dial, not just its open menu.
        overlayLayout.setOnClickListener((view) -> speedDialView.hide());
        speedDialView = getView().findViewById(R.id.speedDial);
        // With no navigation bar, padding_nav is taken off the bottom margin so the dial sits
        // lower. This matches the padding removed from the bottom app bar in setupBottomAppBar.
        if (!hasNavBar(getResources())) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) speedDialView.getLayoutParams();
            layoutParams.bottomMargin -= getResources().getDimensionPixelSize(R.dimen.padding_nav);
            speedDialView.setLayoutParams(layoutParams);
        }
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

        // Each handled action hides the dial after any navigation, so it is gone when the user
        // comes back and onResume reloads the list.
        speedDialView.setOnActionSelectedListener(actionItem -> {
            switch (actionItem.getId()) {
                case R.id.search_text:
                    navigationHelper.navigateToTextSearchAlertCardFragment(getAppCompatActivity());
                    speedDialView.hide();
                    return true;

                case R.id.search_inventory:
                    speedDialView.hide();
                    return true;

                case R.id.scan:
                    navigationHelper.navigateToScanOnAlertCardFragment(getAppCompatActivity());
                    speedDialView.hide();
                    return true;

                default:
                    return true;
            }
        });
    }

    private void setupSearchView() {
        toolbarSearch = getView().findViewById(R.id.toolbar_search_inv);

        // The search toolbar's back icon leaves search mode by swapping visibility back to the
        // main toolbar, which setupToolbar has already assigned.
        toolbarSearch.setNavigationOnClickListener(view -> {
            toolbarSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        });

        searchView = getView().findViewById(R.id.searchview_cards);
        // A click on the search view goes back rather than focusing a text field.
        searchView.setOnClickListener(view -> getAppCompatActivity().onBackPressed());
    }

    private void setupToolbar() {
        appBarLayout = getView().findViewById(R.id.appBarLayout);

        toolbar = getView().findViewById(R.id.toolbar);
        // The top padding of 15 is in raw pixels, not dp, so its visible size varies with screen
        // density.
        toolbar.setPadding(0, 15, 0, 0);
        toolbar.setTitle(getString(R.string.alert));
        toolbar.setSubtitleTextAppearance(getAppCompatActivity(), R.style.ToolbarTitle);
        toolbar.setNavigationOnClickListener(view -> getAppCompatActivity().onBackPressed());
    }

    /**
     * *************************************************************************************************
     * BUTTON CLICK LISTENERS
     * *************************************************************************************************
     */
    protected void setupBottomAppBar() {
        fab = getView().findViewById(R.id.fab_alert_card);
        fab.setOnClickListener(fabListener);

        bottomAppBar = getView().findViewById(R.id.bottom_app_bar);
        // Same navigation-bar check as in setupSpeedDial. Without a navigation bar the bar's
        // padding is cleared.
        if (!hasNavBar(getResources())) {
            bottomAppBar.setPadding(0, 0, 0, 0);
        }
        bottomAppBar.replaceMenu(R.menu.menu_alert_toolbar);
        bottomAppBar.setOnMenuItemClickListener(bottomAppBarListener);
    }

    /**
     * Any bottom-bar menu item opens the sort sheet. A LinkedHashMap keeps insertion order, so the
     * options are handed over as name, status, higher threshold, lower threshold. The keys are the
     * sort field identifiers, and "orderAlertList" tags which list is being ordered. Returning
     * false leaves the menu click marked as not handled.
     */
    private final Toolbar.OnMenuItemClickListener bottomAppBarListener = item -> {
        HashMap<String, String> orderOptions = new LinkedHashMap<>();
        orderOptions.put("TOPLEFT", getString(R.string.name));
        orderOptions.put("ActiveStatus", getString(R.string.status));
        orderOptions.put("HigherThreshold", getString(R.string.higher_capitalized));
        orderOptions.put("LowerThreshold", getString(R.string.lower_capitalized));

        OrderBySheetDialogFragment sheetDialogFragment = OrderBySheetDialogFragment.newInstance();
        sheetDialogFragment.setOrderReloadListener(this.orderReloadListener);
        sheetDialogFragment.setOrderOptions(orderOptions);
        sheetDialogFragment.setCurrentList("orderAlertList");
        sheetDialogFragment.show(getAppCompatActivity().getSupportFragmentManager(), "");
        return false;
    };

    /**
     * Called by the sort sheet after a choice. It rebuilds the request key exactly as onResume
     * does, from the stored order field plus the order type, so both paths always sort the same
     * way.
     */
    private final OrderReloadListener orderReloadListener = () -> sendGetCardsInAlertListAction(ManagerPreferencesHelper.getInstance().getOrderAlertList() + ManagerPreferencesHelper.getInstance().getOrderType());

    /**
     * If the dial is open, a tap closes it. Otherwise the slot limit applies only when the total
     * is exactly 2: with total 2 and used 2 the warning dialog shows; with total 2 and used 1, or
     * any other total, the dial opens. show() comes before open() because the action branches
     * leave the dial hidden.
     */
    private final View.OnClickListener fabListener = v -> {
        if (speedDialView.isOpen()) {
            speedDialView.close();
        } else {
            int usedSlots = ManagerPreferencesHelper.getInstance().getUsedAlertSlots();
            int totalSlots = ManagerPreferencesHelper.getInstance().getAlertSlots();
            if (totalSlots == 2 && usedSlots >= totalSlots) {
                SlotsExceededWarningDialogFragment.newInstance().show(getAppCompatActivity().getSupportFragmentManager(), "");
            } else {
                speedDialView.show();
                speedDialView.open();
            }
        }
    };
    /**
     * *************************************************************************************************
     * RECYCLER VIEW
     * *************************************************************************************************
     */
    private void setupRecyclerView() {
        rvAlertListCard = getView().findViewById(R.id.rv_alert_card_list);
        rvAlertListCard.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        mAdapter = new AlertListAdapter();
        // Stable ids are set before setAdapter, because RecyclerView rejects changing this once
        // the adapter has registered observers.
        mAdapter.setHasStableIds(true);

        rvAlertListCard.setLayoutManager(mLayoutManager);
        rvAlertListCard.setAdapter(mAdapter);

        rvAlertListCard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(-1) is true only when the list is scrolled away from the
                // top. The app bar then gets 8dp of elevation as a shadow, and it drops back to 0
                // at the top.
                appBarLayout.setElevation(recyclerView.canScrollVertically(-1) ? convertDpToPx(8) : 0f);
            }
        });
    }

    /**
     * Scales by the horizontal dpi over the 160 baseline. For example, xdpi 320 turns 8dp into 8 *
     * 2 = 16 px, rounded to the nearest int.
     */
    private int convertDpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-requests the list, so changes made on the search or scan screens show up
        // on return. The progress bar is only shown again by setupViews, not here.
        sendGetCardsInAlertListAction(ManagerPreferencesHelper.getInstance().getOrderAlertList() + ManagerPreferencesHelper.getInstance().getOrderType());
    }

    @Override
    public void HandleOnCardsInAlertListEvent(OnCardsInAlertListEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCardsInAlertListEvent");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (event.getCardsInAlertList().isEmpty()) {
            showEmptyViews();
        } else {
            removeEmptyViews();
        }

        updateSubtitle();

        // A new list is built on each event, so positions passed to the delete callback index the
        // most recent result.
        wrappers = new ArrayList<>();

        for (AlertCardLayoutModel alertCard : event.getCardsInAlertList()) {
            wrappers.add(new AlertListWrapper(alertCard, deleteFromAdapterListener));
        }

        mAdapter.updateDataSet(wrappers);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {
        LogHelper.getInstance().debug(TAG, "OnErrorEvent");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (wrappers == null || wrappers.isEmpty()) {
            showEmptyViews();
        }
    }

    /**
     * The subtitle is written only when the total is exactly 2, for example "1/2". With any other
     * total the existing subtitle is left unchanged.
     */
    private void updateSubtitle() {
        int totalSlots = ManagerPreferencesHelper.getInstance().getAlertSlots();
        if (totalSlots == 2) {
            int occupied = ManagerPreferencesHelper.getInstance().getUsedAlertSlots();
            toolbar.setSubtitle(occupied + "/" + totalSlots);
        }
    }

    /**
     * Removes the wrapper at the adapter position and animates just that row. It then lowers the
     * stored used-slot count by one; the local named totalSlots holds the used count. For example,
     * used 2 becomes 1 and the subtitle reads "1/2".
     */
    private final DeleteFromAdapterListener deleteFromAdapterListener = position -> {
        wrappers.remove(position);
        mAdapter.notifyItemRemoved(position);
        int totalSlots = ManagerPreferencesHelper.getInstance().getUsedAlertSlots();
        ManagerPreferencesHelper.getInstance().setUsedAlertSlots(totalSlots - 1);
        updateSubtitle();
    };
}

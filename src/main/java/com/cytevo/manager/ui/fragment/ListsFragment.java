/*
 * Lists dashboard that shows six tiles in a two-column grid, in order inventory, decks, wishlist,
 * alerts, trade and sell, plus a manual sync button and the last sync date. onStart rebuilds the
 * tiles, and onResume checks login and requests counts and active alerts. The event handlers write
 * results into the tiles by fixed position, counts into positions 0 to 5 and active alerts into
 * position 3, so the handlers depend on the order set in prepareData. setSyncing switches the
 * label, progress bar, button and the sync date stored in preferences between syncing and idle.
 * Connectivity changes from the shared activity view model enable or disable the sync button.
 */
package com.cytevo.manager.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnActiveAlertsEvent;
import com.cytevo.manager.business.event.OnListsCountsEvent;
import com.cytevo.manager.business.event.OnSyncFinishedEvent;
import com.cytevo.manager.business.event.OnSyncInProgressEvent;
import com.cytevo.manager.business.event.OnSyncProgressUpdateEvent;
import com.cytevo.manager.business.model.ActiveAlert;
import com.cytevo.manager.business.model.ListsModel;
import com.cytevo.manager.helper.AppAuthHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.Sync2WayHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.adapter.ListsAdapter;
import com.cytevo.manager.ui.controller.GridSpacingItemDecoration;
import com.cytevo.manager.ui.controller.SpanningGridLayoutManager;
import com.cytevo.manager.ui.fragment.dialog.LoginWarningDialogFragment;
import com.cytevo.manager.ui.fragment.generated.ListsFragmentGenerated;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class ListsFragment extends ListsFragmentGenerated {
    public static final String TAG = "ListsFragment";

    private RecyclerView rvLists;
    private ListsAdapter mAdapter;

    private Toolbar toolbar;
    private TextView ToolbarTitle;
    private MaterialButton btnGetMore;
    private TextView tvSyncLabel;
    private TextView lastsyncdate;
    private RelativeLayout RL_syncdate;
    private ProgressBar progress_slot;

    private MainActivityViewModel viewModel;
    private ActiveAlert activeAlert;
    /**
     * Last list-sync text from preferences; null means no sync is recorded and the date row is
     * hidden.
     */
    private String DatelastSync;


    @SuppressWarnings("unused")
    public static ListsFragment newInstance() {
        return new ListsFragment();
    }


    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        tvSyncLabel = getView().findViewById(R.id.sync_label);
        btnGetMore = getView().findViewById(R.id.btn_get_more);
        lastsyncdate = (TextView) getView().findViewById(R.id.lastsyncDate);
        RL_syncdate = getView().findViewById(R.id.RL_syncdate);
        progress_slot = getView().findViewById(R.id.progress_slot);

        //check network state
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        // The observer is bound to the activity lifecycle, not the view, so onDestroyView must
        // remove it or it would keep touching this fragment's buttons after the view is gone.
        viewModel.getNetworkChanged().observe(requireActivity(), this::setSyncButtonState);

        // The boolean returned by startSync2Way goes straight to setSyncing: true shows the
        // syncing state, false puts the screen in the idle state and records the current time as
        // the sync date.
        btnGetMore.setOnClickListener(view -> setSyncing(Sync2WayHelper.startSync2Way(getAppCompatActivity().getApplicationContext())));

        setupToolbar();
        setupRecyclerView();
        setListLastSyncDate();
        // Applies the current connectivity right away instead of waiting for a network-change
        // emission.
        setSyncButtonState(ConnectionHelper.isNetworkAvalaible(getAppCompatActivity()));
    }

    private void setSyncButtonState(boolean isAvailable) {
        try {
            // Skips the update while detached, because getResources needs an attached fragment.
            if (getContext() != null) {
                if (getActivity() == null)
                    return;

                // Online gives an accent-coloured, enabled button; offline gives a gray, disabled
                // one.
                btnGetMore.setTextColor(ResourcesCompat.getColor(getResources(), isAvailable ? R.color.colorAccent : R.color.gray, null));
                btnGetMore.setEnabled(isAvailable);
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
        }
    }

    private void setListLastSyncDate() {

        DatelastSync = ManagerPreferencesHelper.getInstance().getDateLastSyncList();
        if (DatelastSync != null) {
            RL_syncdate.setVisibility(View.VISIBLE);
            lastsyncdate.setText(DatelastSync);
        } else
            RL_syncdate.setVisibility(View.GONE);

    }

    @Override
    protected Integer getBottomNavigationId() {
        return R.id.navigation_lists_fragment;
    }

    private void setupToolbar() {
        toolbar = getView().findViewById(R.id.toolbar);
        ToolbarTitle = getView().findViewById(R.id.toolbar_title);
        //change the theme font
        Typeface mNewFont = ResourcesCompat.getFont(getAppCompatActivity().getApplicationContext(), R.font.metamorphous_regular);
        ToolbarTitle.setTypeface(mNewFont);
        toolbar.inflateMenu(R.menu.menu_dashboard);
        // Every menu item leads to the dashboard holder on the inventory page; returning false
        // leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            this.navigationHelper.navigateToDashboardHolderFragment(getAppCompatActivity(), Constants.DASHBOARD_INVENTORY, 0);
            return false;
        });
    }

    private void setupRecyclerView() {
        rvLists = getView().findViewById(R.id.rv_lists);
        // The span count of 2 must match the column count given to the spacing decoration below,
        // or the offsets would not line up with the columns.
        SpanningGridLayoutManager ll_LinearLayout = new SpanningGridLayoutManager(getActivity(), 2);
        mAdapter = new ListsAdapter();
        rvLists.setLayoutManager(ll_LinearLayout);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2,
                getAppCompatActivity().getResources().getDimensionPixelSize(R.dimen.grid_item_offset), true);
        rvLists.addItemDecoration(gridSpacingItemDecoration);
        rvLists.setAdapter(mAdapter);
    }

    /**
     * Only a logged-in user triggers the counts request; otherwise a login warning dialog is shown
     * and the tiles keep whatever quantities they already have.
     */
    private void checkLoginStatus() {
        if (AppAuthHelper.getInstance().isLoggedIn()) {
            sendGetListsCountsAction();
        } else {
            LoginWarningDialogFragment dialogFragment = LoginWarningDialogFragment.newInstance(true);
            dialogFragment.show(getAppCompatActivity().getSupportFragmentManager(), "");
        }
    }

    private void getClaims() {
        try {
            AuthStateManager mAuthStateManager = AuthStateManager.getInstance
                    (getAppCompatActivity().getApplicationContext());
            // Token refresh failures are reported as non-fatal and swallowed, so the counts
            // already received are still shown.
            mAuthStateManager.performActionWithFreshTokens(this.getContext(), false, null);

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
    }

    /**
     * The order of the additions is a contract: the counts handler writes by index 0 to 5 and the
     * alerts handler by index 3, so inserting or reordering tiles shifts which tile each count
     * lands on.
     */
    private void prepareData() {
        List<ListsModel> lst = new ArrayList<>();

        ListsModel itemIntArray = new ListsModel();
        itemIntArray.setName(getString(R.string.inventory));
        itemIntArray.setFolderImage(R.drawable.inventory);
        itemIntArray.setIcon(R.drawable.ic_inventory_menu);
        lst.add(itemIntArray);

        itemIntArray = new ListsModel();
        itemIntArray.setName(getString(R.string.decks));
        itemIntArray.setFolderImage(R.drawable.deck);
        itemIntArray.setIcon(R.drawable.ic_decks_menu);
        lst.add(itemIntArray);

        itemIntArray = new ListsModel();
        itemIntArray.setName(getString(R.string.whishlist));
        itemIntArray.setFolderImage(R.drawable.wishlist); // wishlist
        itemIntArray.setIcon(R.drawable.ic_wish_menu);
        lst.add(itemIntArray);

        itemIntArray = new ListsModel();
        itemIntArray.setName(getString(R.string.alert));
        itemIntArray.setFolderImage(R.drawable.alert);//alert
        itemIntArray.setIcon(R.drawable.ic_alert_menu_30dp);
        lst.add(itemIntArray);

        itemIntArray = new ListsModel();
        itemIntArray.setName(getString(R.string.trade));
        itemIntArray.setFolderImage(R.drawable.tradelist);//trade
        itemIntArray.setIcon(R.drawable.ic_trade_new);
        lst.add(itemIntArray);

        itemIntArray = new ListsModel();
        itemIntArray.setName(getString(R.string.sell_list));
        itemIntArray.setFolderImage(R.drawable.selllist); // sell list
        itemIntArray.setIcon(R.drawable.ic_sell_menu);
        lst.add(itemIntArray);

        // Runs on each onStart and replaces the list with fresh items, so quantities stay cleared
        // until the next counts event.
        mAdapter.updateAndNotifyDataSet(lst);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onStart, so the six tiles already exist when the requested counts and
        // alerts come back.
        checkLoginStatus();
        sendGetActiveAlertsAction();
    }

    @Override
    public void HandleOnListsCountsEvent(OnListsCountsEvent event) {
        LogHelper.getInstance().debug(TAG, "OnListsCountsEvent");
        // Tokens are refreshed on every counts event, including the repeated ones sent during a
        // sync.
        getClaims();

        // Makes a growing-dots effect while a sync label is shown: an empty label is left alone,
        // otherwise each event appends one dot. Once the text is longer than 15 characters it
        // resets to the syncing string and hides the date row, so a 15-character label grows to 16
        // and then resets on the next event.
        if (tvSyncLabel.getText().length() != 0) {
            if (tvSyncLabel.getText().length() > 15) {
                tvSyncLabel.setText(R.string.syncing);
                RL_syncdate.setVisibility(View.GONE);
            } else tvSyncLabel.setText(tvSyncLabel.getText() + ".");
        }

        ((ListsModel) mAdapter.getItem(0)).setQuantity(event.getCounts().getFolderCardsCount());
        ((ListsModel) mAdapter.getItem(1)).setQuantity(event.getCounts().getDecksCount());
        ((ListsModel) mAdapter.getItem(2)).setQuantity(event.getCounts().getWishlistCardsCount());
        ((ListsModel) mAdapter.getItem(3)).setQuantity(event.getCounts().getAlertCardsCount());
        ((ListsModel) mAdapter.getItem(4)).setQuantity(event.getCounts().getTradelistCardsCount());
        ((ListsModel) mAdapter.getItem(5)).setQuantity(event.getCounts().getSoldCardsCount());


        // The quantities were changed on the existing items in place, so a full data-set refresh
        // is needed to redraw all six tiles.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void HandleOnSyncFinishedEvent(OnSyncFinishedEvent event) {
        LogHelper.getInstance().debug(TAG, "HandleOnSyncFinishedEvent");

        // Puts the screen back in the idle state, then asks again for counts and alerts so the
        // tiles show the synced data.
        setSyncing(false);
        sendGetListsCountsAction();
        sendGetActiveAlertsAction();
    }

    @Override
    public void HandleOnSyncProgressUpdateEvent(OnSyncProgressUpdateEvent event) {
        LogHelper.getInstance().debug(TAG, "HandleOnSyncProgressUpdateEvent");
        // Each progress update requests counts and alerts, so the tiles change while the sync is
        // still running, and the screen stays in the syncing state.
        sendGetListsCountsAction();
        sendGetActiveAlertsAction();
        setSyncing(true);
    }

    @Override
    public void HandleOnActiveAlertsEvent(OnActiveAlertsEvent event) {
        LogHelper.getInstance().debug(TAG, "OnActiveAlertsEvent");
        activeAlert = event.getActiveAlerts();
        ((ListsModel) mAdapter.getItem(3)).setActiveAlert(activeAlert);
        // Only the alerts tile changed, so only position 3 is redrawn.
        mAdapter.notifyItemChanged(3);
    }

    @Override
    public void HandleOnSyncInProgressEvent(OnSyncInProgressEvent event) {
        setSyncing(event.getIsSync());
        LogHelper.getInstance().debug(TAG, "HandleOnSyncInProgressEvent");
    }
    /**
     * Online, true shows the label and spinner and greys out the button, while false clears them,
     * re-enables the button and stores the current time as the list sync date. Offline, the label
     * and spinner are cleared, the current time is stored whatever value is passed, and the button
     * is disabled.
     */
    private void setSyncing(boolean isSyncing) {
        try {
            if (ConnectionHelper.isNetworkAvalaible(getAppCompatActivity())) {
                if (isSyncing) {
                    RL_syncdate.setVisibility(View.GONE);
                    tvSyncLabel.setText(R.string.syncing);
                    progress_slot.setVisibility(View.VISIBLE);
                    btnGetMore.setEnabled(false);
                    btnGetMore.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray, null));
                } else {
                    tvSyncLabel.setText("");
                    progress_slot.setVisibility(View.INVISIBLE);
                    btnGetMore.setEnabled(true);
                    btnGetMore.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
                    // Saves the time first, then reloads the date row from preferences so the
                    // shown text matches what was stored.
                    Sync2WayHelper.ListlastsyncDate(System.currentTimeMillis());

                    setListLastSyncDate();

                }

            }else
            {
                tvSyncLabel.setText("");
                progress_slot.setVisibility(View.INVISIBLE);
                Sync2WayHelper.ListlastsyncDate(System.currentTimeMillis());
                setListLastSyncDate();
                setSyncButtonState(false);
            }
        } catch (Exception ex) {
            // Any exception from these view or resource calls is reported as non-fatal instead of
            // crashing the screen.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
        }
    }

    /**
     * Error events are received but change nothing on screen.
     */
    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {
    }

    @Override
    public void onStart() {
        super.onStart();
        prepareData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Listeners and the adapter are cleared so the destroyed views stop referring to this
        // fragment, and the activity-scoped observer is removed for the same reason.
        btnGetMore.setOnClickListener(null);
        toolbar.setOnMenuItemClickListener(null);
        rvLists.setAdapter(null);
        if (getActivity() != null)
            viewModel.getNetworkChanged().removeObservers(getActivity());

    }
}

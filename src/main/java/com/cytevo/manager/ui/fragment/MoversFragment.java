/*
 * Shows price movers for the time frame passed as an argument. It sends a fresh request on every
 * resume and fills the list when a matching OnMoversEvent arrives. populate reads the filter
 * settings from preferences and sends one GetMoversAction. HandleOnMoversEvent ignores responses
 * whose action time frame differs from this fragment's. For the Weekly and Monthly frames, a
 * premium button, a blur and an extra overlay view appear unless the movers unlock preference is
 * set.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.GetMoversAction;
import com.cytevo.manager.business.event.OnMoversEvent;
import com.cytevo.manager.business.model.MoverModel;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.MoversAdapter;
import com.cytevo.manager.ui.adapter.wrapper.MoverWrapper;
import com.cytevo.manager.ui.fragment.generated.MoversFragmentGenerated;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MoversFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoversFragment extends MoversFragmentGenerated{

    /*---------- VARIABLES ----------*/
    //region

    public static final String TAG = "MoversFragment";
    /**
     * Bundle key for the time frame string, written by newInstance and read in setup.
     */
    private static final String ARG_CHANGE_TYPE = "changeType";

    private TextView  tvMoversHeader;
    private CardView  cvCollectionHeader;
    protected ProgressBar progressBar;
    protected RecyclerView rvMovers;
    private MoversAdapter mAdapter;
    /**
     * Compared against the literals "Weekly" and "Monthly" and against each action's time frame.
     * It stays null if there are no arguments, and the equals calls would then throw.
     */
    private String   timeFrame;
    private FrameLayout Fl_mainblur;
    private View        viewDisableclick;
    private MaterialButton try_premium;
    private RelativeLayout LL_unlock;
    /**
     * Cached by checkUnlock, which runs only for the Weekly and Monthly frames. Otherwise it keeps
     * its default of false.
     */
    private boolean     unlockMovers;

    //endregion

    /*---------- CONSTRUCTORS ----------*/
    //region

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param changeType The time frame of the movers to show
     * @return A new instance of fragment MoversFragment.
     */
    public static MoversFragment newInstance(String changeType) {
        MoversFragment fragment = new MoversFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args,ARG_CHANGE_TYPE, changeType);
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    /*---------- METHODS ----------*/
    //region

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        // getView() must already be non-null here, since every view is looked up by id through it.
        Fl_mainblur = (FrameLayout) getView().findViewById(R.id.Fl_mainblur);
        viewDisableclick = getView().findViewById(R.id.viewDisableclick);
        try_premium = (MaterialButton) getView().findViewById(R.id.try_premium);

        if (getArguments() != null) {
            timeFrame = BundleHelper.getString(getArguments(), ARG_CHANGE_TYPE);
        }

        progressBar = getView().findViewById(R.id.progressBar);
        tvMoversHeader = getView().findViewById(R.id.tv_movers_section_header);
        cvCollectionHeader = getView().findViewById(R.id.cardview_movers_section_header_collection);

        setupRecyclerView();

    }

    /**
     * Hides the premium button when movers are unlocked. Otherwise it shows the button, labelled
     * by whether the trial was already used, and a click opens the pre-subscription screen.
     */
    private void checkUnlock()
    {
        unlockMovers = ManagerPreferencesHelper.getInstance().getUnlockMovers();
        boolean usedPremiumTrial=ManagerPreferencesHelper.getInstance().getUsedPremiumTrial();
        if(unlockMovers)
            try_premium.setVisibility(View.GONE);
        else {
            try_premium.setVisibility(View.VISIBLE);
            if(usedPremiumTrial)
                try_premium.setText(R.string.get_premium);
                else
                try_premium.setText(R.string.try_premium_free);
            try_premium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.getInstance().navigateToPreSubscriptionFragment((AppCompatActivity) getActivity());
                }
            });
        }
    }

    private void setupRecyclerView() {
        rvMovers = getView().findViewById(R.id.rv_movers);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        //Create the adapter
        mAdapter = new MoversAdapter();

        //apply the adapter to the RecyclerView
        rvMovers.setHasFixedSize(true);
        rvMovers.setLayoutManager(mLayoutManager);
        rvMovers.setAdapter(mAdapter);
    }

    /*---------- EVENT HANDLES ----------*/
    //region

    @Override
    public void HandleOnErrorEvent(@NonNull OnErrorEvent event) {
    }

    @Override
    public void HandleOnMoversEvent(@NonNull OnMoversEvent event) {
        LogHelper.getInstance().debug(TAG, "OnMoversEvent");
        // Only the Weekly and Monthly frames are gated; every other frame hides the premium
        // button.
        if(timeFrame.equals("Weekly") || timeFrame.equals("Monthly")) {
            checkUnlock();
        } else {
            try_premium.setVisibility(View.GONE);
        }

        GetMoversAction  getMoversAction = (GetMoversAction) event.getAction();
        // The collection header is visible only when the "isMyCollection" preference is true; the
        // default is false.
        cvCollectionHeader.setVisibility(PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "isMyCollection", false) ? View.VISIBLE : View.GONE);

        // A response whose action time frame differs from this fragment's leaves the header and
        // the list unchanged.
        if (timeFrame.equals(getMoversAction.getTimeFrame())) {
            int priceType=ManagerPreferencesHelper.getInstance().getMoversFoilPriceIndex();
            // A foil price index of 0 shows just the format. Any other value appends a space and
            // the foil label; for example, format "ALL" with index 1 becomes "ALL" plus " " plus
            // that string.
            tvMoversHeader.setText(
                    priceType == 0 ?
                            getMoversAction.getFormat() :
                            (getMoversAction.getFormat() + " " + getString(R.string.type_foil))
            );

            List<MoverWrapper> mMovers = new ArrayList<>();
            for (MoverModel model: event.getMovers()) {
                mMovers.add(new MoverWrapper(model));
            }

            // Replaces the whole data set, then redraws every row.
            mAdapter.updateDataSet(mMovers);
            mAdapter.notifyDataSetChanged();

            progressBar.setVisibility(View.GONE);
            rvMovers.setVisibility(View.VISIBLE);

            if((timeFrame.equals("Weekly") || timeFrame.equals("Monthly")) && !unlockMovers) {
                // The blur runs on a later main-thread message rather than inline. The activity is
                // rechecked because the fragment may be detached by then, and any blur failure is
                // swallowed.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getAppCompatActivity() != null) {
                            try {
                                Blurry.with(getAppCompatActivity().getApplicationContext()).radius(25).sampling(2).onto(Fl_mainblur);
                            } catch (Exception e) {
                            }
                        }
                    }
                }, 0);

                // Shown right away, independent of whether the posted blur later succeeds.
                viewDisableclick.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.getInstance().debug(TAG, "onResume");

        // Every resume sends a new request, so changed preferences take effect when returning to
        // this screen.
        populate();
    }

    public void populate() {
        // Hides the list until a matching response makes it visible again. If the recycler has not
        // been set up yet, it is created instead.
        if(rvMovers != null)
            rvMovers.setVisibility(View.INVISIBLE);
        else
            setupRecyclerView();

        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        String format = PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "format", "ALL");
        String type = PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "type", "Winners");
        int priceIndex = ManagerPreferencesHelper.getInstance().getMoversPriceIndex();
        int foilPriceIndex = ManagerPreferencesHelper.getInstance().getMoversFoilPriceIndex();
        String order_by = PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "order_by_movers", "changePrice");
        boolean  collection = PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "isMyCollection", false);

        if(collection)
            FirebaseAnalyticsHelper.setUPSetMoversCollectionFilters();
        FirebaseAnalyticsHelper.setUPIsMoversCollectionFilterOn(collection);

        // The stored float is scaled by 100 and truncated. The default 1.0 gives 100, and 0.255
        // gives 25.
        int typeOfChange = (int)(PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "valueChange", 1.0f) * 100);
        float minPriceThreshold = PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "valueChangePercentage", 4.0f);
        boolean showRL = PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "moversReservedList", false);

        // The normal and foil price indices are sent as one summed value; for example, 1 and 2 are
        // sent as 3.
        sendGetMoversAction(format, type, changeType, priceIndex + foilPriceIndex, order_by, collection, typeOfChange, minPriceThreshold, showRL);
    }

    //endregion

    /*---------- INJECTED EVENT HANDLES ----------*/
    //region

    @Override
    protected Integer getBottomNavigationId() {
        return R.id.navigation_movers_fragment;
    }

    //endregion

    /*---------- FRAGMENT LIFECYCLE ----------*/
    //region

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the RecyclerView of the destroyed view hierarchy.
        rvMovers.setAdapter(null);
    }

    //endregion
}

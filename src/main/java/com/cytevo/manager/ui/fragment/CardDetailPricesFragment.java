/*
 * Shows the price rows for one card layout in a vertical list under a swipe-refresh spinner. Each
 * onResume requests prices for layoutId, and only the reply to that stored request is applied. The
 * list's scroll position is saved in onPause and restored after fresh data is set, so returning to
 * the screen keeps the place. The data binding is inflated in onCreateView and every later step
 * reads views through it.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.business.action.GetExpansionsPricesAction;
import com.cytevo.manager.business.event.OnExpansionsPricesEvent;
import com.cytevo.manager.business.model.PriceModel;
import com.cytevo.manager.databinding.FragmentCardDetailPricesBinding;
import com.cytevo.manager.ui.adapter.PricesAndGraphAdapter;
import com.cytevo.manager.ui.fragment.generated.CardDetailPricesFragmentGenerated;

public class CardDetailPricesFragment extends CardDetailPricesFragmentGenerated {
    public static final String TAG = "CardDetailPricesFragment";

    private GetExpansionsPricesAction getExpansionsPricesAction;

    private PricesAndGraphAdapter mAdapter;
    private FragmentCardDetailPricesBinding binding;

    /**
     * Scroll position of the list's layout manager, taken in onPause and reapplied after each
     * matching reply.
     */
    private Parcelable state;

    public static CardDetailPricesFragment newInstance(long argLayoutId) {
        CardDetailPricesFragment fragment = new CardDetailPricesFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "layoutId", argLayoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's view is the binding root; the base class's return value is not used.
        binding = DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(false);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The spinner stays on until the first matching reply turns it off.
        binding.swipeRefreshCardDetailPrices.setRefreshing(true);
        mAdapter = new PricesAndGraphAdapter();
        binding.rvDetailPrices.setLayoutManager(new LinearLayoutManager(getAppCompatActivity(), LinearLayoutManager.VERTICAL, false));
        binding.rvDetailPrices.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new request is sent on every resume, replacing the stored action so older replies no
        // longer match.
        getExpansionsPricesAction = sendGetExpansionsPricesAction(layoutId, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.rvDetailPrices.getLayoutManager() != null)
            state = binding.rvDetailPrices.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void HandleOnExpansionsPricesEvent(OnExpansionsPricesEvent event) {
        if (getExpansionsPricesAction.getActionBaseId().equals(event.getAction().getActionBaseId())) {
            // layoutId is taken from the first price row, so the next onResume asks for that
            // layout; an empty or null list leaves it as it was.
            if (event.getExpansionsPrices() != null && event.getExpansionsPrices().size() > 0)
                layoutId = event.getExpansionsPrices().get(0).getLayoutId();
            mAdapter.updateDataSet(event.getExpansionsPrices());
            binding.swipeRefreshCardDetailPrices.setRefreshing(false);
            // The state is restored after the adapter has its new rows, so the saved position can
            // be reached.
            if (state != null && binding.rvDetailPrices.getLayoutManager() != null)
                binding.rvDetailPrices.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter releases it along with the view; mAdapter is null until setup runs
        // again.
        binding.rvDetailPrices.setAdapter(null);
        mAdapter = null;
    }
}

/*
 * Shows the user's current plan and lets them buy the premium subscription. A tap creates a new
 * BillingClient, connects it, asks for the details of the premium subscription and launches the
 * purchase flow. Each failure along that chain is passed to onPurchasesUpdated with a null
 * purchase list, and the library also calls it as the listener after the flow ends, so the status
 * text, progress and button are all reset in that one method.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.manager.CardsManager;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.util.Collections;
import java.util.List;

/**
 * Shows the current plan and buys the premium subscription through Play Billing. A purchase is
 * reported to the server (CardsManager.sendSubsContent), whose refreshed token carries the new plan.
 */
public class SubscriptionFragment extends FragmentBase implements PurchasesUpdatedListener {

    /** Play product id of the premium subscription. */
    private static final String PREMIUM_SKU = "premium";

    /**
     * A new client is made for each purchase attempt, and onPurchasesUpdated ends its connection.
     */
    private BillingClient billingClient;
    private TextView status;
    private Button subscribe;
    private ProgressBar progress;

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        View view = requireView();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
        TextView plan = view.findViewById(R.id.subscription_plan);
        // The plan name is read from preferences once, when the view is set up, and is not updated
        // while the screen is open.
        plan.setText(ManagerPreferencesHelper.getInstance().getSubscriptionName());
        status = view.findViewById(R.id.subscription_status);
        progress = view.findViewById(R.id.progress_subscription);
        subscribe = view.findViewById(R.id.btn_subscribe);
        subscribe.setOnClickListener(v -> startPurchase());
    }

    private void startPurchase() {
        // The button stays disabled until onPurchasesUpdated runs, so a second flow cannot start
        // while one is in progress.
        subscribe.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        // Play Billing requires pending purchases to be enabled before it will build the client.
        billingClient = BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingResponseCode.OK) {
                    // A null purchase list sends this to the failure branch, which shows the
                    // reason and enables the button again.
                    onPurchasesUpdated(result, null);
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(PREMIUM_SKU)).setType(BillingClient.SkuType.SUBS).build();
                billingClient.querySkuDetailsAsync(params, (skuResult, details) -> {
                    // If the response is OK but no details come back, onPurchasesUpdated gets OK
                    // with a null list and still takes the failure branch, so the failure message
                    // shows. A detached fragment is handled the same way.
                    if (skuResult.getResponseCode() != BillingResponseCode.OK || details == null || details.isEmpty() || getActivity() == null) {
                        onPurchasesUpdated(skuResult, null);
                        return;
                    }
                    // Only one product was requested, so the first entry is the premium
                    // subscription.
                    BillingResult launch = billingClient.launchBillingFlow(getActivity(),
                            BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
                    // When the launch succeeds, the result arrives later through the listener set
                    // on the client, not here.
                    if (launch.getResponseCode() != BillingResponseCode.OK) {
                        onPurchasesUpdated(launch, null);
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Ends the purchase: reports each purchase to the server (off the main thread, as it calls the
     * network) or says why nothing was bought.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                new Thread(() -> CardsManager.getInstance().sendSubsContent(purchase, PREMIUM_SKU)).start();
            }
            status.setText(R.string.subscription_activating);
        } else if (result.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            status.setText(R.string.subscription_purchase_cancelled);
        } else {
            // The library's debug message is put into the failure text, so the user sees the
            // reason Play gave.
            status.setText(status.getContext().getString(R.string.subscription_purchase_failed, result.getDebugMessage()));
        }
        progress.setVisibility(View.GONE);
        subscribe.setEnabled(true);
        // The connection is ended after every outcome, so the next tap starts with a new client.
        billingClient.endConnection();
    }
}

/*
 * Shows the detail of one card layout, whose id is passed in the fragment arguments, as a
 * two-column grid list. onResume requests the layout info. HandleOnCardLayoutInfoEvent accepts
 * only the reply to the last request, picks the variant in the preferred card language (or the
 * first one), then requests the content. HandleOnCardLayoutContentEvent appends one wrapper per
 * content block to the same list. Choosing a language in the sheet saves it and sends the info
 * request again, restarting that chain, and onDestroyView drops the list so a recreated view
 * reloads.
 */
package com.cytevo.manager.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.business.action.GetCardLayoutInfoAction;
import com.cytevo.manager.business.event.OnCardLayoutContentEvent;
import com.cytevo.manager.business.event.OnCardLayoutInfoEvent;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.adapter.CardDetailAdapter;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentDetailWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentHeaderWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentQuoteWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutInfoWrapper;
import com.cytevo.manager.ui.fragment.dialog.DialogUtils;
import com.cytevo.manager.ui.fragment.generated.CardDetailFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.LanguagesSheetDialogFragment;
import com.cytevo.manager.utils.exceptions.NotRealException;

import java.util.ArrayList;
import java.util.List;

public class CardDetailFragment extends CardDetailFragmentGenerated {

    public static final String TAG = "CardDetailFragment";

    private TextView tvLanguage;
    private ImageButton IB_report;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the last info request sent. Replies whose action id differs are ignored, so an older
     * reply that arrives after a language change cannot overwrite the newer one.
     */
    private GetCardLayoutInfoAction getCardLayoutInfoAction;

    private RecyclerView rvCardDetail;
    private CardDetailAdapter mAdapter;

    /**
     * The layout info wrapper comes first, then the content wrappers are appended. It is null
     * before the first info reply and again after onDestroyView.
     */
    private List<Object> wrappers;
    /**
     * Every language variant of the layout from the last non-empty info reply. It is the source
     * for the language list and stays empty until that reply arrives.
     */
    private List<LayoutInfoModel> layoutInfoModels = new ArrayList<>();

    /**
     * The layout id travels in the arguments under the key "layoutId".
     */
    public static CardDetailFragment newInstance(long layoutId) {
        CardDetailFragment fragment = new CardDetailFragment();

        Bundle bundle = new Bundle();
        BundleHelper.put(bundle, "layoutId", layoutId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        setBottomNavigationViewVisibility(false);

        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_card_detail);
        // The refresh spinner stays on until the content reply or an error event turns it off.
        swipeRefreshLayout.setRefreshing(true);

        tvLanguage = getView().findViewById(R.id.tv_language);
        IB_report = getView().findViewById(R.id.IB_report);
        tvLanguage.setOnClickListener(changeCardLanguage);
        // Both views share one listener, which branches on the clicked view's id.
        IB_report.setOnClickListener(changeCardLanguage);

        setupRecyclerView();
    }

    /**
     * *************************************************************************************************
     * BUTTON CLICK LISTENERS
     * *************************************************************************************************
     */

    private final View.OnClickListener changeCardLanguage = view -> {
        switch (view.getId()) {

            case R.id.tv_language:
                LanguagesSheetDialogFragment sheetDialogFragment = LanguagesSheetDialogFragment.newInstance();
                sheetDialogFragment.setLanguageCodes(loadLanguages());
                // After a pick, the language is saved first so the next info reply is matched
                // against it. The returned action is stored again so that reply passes the id
                // check. Header info is re-requested as well.
                sheetDialogFragment.setChangeLanguageListener(languageCode -> {
                    ManagerPreferencesHelper.getInstance().setCardLanguage(languageCode);
                    getCardLayoutInfoAction = sendGetCardLayoutInfoAction(layoutId);
                    sendGetHeaderInfoAction(layoutId);
                });
                sheetDialogFragment.show(getAppCompatActivity().getSupportFragmentManager(), "");
                break;

            case R.id.IB_report:
                launchEmail(layoutId);
                break;
        }
    };

    /**
     * Collects the language code of each loaded variant in reply order, then lets LanguageHelper
     * sort them. The result is empty until the first info reply.
     */
    private List<String> loadLanguages() {
        List<String> languageList = new ArrayList<>();

        for (LayoutInfoModel layoutInfoModel : layoutInfoModels) {
            languageList.add(layoutInfoModel.getLanguageCode());
        }

        return LanguageHelper.getInstance().orderLanguageCodes(getContext(), languageList);
    }

    /**
     * *************************************************************************************************
     * RECYCLER VIEW
     * *************************************************************************************************
     */
    private void setupRecyclerView() {
        rvCardDetail = getView().findViewById(R.id.rv_card_detail);
        rvCardDetail.setHasFixedSize(true);

        mAdapter = new CardDetailAdapter();

        GridLayoutManager mLayoutManager = new GridLayoutManager(getAppCompatActivity(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // grid content items (view type 20) take one column, everything else the full row
                return (mAdapter.getItemViewType(position) == 20) ? 1 : 2;
            }
        });

        rvCardDetail.setLayoutManager(mLayoutManager);
        rvCardDetail.setAdapter(mAdapter);
    }

    /**
     * ***************************************************************************************************
     * SHOW CURRENT LANGUAGE
     * ****************************************************************************************************
     */

    private void showCurrentLanguage() {
        // Falls back to "en" when the saved language is not among the variants. For example, saved
        // "fr" with variants en and de shows English in the selector.
        List<String> languageCodes = loadLanguages();

        String languageCode = ManagerPreferencesHelper.getInstance().getCardLanguage();
        if (!languageCodes.contains(languageCode)) {
            languageCode = "en";
        }
        int languageIcon = LanguageHelper.getInstance().getLanguageIconByCode(getContext(), languageCode);

        Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), languageIcon, null);
        Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_drop_down_white_24dp, null);
        tvLanguage.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, drawable2, null);
        tvLanguage.setText(LanguageHelper.getInstance().getLanguageNameByCode(getContext(), languageCode));
    }

    /**
     * ***************************************************************************************************
     * MAIL TO CUSTOMER CARE
     * ****************************************************************************************************
     */
    private void launchEmail(long layoutId) {
        // Used in the mail subject if the package lookup fails.
        String appVersion = "4.3.0.X";
        try {
            PackageInfo pInfo = getAppCompatActivity().getPackageManager().getPackageInfo(getAppCompatActivity().getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }

        // The subject carries the app version and the layout id, so a report identifies the exact
        // card.
        String subject = "pokemon".toUpperCase() + " Card Manager Android - " + appVersion + " - Reporting Card Issue (Layout Id: " + layoutId + ")";

        String addresses = "mailto:support@cardmanager.example?subject=" + subject;

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(addresses));

        // Without an app that handles mailto links, the exception is only logged as non-fatal and
        // nothing is shown to the user.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when nothing is built yet. Coming back from the mail app with the view intact
        // does not reload, but a recreated view (wrappers nulled in onDestroyView) does.
        if (wrappers == null || wrappers.size() == 0) {
            getCardLayoutInfoAction = sendGetCardLayoutInfoAction(layoutId);
        }
    }

    @Override
    public void HandleOnCardLayoutInfoEvent(OnCardLayoutInfoEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCardLayoutInfoEvent");

        boolean shouldUpdateUI = false;
        // Replies to any other info request are dropped without touching the list or the spinner.
        if (getCardLayoutInfoAction.getActionBaseId().equals(event.getAction().getActionBaseId())) {
            wrappers = new ArrayList<>();
            if (!event.getCardLayoutInfo().isEmpty()) {

                layoutInfoModels = event.getCardLayoutInfo();

                // Each variant whose code equals the saved language adds a wrapper. Usually one
                // matches.
                for (int i = 0; i < layoutInfoModels.size(); i++) {
                    if (layoutInfoModels.get(i).getLanguageCode().equals(ManagerPreferencesHelper.getInstance().getCardLanguage())) {
                        shouldUpdateUI = true;
                        showCurrentLanguage();
                        wrappers.add(new CardDetailLayoutInfoWrapper(event.getCardLayoutInfo().get(i)));
                    }
                }

                // With no match, the first variant in the reply is shown instead.
                if (wrappers.isEmpty()) {
                    shouldUpdateUI = true;
                    showCurrentLanguage();
                    wrappers.add(new CardDetailLayoutInfoWrapper(event.getCardLayoutInfo().get(0)));
                }

                if (shouldUpdateUI) {
                    mAdapter.updateAndNotifyDataSet(wrappers);
                }

                //Send action for layout content after checking for the language stored in preference
                tvLanguage.setVisibility(View.VISIBLE);
                // The content request is sent only after wrappers has been reset and filled. This
                // ensures the content wrappers are appended after the info wrapper.
                sendGetCardLayoutContentAction(layoutId);
            } else {
                // An empty reply counts as card not found. It is logged as a non-fatal error, and
                // a warning dialog is shown whose button and back key both dismiss it and leave
                // the screen. The null checks cover the fragment having lost its activity by then.
                FirebaseCrashlyticsHelper.nonFatalException(new NotRealException("Card not found (" + layoutId + ")"));
                DialogUtils.getInstance(getAppCompatActivity()).showWarning(getString(R.string.card_not_found_warning_message, layoutId), v -> {
                    if (getAppCompatActivity() != null) {
                        getAppCompatActivity().onBackPressed();
                        DialogUtils.getInstance(getAppCompatActivity()).dismissDialog();
                    }
                }, (dialog, keyCode, event1) -> {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (getAppCompatActivity() != null) {
                            DialogUtils.getInstance(getAppCompatActivity()).dismissDialog();
                            getAppCompatActivity().onBackPressed();
                        }
                    }
                    // Returning false leaves the key event unconsumed.
                    return false;
                }, false);
            }
        }
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {
        LogHelper.getInstance().debug(TAG, "OnErrorEvent");
        // Only the spinner is stopped. Because wrappers may still be empty, the next onResume
        // requests the layout info again.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void HandleOnCardLayoutContentEvent(OnCardLayoutContentEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCardLayoutContentEvent");

        for (LayoutContentModel layoutContentModel : event.getCardLayoutContent()) {
            switch (layoutContentModel.getTitleKey()) {
                case "Header":
                    wrappers.add(new CardDetailLayoutContentHeaderWrapper(layoutContentModel));
                    break;
                case "Quote List":
                    wrappers.add(new CardDetailLayoutContentQuoteWrapper(layoutContentModel));
                    break;
                case "Cell List":
                    wrappers.add(new CardDetailLayoutContentGridWrapper(layoutContentModel));
                    break;
                case "Detail List":
                    wrappers.add(new CardDetailLayoutContentDetailWrapper(layoutContentModel));
                    break;
                default:
                    wrappers.add(new CardDetailLayoutContentDetailWrapper(layoutContentModel));
            }
            mAdapter.updateAndNotifyDataSet(wrappers);
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rvCardDetail.setAdapter(null);

        wrappers = null;
        layoutInfoModels = null;
        tvLanguage.setOnClickListener(null);
    }
}

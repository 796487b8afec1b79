/*
 * Shows one card's screen. It resolves the card's layout id, shares it through the activity's view
 * model, and builds a three-page pager switched only by its tabs. While resumed, it is registered
 * on the bus and asks for the header info. The matching OnHeaderInfoEvent sets the toolbar title
 * and loads the card image with its blur-hash placeholder.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetHeaderInfoAction;
import com.cytevo.manager.business.event.OnHeaderInfoEvent;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * A card's screen: its header (name and image, in the card language) over tabs with its detail,
 * its prices and where the user owns it.
 */
public class CardDetailHolderFragment extends FragmentBase {

    private static final String ARG_LAYOUT_ID = "layoutId";
    private static final String ARG_LIST_NAME = "listName";

    /**
     * 0 when no card could be resolved; every tab and the header request receive this value.
     */
    private long layoutId;
    private Toolbar toolbar;
    private ImageView ivCardImage;

    public static CardDetailHolderFragment newInstance(Long layoutId, String listName) {
        CardDetailHolderFragment fragment = new CardDetailHolderFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_LAYOUT_ID, layoutId);
        BundleHelper.put(args, ARG_LIST_NAME, listName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_card_detail_holder;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(false);
        Long argLayoutId = BundleHelper.getNullableLong(getArguments(), ARG_LAYOUT_ID);
        // a deep link names the card by its friendly id instead (MainActivity passes it as the list name)
        String friendlyId = BundleHelper.getString(getArguments(), ARG_LIST_NAME);
        // The repository is consulted only when no layout id was passed and a friendly id exists;
        // a null from either path becomes 0 below.
        Long found = argLayoutId == null && friendlyId != null ? CardRepository.getInstance(requireContext()).getlayoutIdFromCardFriendlyId(friendlyId) : argLayoutId;
        layoutId = found == null ? 0 : found;
        // Activity-scoped view model, so other fragments of the same activity read the same card
        // id.
        new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class).setCardId(layoutId);

        toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        ivCardImage = getView().findViewById(R.id.iv_card_image);
        // Tapping the image opens the image screen in Add mode for this card.
        ivCardImage.setOnClickListener(v -> navigationHelper.navigateToCardImageFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Add, layoutId));
        ViewPager2 pager = getView().findViewById(R.id.pager);
        // the prices tab's rows swipe sideways to their charts: the tabs switch the pages
        pager.setUserInputEnabled(false);
        // Passing this fragment makes the tab fragments children of it, tied to its lifecycle.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0, and any position not listed, gives the detail tab.
                switch (position) {
                    case 1:
                        return CardDetailPricesFragment.newInstance(layoutId);
                    case 2:
                        return CardDetailInventoryFragment.newInstance(layoutId);
                    default:
                        return CardDetailFragment.newInstance(layoutId);
                }
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Title order must match the positions in createFragment: Detail 0, Prices 1, My cards 2.
        attachViewPager2((TabLayout) getView().findViewById(R.id.tabs), pager, Arrays.asList("Detail", "Prices", "My cards"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps an already registered fragment from registering a second time.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
        // Posted on every resume, so the header is refreshed when the user comes back; the reply
        // arrives in onEventMainThread.
        busHelper.post(new GetHeaderInfoAction(layoutId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused, so headers that arrive then are not applied.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    /** The header, asked for here and again by the detail tab when the card language changes. */
    public void onEventMainThread(OnHeaderInfoEvent event) {
        // Skips headers for other cards and any header that arrives after the view is gone.
        if (event.getHeader().getLayoutId() == layoutId && getView() != null) {
            toolbar.setTitle(event.getHeader().getTopLeft());
            ImageUtils.loadImageAsync(this, ivCardImage, UrlUtilsKt.getNormalImageUrl(layoutId), event.getHeader().getBlurHashFullCard(), null);
        }
    }
}

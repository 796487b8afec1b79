/*
 * Shows, for one card, either the inventory folders or the wishlist entries that hold it, in a
 * three-column grid under a two-tab switcher. Every load goes through
 * sendGetCardsInDetailListsAction, and the returned action is kept so that
 * HandleOnCardsInDetailListsEvent lays out only the reply to the latest request. The folderType
 * field is shared state: it picks which list is requested and is read again when the reply arrives
 * to choose the layout. Inventory replies get a sectioned adapter with a header per run of folder
 * names, and wishlist replies use the plain adapter. Views are looked up in setup, so the click
 * and event handlers rely on it having run.
 */
package com.cytevo.manager.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.GetCardsInDetailListsAction;
import com.cytevo.manager.business.event.OnCardsInDetailListsEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnMoveFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderCardResponseEvent;
import com.cytevo.manager.business.model.DetailListCardLayoutModel;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.adapter.CardDetailInventoryAdapter;
import com.cytevo.manager.ui.adapter.wrapper.DetailInventoryListWrapper;
import com.cytevo.manager.ui.controller.SectionedGridRecyclerViewAdapter;
import com.cytevo.manager.ui.fragment.generated.CardDetailInventoryFragmentGenerated;

import java.util.ArrayList;
import java.util.List;

public class CardDetailInventoryFragment extends CardDetailInventoryFragmentGenerated {
    public static final String TAG = "CardDetailInventoryFragment";

    /**
     * Used as the folder type sent with a request and compared against folderType, with equals in
     * onResume and equalsIgnoreCase when a reply is laid out.
     */
    public static final String FOLDER_TYPE_WISHLIST = "Wishlist";
    public static final String FOLDER_TYPE_INVENTORY = "Inventory";

    private MainActivityViewModel viewModel;

    /**
     * Holds the most recent request; a reply whose action base id differs is dropped, so after a
     * quick tab switch only the newer list is shown.
     */
    private GetCardsInDetailListsAction getCardsInDetailListsAction;

    private ProgressBar progressBar;
    private ImageView ivOval;
    private TextView tvWishList, tvInventory, emptyTextView;
    private RecyclerView rvDetailInventory;
    private LinearLayout goToWishList;

    /**
     * The selected tab, read when a reply arrives rather than when it was sent, so the layout
     * always matches the tab current at that moment.
     */
    private String folderType = FOLDER_TYPE_INVENTORY;

    private CardDetailInventoryAdapter mAdapter;

    public static CardDetailInventoryFragment newInstance(long argCardId) {
        CardDetailInventoryFragment fragment = new CardDetailInventoryFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "cardId", argCardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(false);
        // Each new view starts on the inventory tab, whatever tab the previous view had.
        folderType = FOLDER_TYPE_INVENTORY;
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        // The observer is bound to the fragment view's lifecycle. It reloads the list of the
        // selected tab.
        viewModel.getCardIdLive().observe(getViewLifecycleOwner(), cardId -> {
            if (cardId != null) {
                // progressBar is only assigned further down, after this observer is registered, so
                // an early call may find it null.
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                getCardsInDetailListsAction = sendGetCardsInDetailListsAction(cardId, folderType);
            }
        });
        progressBar = getView().findViewById(R.id.progress_card_detail_inventory);
        emptyTextView = getView().findViewById(R.id.empty_card_detail_inventory);

        goToWishList = getView().findViewById(R.id.go_to_wishlist);
        goToWishList.setOnClickListener(v -> navigationHelper.navigateToWishListFragment(getAppCompatActivity()));

        ivOval = getView().findViewById(R.id.iv_oval);
        tvWishList = getView().findViewById(R.id.tv_wishlist);
        // Both tabs share one listener; animateOval tells them apart by view id.
        tvWishList.setOnClickListener(topClickListener);
        tvInventory = getView().findViewById(R.id.tv_inventory);
        tvInventory.setOnClickListener(topClickListener);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        rvDetailInventory = getView().findViewById(R.id.rv_detail_inventory);
        // The adapter's callback reloads the current tab using the cardId field from the base
        // class and shows the progress bar.
        mAdapter = new CardDetailInventoryAdapter(() -> {
            progressBar.setVisibility(View.VISIBLE);
            getCardsInDetailListsAction = sendGetCardsInDetailListsAction(cardId, folderType);
        });
        rvDetailInventory.setHasFixedSize(true);
        mAdapter.setHasStableIds(true);
        // Three items per grid row; the sectioned adapter set later wraps this same layout.
        rvDetailInventory.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    private final View.OnClickListener topClickListener = this::animateOval;

    /**
     * Any view whose id is not tv_inventory is treated as the wishlist tab. Each branch sets
     * folderType before sending the request, swaps the label colours and shows or hides the
     * wishlist link, and then the oval slides to the tapped label and resizes to fit it.
     */
    private void animateOval(View view) {
        TextView prevTextView;
        TextView nextTextView;
        if (view.getId() == R.id.tv_inventory) {
            goToWishList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            folderType = FOLDER_TYPE_INVENTORY;
            getCardsInDetailListsAction = sendGetCardsInDetailListsAction(cardId, folderType);
            prevTextView = tvWishList;
            nextTextView = tvInventory;
            nextTextView.setTextColor(getResources().getColor(R.color.material_white));
            tvWishList.setTextColor(getResources().getColor(R.color.material_grey_0400));
        } else {
            goToWishList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            folderType = FOLDER_TYPE_WISHLIST;
            getCardsInDetailListsAction = sendGetCardsInDetailListsAction(cardId, folderType);
            prevTextView = tvInventory;
            nextTextView = tvWishList;
            nextTextView.setTextColor(getResources().getColor(R.color.material_white));
            tvInventory.setTextColor(getResources().getColor(R.color.material_grey_0400));
        }
        // The oval moves horizontally to the left edge of the tapped label.
        ivOval.animate().x(view.getLeft()).setInterpolator(new AccelerateDecelerateInterpolator());

        // The width goes from the old tab's measured width to the new one's, e.g. 120 px to 90 px,
        // starting after 100 ms and lasting 200 ms, with each frame writing the width back into
        // the oval's layout params.
        ValueAnimator anim = ValueAnimator.ofInt(prevTextView.getMeasuredWidth(), nextTextView.getMeasuredWidth());
        anim.addUpdateListener(animation -> {
            int animValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = ivOval.getLayoutParams();
            layoutParams.width = animValue;
            ivOval.setLayoutParams(layoutParams);
        });
        anim.setStartDelay(100);
        anim.setDuration(200);
        anim.start();
    }

    @Override
    public void HandleOnCardsInDetailListsEvent(OnCardsInDetailListsEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCardsInDetailListsEvent");
        // Only the reply to the last stored request is applied; others are ignored.
        if (getCardsInDetailListsAction.getActionBaseId().equals(event.getAction().getActionBaseId())) {
            List<SectionedGridRecyclerViewAdapter.Section> sections = new ArrayList<>();
            List<DetailInventoryListWrapper> detailInventoryListWrappers = new ArrayList<>();
            for (int i = 0; i < event.getCardsInLists().size(); i++) {
                DetailListCardLayoutModel layoutModel = event.getCardsInLists().get(i);
                detailInventoryListWrappers.add(new DetailInventoryListWrapper(layoutModel));
                // Headers are built only for the inventory tab. Item 0 always opens a section at
                // position 0, and a later item opens one when its folder name differs, ignoring
                // case, from the item before it. For names A, a, B, A this gives sections at 0, 2
                // and 3, so a folder whose items are not adjacent gets two headers.
                if (folderType.equalsIgnoreCase(FOLDER_TYPE_INVENTORY)) {
                    if (i == 0) {
                        // The header click opens the folder of the item that started the section,
                        // since layoutModel is captured per iteration.
                        sections.add(new SectionedGridRecyclerViewAdapter.Section(0,
                                event.getCardsInLists().get(i).getFolderName(),
                                () -> navigationHelper.navigateToFolderListFragment(getAppCompatActivity(), layoutModel.getFolderLayoutModel())));
                    } else if (!event.getCardsInLists().get(i).getFolderName().equalsIgnoreCase(event.getCardsInLists().get(i - 1).getFolderName()))
                        sections.add(new SectionedGridRecyclerViewAdapter.Section(i, event.getCardsInLists().get(i).getFolderName(),
                                () -> navigationHelper.navigateToFolderListFragment(getAppCompatActivity(), layoutModel.getFolderLayoutModel())));
                }
            }

            // The empty label shows when the reply held no items.
            if (!detailInventoryListWrappers.isEmpty())
                emptyTextView.setVisibility(View.GONE);
            else
                emptyTextView.setVisibility(View.VISIBLE);

            // The data is set on mAdapter first, because the sectioned adapter built below wraps
            // it.
            mAdapter.updateAndNotifyDataSet(detailInventoryListWrappers);
            if (folderType.equalsIgnoreCase(FOLDER_TYPE_INVENTORY)) {
                // The array is sized to the list so toArray fills it instead of allocating a new
                // one.
                SectionedGridRecyclerViewAdapter.Section[] dummy = new SectionedGridRecyclerViewAdapter.Section[sections.size()];
                // A new sectioned adapter is created for every inventory reply and replaces
                // whatever adapter was set before.
                SectionedGridRecyclerViewAdapter sectionedGridRecyclerViewAdapter = new
                        SectionedGridRecyclerViewAdapter(getActivity(), rvDetailInventory, mAdapter);
                sectionedGridRecyclerViewAdapter.setSections(sections.toArray(dummy));
                rvDetailInventory.setAdapter(sectionedGridRecyclerViewAdapter);
            } else {
                rvDetailInventory.setAdapter(mAdapter);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void HandleOnNewFolderCardResponseEvent(OnNewFolderCardResponseEvent event) {
        // The reload uses the view model's card id and the selected list. It leaves
        // folderType and the progress bar untouched.
        if (viewModel != null)
            getCardsInDetailListsAction = sendGetCardsInDetailListsAction(viewModel.getCardId(), folderType);
    }

    @Override
    public void HandleOnMoveFolderCardResponseEvent(OnMoveFolderCardResponseEvent event) {
        // Moving or deleting a folder card reloads the current tab with the cardId field and shows
        // the progress bar, unlike the new-folder handler above.
        progressBar.setVisibility(View.VISIBLE);
        getCardsInDetailListsAction = sendGetCardsInDetailListsAction(cardId, folderType);
    }

    @Override
    public void HandleOnDeleteFolderCardResponseEvent(OnDeleteFolderCardResponseEvent event) {
        progressBar.setVisibility(View.VISIBLE);
        getCardsInDetailListsAction = sendGetCardsInDetailListsAction(cardId, folderType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // animateOval(tvInventory) switches back to the inventory tab and sends its own request,
        // so the early return avoids a second request. Otherwise the inventory list is reloaded
        // directly.
        if (FOLDER_TYPE_WISHLIST.equals(folderType)) {
            animateOval(tvInventory);
            return;
        }
        folderType = FOLDER_TYPE_INVENTORY;
        getCardsInDetailListsAction = sendGetCardsInDetailListsAction(cardId, FOLDER_TYPE_INVENTORY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and tab listeners are released with the view; mAdapter stays null until
        // setup builds a new one.
        rvDetailInventory.setAdapter(null);
        mAdapter = null;
        tvWishList.setOnClickListener(null);
        tvInventory.setOnClickListener(null);
    }
}

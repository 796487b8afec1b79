/*
 * Presents a bottom sheet for choosing how a card list is sorted and grouped, the sort direction,
 * and which price field is displayed. The constructor snapshots direction and price index from
 * ManagerPreferencesHelper. onViewCreated fills the statistics, group and sort lists, where the
 * price fields may load in the background, and wires the direction cards and the apply action.
 * Every tap updates a local selection and calls updateUI, which refreshes the subtitle and enables
 * apply only when something differs. Apply writes direction and price index to preferences and
 * passes sort and group to OnSortGroupApply.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.R;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.model.PriceFieldModel;
import com.cytevo.manager.business.model.SortGroupModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.databinding.BottomSheetOrderSortBinding;
import com.cytevo.manager.helper.AsyncTaskRunner;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.adapter.SortGroupListAdapter;
import com.cytevo.manager.ui.adapter.wrapper.SortGroupListWrapper;
import com.cytevo.manager.ui.fragment.FolderListFragment;
import com.cytevo.manager.ui.fragment.TextSearchBaseFragment;
import com.cytevo.manager.ui.fragment.TradeListFragment;
import com.cytevo.manager.ui.fragment.WishListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class SortGroupDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = "SortGroupDialogFragment";

    private BottomSheetOrderSortBinding binding;
    private ColorStateList defaultColor;

    /**
     * Row models for each list; the click lambdas walk these same lists to move the selection
     * flag.
     */
    private final List<SortGroupListWrapper> groupModelList = new ArrayList<>();
    private final List<SortGroupListWrapper> sortModelList = new ArrayList<>();
    private final List<SortGroupListWrapper> priceFieldsModelList = new ArrayList<>();
    private SortGroupListAdapter groupAdapter;
    private SortGroupListAdapter sortAdapter;
    private SortGroupListAdapter statisticsAdapter;

    /**
     * These stay null until the user taps a row in that list, so the subtitle falls back to the
     * defaults and onApply may receive null.
     */
    private SortGroupModel sortSelected;
    private SortGroupModel groupSelected;

    private final List<PriceFieldModel> allPriceFields;

    /**
     * Working copies of direction and price index, written back to preferences only when apply is
     * tapped.
     */
    private boolean isAsc;
    private final boolean showPriceRelatedSort;
    private int priceIndex;
    private final SortEnum defaultSort;
    private final GroupEnum defaultGroup;

    private final OnSortGroupApply onSortGroupApply;
    private TextView applyTextView;
    private final Fragment fragment;

    /**
     * Needed for system recreation of the fragment; defaults, price fields, callback and host are
     * all null in this case.
     */
    public SortGroupDialogFragment() {
        this(true, null, null, null, null, null);
    }

    private SortGroupDialogFragment(boolean showPriceRelatedSort, List<PriceFieldModel> allPriceFields, SortEnum defaultSort, GroupEnum defaultGroup, OnSortGroupApply onSortGroupApply, Fragment fragment) {
        this.showPriceRelatedSort = showPriceRelatedSort;
        this.allPriceFields = allPriceFields;
        this.onSortGroupApply = onSortGroupApply;
        // The direction is stored as " ASC" or " DESC" with a leading space, so isAsc depends on
        // exact equality with " ASC".
        this.isAsc = ManagerPreferencesHelper.getInstance().getOrderType().equals(" ASC");
        this.priceIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
        this.defaultSort = defaultSort;
        this.defaultGroup = defaultGroup;
        this.fragment = fragment;
    }

    /**
     * Passing price fields the caller already has skips the background query.
     */
    public static SortGroupDialogFragment newInstance(List<PriceFieldModel> allPriceFields, SortEnum defaultSort, GroupEnum defaultGroup, OnSortGroupApply onSortGroupApply, Fragment fragment) {
        return new SortGroupDialogFragment(true, allPriceFields, defaultSort, defaultGroup, onSortGroupApply, fragment);
    }

    public static SortGroupDialogFragment newInstance(SortEnum defaultSort, GroupEnum defaultGroup, OnSortGroupApply onSortGroupApply, Fragment fragment) {
        return new SortGroupDialogFragment(true, null, defaultSort, defaultGroup, onSortGroupApply, fragment);
    }

    /**
     * With showPriceRelatedSort false, the statistics section is hidden.
     */
    public static SortGroupDialogFragment newInstance(boolean showPriceRelatedSort, SortEnum defaultSort, GroupEnum defaultGroup, OnSortGroupApply onSortGroupApply, Fragment fragment) {
        return new SortGroupDialogFragment(showPriceRelatedSort, null, defaultSort, defaultGroup, onSortGroupApply, fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the sheet has no defaults and no callback, so it closes.
        if (onSortGroupApply == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetOrderSortBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before the apply menu is inflated and before applyTextView is looked up, so
        // here it only sets the subtitle. isThereAnyDifference(false) at the end sets the initial
        // disabled state.
        updateUI();
        if (showPriceRelatedSort) {
            if (allPriceFields == null) {
                AsyncTaskRunner asyncTaskRunner = AsyncTaskRunner.newInstance();
                // The result arrives later through populateStatistics, which checks that the
                // fragment still has an activity before building rows.
                asyncTaskRunner.executeAsync(new GetAllPriceFieldsAsync(getContext()), this::populateStatistics);
            } else {
                populateStatistics(allPriceFields);
            }
        } else {
            populateStatistics(null);
        }
        populateGroup();
        populateSort();
        // The ascending card's untouched tint is captured before either card is highlighted, and
        // it resets whichever card gets deselected.
        defaultColor = binding.ascendingCardView.getBackgroundTintList();
        if (ManagerPreferencesHelper.getInstance().getOrderType().equals(" ASC")) {
            binding.ascendingCardView.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null)));
            binding.ascendingImageView.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.material_black, null));

        } else {
            binding.descendingCardView.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null)));
            binding.descendingImageView.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.material_black, null));

        }
        binding.ascendingCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights ascending, restores descending to the saved tint with a white icon,
                // then recomputes whether apply is enabled.
                binding.ascendingCardView.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null)));
                binding.ascendingImageView.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.material_black, null));
                binding.descendingCardView.setBackgroundTintList(defaultColor);
                binding.descendingImageView.setColorFilter(Color.WHITE);
                isAsc = true;
                updateUI();
            }
        });

        binding.descendingCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the ascending handler, with the two cards swapped and isAsc set to
                // false.
                binding.ascendingCardView.setBackgroundTintList(defaultColor);
                binding.ascendingImageView.setColorFilter(Color.WHITE);
                binding.descendingCardView.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null)));
                binding.descendingImageView.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.material_black, null));
                isAsc = false;
                updateUI();
            }
        });

        binding.toolbar.inflateMenu(R.menu.menu_sort_group);
        binding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.sort_group_apply) {
                // Preferences are written before onApply is called, so during that call they
                // already hold the new direction and price index.
                ManagerPreferencesHelper.getInstance().setPriceIndex(priceIndex);
                ManagerPreferencesHelper.getInstance().setOrderType(isAsc ? " ASC" : " DESC");

                // sortSelected or groupSelected is null if the user tapped no row in that list.
                onSortGroupApply.onApply(sortSelected, groupSelected);
                dismiss();
                return true;
            }
            return false;
        });

        // The apply item is looked up as a view so its text colour and size can be styled. If it
        // is not found, only the menu item's enabled state changes.
        applyTextView = binding.getRoot().findViewById(R.id.sort_group_apply);
        if (applyTextView != null) {
            // Same fixed colour that isThereAnyDifference uses for the unchanged state.
            applyTextView.setTextColor(Color.parseColor("#646566"));
            applyTextView.setTextSize(16);
        }

        isThereAnyDifference(false);
    }

    /**
     * Example: the stored direction is " ASC", the callback reports no sort or group change, and
     * the user taps descending. isAsc becomes false, " DESC" differs from " ASC", so apply is
     * enabled. Tapping ascending again disables it.
     */
    private void updateUI() {
        // Falls back to the default names, so defaultGroup and defaultSort must be non-null until
        // the user has picked both.
        binding.toolbarSubtitle.setText(getString(R.string.sortby_groupby, groupSelected != null ? groupSelected.getName() : defaultGroup.getNameString(getContext()),
                sortSelected != null ? sortSelected.getName() : defaultSort.getNameString(getContext())));

        boolean isDifferent = onSortGroupApply.isThereAnyDifferences(sortSelected, groupSelected)
                || priceIndex != ManagerPreferencesHelper.getInstance().getDisplayPriceIndex()
                || !(ManagerPreferencesHelper.getInstance().getOrderType().equals(isAsc ? " ASC" : " DESC"));
        isThereAnyDifference(isDifferent);
    }

    /**
     * Accents or greys the apply text and enables or disables the apply menu item. It returns
     * quietly when the menu or the item is missing.
     */
    private void isThereAnyDifference(boolean isDifferent) {

        if (applyTextView != null)
            applyTextView.setTextColor(isDifferent ? getResources().getColor(R.color.colorAccent) : Color.parseColor("#646566"));

        Menu menu = binding.toolbar.getMenu();
        if (menu == null)
            return;
        MenuItem menuItem = menu.findItem(R.id.sort_group_apply);
        if (menuItem == null)
            return;
        menuItem.setEnabled(isDifferent);

    }

    private void populateSort() {
        sortAdapter = new SortGroupListAdapter();

        binding.sortByRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        binding.sortByRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        binding.sortByRecyclerView.setAdapter(sortAdapter);
        // Sort options are filtered by the host fragment's type, and the first matching instanceof
        // branch wins. Wish list and text search hosts hide five sorts, trade and folder hosts
        // hide only DATE_SOLD, and any other host sees them all.
        List<SortEnum> sortsToRemove = new ArrayList<>();
        if (fragment instanceof WishListFragment) {
            sortsToRemove.add(SortEnum.PROFIT_PERCENTAGE);
            sortsToRemove.add(SortEnum.PRICE_PAID);
            sortsToRemove.add(SortEnum.PROFIT_AMOUNT);
            sortsToRemove.add(SortEnum.DATE_SOLD);
            sortsToRemove.add(SortEnum.DATE_BOUGHT);
        } else if (fragment instanceof TradeListFragment) {
            sortsToRemove.add(SortEnum.DATE_SOLD);
        } else if (fragment instanceof FolderListFragment) {
            sortsToRemove.add(SortEnum.DATE_SOLD);

        } else if (fragment instanceof TextSearchBaseFragment) {
            sortsToRemove.add(SortEnum.PROFIT_PERCENTAGE);
            sortsToRemove.add(SortEnum.PRICE_PAID);
            sortsToRemove.add(SortEnum.PROFIT_AMOUNT);
            sortsToRemove.add(SortEnum.DATE_SOLD);
            sortsToRemove.add(SortEnum.DATE_BOUGHT);
        }

        // The remaining options keep the order from getValuesOrdered, and the row equal to
        // defaultSort starts selected.
        for (SortEnum sortEnum : SortEnum.Companion.getValuesOrdered(getContext())) {
            boolean addItem = true;

            if (!sortsToRemove.isEmpty()) {
                if (sortsToRemove.contains(sortEnum)) {
                    addItem = false;
                }
            }

            if (addItem) {
                sortModelList.add(new SortGroupListWrapper(sortEnum.getId(), sortEnum.getNameString(requireContext()),
                        sortEnum.getDbName(),
                        defaultSort == sortEnum, id -> {
                    for (SortGroupListWrapper sortGroup : sortModelList) {
                        sortGroup.obj.setDefaultSelected(sortGroup.obj.getId() == id);
                        if (sortGroup.obj.getDefaultSelected()) {
                            sortSelected = sortGroup.obj;

                        }
                    }
                    updateUI();
                    sortAdapter.updateAndNotifyDataSet(sortModelList);
                }));
            }
        }
        sortAdapter.updateAndNotifyDataSet(sortModelList);
    }

    private void populateGroup() {
        groupAdapter = new SortGroupListAdapter();

        binding.groupByRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        binding.groupByRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        binding.groupByRecyclerView.setAdapter(groupAdapter);
        // Every group option is listed; no filtering by host applies here.
        for (GroupEnum groupEnum : GroupEnum.Companion.getValuesOrdered(getContext())) {

            groupModelList.add(new SortGroupListWrapper(groupEnum.getId(), groupEnum.getNameString(requireContext()), defaultGroup == groupEnum, (id) -> {
                for (SortGroupListWrapper groupListWrapper : groupModelList) {
                    groupListWrapper.obj.setDefaultSelected(groupListWrapper.obj.getId() == id);
                    if (groupListWrapper.obj.getDefaultSelected()) {
                        groupSelected = groupListWrapper.obj;
                    }
                }
                updateUI();
                groupAdapter.updateAndNotifyDataSet(groupModelList);
            }));

        }
        groupAdapter.updateAndNotifyDataSet(groupModelList);
    }

    private void populateStatistics(List<PriceFieldModel> priceFields) {
        // A null list hides the statistics section entirely.
        binding.statisticsLayout.setVisibility(priceFields != null ? View.VISIBLE : View.GONE);
        // Also stops when the fragment has lost its activity, which can happen if the background
        // load finishes after the sheet has closed.
        if (priceFields == null || getActivity() == null)
            return;
        statisticsAdapter = new SortGroupListAdapter();

        binding.statisticsRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        binding.statisticsRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        binding.statisticsRecyclerView.setAdapter(statisticsAdapter);

        for (PriceFieldModel priceField : priceFields) {
            // Only price fields with an index below 3 are offered.
            if (priceField.getPriceIndex() < 3) {
                // Labels are upper-cased with Locale.ROOT so the result does not depend on the
                // device language. The row matching the stored display price index starts
                // selected.
                priceFieldsModelList.add(new SortGroupListWrapper(priceField.getPriceIndex(), priceField.getLabelKey().toUpperCase(Locale.ROOT),
                        priceField.getPriceIndex() == ManagerPreferencesHelper.getInstance().getDisplayPriceIndex(), (id) -> {
                    for (SortGroupListWrapper priceIndexModel : priceFieldsModelList) {
                        priceIndexModel.obj.setDefaultSelected(priceIndexModel.obj.getId() == id);
                        if (priceIndexModel.obj.getDefaultSelected()) {
                            // The row id is the price index itself, so the tapped id becomes the
                            // working priceIndex.
                            priceIndex = id;
                        }
                    }
                    updateUI();
                    statisticsAdapter.updateAndNotifyDataSet(priceFieldsModelList);
                }));
            }
        }

        statisticsAdapter.updateAndNotifyDataSet(priceFieldsModelList);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * As a static nested class it holds no reference to the fragment, only to the context it is
     * given. Its result goes to populateStatistics through AsyncTaskRunner.
     */
    private static class GetAllPriceFieldsAsync implements Callable<List<PriceFieldModel>> {

        private final Context context;

        public GetAllPriceFieldsAsync(Context context) {
            this.context = context;
        }

        @Override
        public List<PriceFieldModel> call() {
            return CardRepository.getInstance(context).getPriceFieldsToDisplay();
        }
    }

    /**
     * Receives the id of the tapped sort, group or price row.
     */
    public interface OnSortGroupClick {

        void onClick(int sortOrGroupId);

    }

    /**
     * isThereAnyDifferences is asked on every update whether the given sort and group, either of
     * which may be null, count as a change. onApply receives them when the user applies.
     */
    public interface OnSortGroupApply {

        boolean isThereAnyDifferences(SortGroupModel sort, SortGroupModel group);

        void onApply(SortGroupModel sort, SortGroupModel group);

    }

}

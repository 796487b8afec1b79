package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.NavigationHelper;

/**
 * The folders, shown to pick the folder a sold card comes from; opening one lists its cards.
 */
public class SoldListFolderListFragment extends InventoryFragment {

    public static final String TAG = "SoldListFolderListFragment";

    public SoldListFolderListFragment() {
        isSwipable = false;
    }

    public static SoldListFolderListFragment newInstance() {
        return new SoldListFolderListFragment();
    }

    @Override
    protected void setupClickListener() {
        navigateToFolderListener = folderModel ->
                NavigationHelper.getInstance().navigateToSoldListFolderCardListFragment(getAppCompatActivity(), folderModel);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_inventory_add_to_deck;
    }
}

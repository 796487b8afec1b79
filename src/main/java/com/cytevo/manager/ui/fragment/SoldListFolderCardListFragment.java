/*
 * Lists the cards of one folder handed in as a FolderLayoutModel and lets the user pick the card
 * that was sold. The base FolderListFragment does the listing, and this subclass changes only its
 * hooks: no speed dial, no swiping, its own layout, and a listener whose only live callback sends
 * the tapped card to the sell form.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.listener.InventoryListener;

/**
 * The cards of one folder, shown to pick the card that was sold; tapping one opens the sell form
 * for that folder card.
 */
public class SoldListFolderCardListFragment extends FolderListFragment {

    public static final String TAG = "SoldListFolderCardListFragment";

    public SoldListFolderCardListFragment() {
        // Set in the constructor, so the flag is already off before the base class builds its
        // rows.
        isSwipable = false;
    }

    public static SoldListFolderCardListFragment newInstance(FolderLayoutModel folderLayout) {
        SoldListFolderCardListFragment fragment = new SoldListFolderCardListFragment();
        Bundle args = new Bundle();
        // The folder goes into the arguments under the key "folder", so it is still there when the
        // system recreates the fragment.
        BundleHelper.put(args, "folder", folderLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupSpeedDial() {
    }

    @Override
    protected void setupInventoryListener() {
        inventoryListener = new InventoryListener() {
            @Override
            public void setAdapterPosition(int position) {
            }

            @Override
            public void clickCard(FolderCardLayoutModel model) {
                // The layout id together with the folder card's friendly id tells the sell form
                // which owned copy was sold. The other callbacks are left as no-ops, so a long
                // click or an expand does nothing here.
                navigationHelper.navigateToAddSoldCardFromFolderFragment(getAppCompatActivity(), model.getLayoutId(), model.getFolderCardFriendlyId());
            }

            @Override
            public void expandCard(String folderFriendlyId, long folderCardLayoutId) {
            }

            @Override
            public void onLongClick(int position, FolderCardLayoutModel model) {
            }
        };
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_folder_list_move_to_trade;
    }
}

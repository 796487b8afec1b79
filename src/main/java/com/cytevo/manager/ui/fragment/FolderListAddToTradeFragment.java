/*
 * A folder card list for setting how many copies of a card are up for trade. Swiping and the speed
 * dial are turned off. The adapter reports the position it is working on through
 * setAdapterPosition. Tapping a card opens a bottom sheet with the card's quantity, current trade
 * quantity and id. The sheet's callback writes the new trade quantity into the adapter item at the
 * last reported position and then refreshes the whole list.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.listener.InventoryListener;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListWrapper;
import com.cytevo.manager.ui.fragment.sheetdialog.AddToTradeListSheetDialogFragment;

public class FolderListAddToTradeFragment extends FolderListFragment {

    public static final String TAG = "FolderListAddToDeckFragment";

    /**
     * The last position reported by the adapter. The sheet callback edits this position, so the
     * adapter has to report the tapped card's position before the callback runs.
     */
    private int adapterPosition;

    public static FolderListAddToTradeFragment newInstance(FolderLayoutModel folderLayout) {

        FolderListAddToTradeFragment fragment = new FolderListAddToTradeFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "folder", folderLayout);

        fragment.setArguments(args);
        return fragment;
    }

    public FolderListAddToTradeFragment(){
        // Set in the constructor so the parent sees swiping as disabled from the start.
        isSwipable=false;
    }

    @Override
    protected void setupSpeedDial(){

    }

    @Override
    protected void setupInventoryListener(){
        inventoryListener = new InventoryListener() {
            @Override
            public void setAdapterPosition(int adapterPosition) {
                FolderListAddToTradeFragment.this.adapterPosition = adapterPosition;
            }

            @Override
            public void clickCard(FolderCardLayoutModel clickedView) {
                // The sheet is shown on the activity's support fragment manager. Its callback
                // receives the chosen trade quantity.
                AddToTradeListSheetDialogFragment.newInstance(clickedView.getQuantity(), clickedView.getTradeQuantity(), clickedView.getFolderCardFriendlyId(), tradeQuantity -> {
                    // the adapter item is either a list or a grid wrapper
                    try {
                        ((InventoryCardListWrapper) mAdapter.getItem(adapterPosition)).getValue().setTradeQuantity(tradeQuantity);
                    }catch(ClassCastException ex0){
                        // When the item is not a list wrapper, it is tried as a grid wrapper. A
                        // failure there is only reported as a non-fatal exception.
                        try{
                            ((InventoryCardGridWrapper) mAdapter.getItem(adapterPosition)).getValue().setTradeQuantity(tradeQuantity);
                        }catch (Exception e){
                            FirebaseCrashlyticsHelper.nonFatalException(e);
                        }
                    }
                    // Always runs, even when neither cast worked, and redraws every item.
                    mAdapter.notifyDataSetChanged();
                }).show(getAppCompatActivity().getSupportFragmentManager(), "AddToTradeListSheetDialogFragment");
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
    protected int getMainLayoutRes(){
        // Uses a layout specific to picking trade quantities.
        return R.layout.fragment_folder_list_move_to_trade;
    }
}

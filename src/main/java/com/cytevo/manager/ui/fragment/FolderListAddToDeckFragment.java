/*
 * A folder card list for choosing a card to add to a deck. Swiping and the speed dial are switched
 * off. setup reads the target deck id and deck type from the arguments. Tapping a card opens the
 * inventory add-card screen with that card's layout id plus the stored deck id and type, and the
 * other listener callbacks do nothing.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.listener.InventoryListener;

public class FolderListAddToDeckFragment extends FolderListFragment {

    public static final String TAG = "FolderListAddToDeckFragment";
    /**
     * Argument keys for the target deck, shared with subclasses.
     */
    protected static final String ARG_DECKFRIENDLYID = "deckFriendlyId";
    protected static final String ARG_DECK_TYPE = "type";

    private String deckFriendlyId;
    private String type;

    public static FolderListAddToDeckFragment newInstance(FolderLayoutModel folderLayout, String deckFriendlyId, String type) {
        FolderListAddToDeckFragment fragment = new FolderListAddToDeckFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "folder", folderLayout);
        BundleHelper.put(args, ARG_DECKFRIENDLYID, deckFriendlyId);
        BundleHelper.put(args, ARG_DECK_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public FolderListAddToDeckFragment(){
        // Set in the constructor so the flag is in place before the parent's setup builds the
        // list.
        isSwipable=false;
    }

    @Override
    protected void setupSpeedDial(){

    }

    @Override
    protected void setup(Bundle state){
        super.setup(state);

        // Without arguments, deckFriendlyId and type stay null and are passed on as null when a
        // card is clicked.
        if(getArguments() == null)
            return;

        deckFriendlyId = BundleHelper.getString(getArguments(), ARG_DECKFRIENDLYID);
        type = BundleHelper.getString(getArguments(), ARG_DECK_TYPE);
    }

    @Override
    protected void setupInventoryListener(){
        // Only clickCard does anything: position updates, expand and long click are ignored.
        inventoryListener = new InventoryListener() {
            @Override
            public void setAdapterPosition(int adapterPosition) {

            }

            @Override
            public void clickCard(FolderCardLayoutModel clickedView) {
                // Add mode with the clicked card's layout id, plus the deck id and type read in
                // setup.
                navigationHelper.navigateToInventoryAddCardFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Add, clickedView.getLayoutId(), FolderListAddToDeckFragment.this.deckFriendlyId, type);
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
        // Uses a layout specific to picking a card for a deck.
        return R.layout.fragment_folder_list_move_to_deck;
    }
}

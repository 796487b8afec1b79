/*
 * Opens a folder's card list and then scrolls to one card that was chosen when the fragment was
 * created. The factory stores the folder under the key "folder" and the card under
 * ARG_FOLDER_CARD. setup reads the card back. Once the superclass has handled the cards-in-folder
 * event, the handler walks the superclass's wrappers, matches the card by friendly id and posts a
 * delayed smooth scroll to its index.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.business.event.OnCardsInFolderEvent;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.InventoryCardListWrapper;

public class FolderListFromTradeListFragment extends FolderListFragment {

    public static final String TAG = "FolderListFromTradeListFragment";

    protected static final String ARG_FOLDER_CARD = "ARG_FOLDER_CARD";

    private FolderCardLayoutModel folderCard;

    public static FolderListFromTradeListFragment newInstance(FolderLayoutModel folder, FolderCardLayoutModel folderCard) {
        FolderListFromTradeListFragment fragment = new FolderListFromTradeListFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "folder", folder);
        BundleHelper.put(args, ARG_FOLDER_CARD, folderCard);
        fragment.setArguments(args);
        fragment.setEnterTransition(new Fade());
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        if (getArguments() != null) {
            // folderCard stays null when there are no arguments, and then the event handler never
            // matches and never scrolls.
            folderCard = BundleHelper.getParcelable(getArguments(), ARG_FOLDER_CARD);
        }
    }

    @Override
    public void HandleOnCardsInFolderEvent(OnCardsInFolderEvent event) {
        // The superclass runs first so that wrappers already holds the new cards before the search
        // starts.
        super.HandleOnCardsInFolderEvent(event);
        for (int i = 0; i < wrappers.size(); i++) {
            FolderCardLayoutModel card = null;
            if (wrappers.get(i) instanceof InventoryCardListWrapper) {
                card = ((InventoryCardListWrapper) wrappers.get(i)).obj;
            } else if (wrappers.get(i) instanceof InventoryCardGridWrapper) {
                card = ((InventoryCardGridWrapper) wrappers.get(i)).obj;
            }
            // Wrappers that are neither list nor grid items leave card null and are skipped, as is
            // any case with a null friendly id on either side; the break below means only the
            // first match counts.
            if (folderCard == null || folderCard.getFolderCardFriendlyId() == null || card == null || card.getFolderCardFriendlyId() == null || !card.getFolderCardFriendlyId().equals(folderCard.getFolderCardFriendlyId())) {
                continue;
            }
            // No scroll is posted for index 0.
            if (i != 0) {
                final int POSITION = i;
                // A no-argument Handler binds to the calling thread's looper, so the scroll runs
                // there 250 ms later; for example, a match at index 7 scrolls to position 7.
                Handler handler = new Handler();
                Runnable scrollRunnable = () -> rvInventoryCard.smoothScrollToPosition(POSITION);
                handler.postDelayed(scrollRunnable, 250);
            }
            break;
        }
    }

}

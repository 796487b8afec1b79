/*
 * Binds each offered printing to a cell showing its full-card image and printing label, and turns
 * a tap on that cell into a cover choice. The click handler branches on the wrapper's folder type:
 * the edit screens receive the id through a shared preference, while a deck or folder receives it
 * through an update action posted on the event bus. After any branch the back stack is popped up
 * to and including the text search entry, which closes both screens.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.UpdateDeckCoverCardAction;
import com.cytevo.manager.business.action.UpdateFolderCoverCardAction;
import com.cytevo.manager.ui.adapter.wrapper.CoverChooserWrapper;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * The printings offered as a cover. A tap from the folder or deck edit screens ("EditFolder",
 * "EditDeck") stores the pick in the "newFolderLayoutId" preference those screens read; otherwise
 * the printing becomes the cover of the deck ("deck") or folder at once. The chooser and the card
 * search it was opened from then close.
 */
public class CoverChooserAdapter extends RecyclerAdapterBase<CoverChooserWrapper> {

    /**
     * Folder type value that sends the pick as a deck cover; any other type outside the two edit
     * screens is treated as a folder.
     */
    public static final String FOLDER_TYPE_DECK = "deck";
    private static final String PREF_NEW_COVER = "newFolderLayoutId";

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(CoverChooserWrapper.TYPE, CoverViewHolder::new);
        setViewHolderFactory(factory);
    }

    class CoverViewHolder extends ViewHolderBase {

        private ImageView ivCard;
        private TextView tvExpansion;

        CoverViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_chooser, parent, false));
        }

        @Override
        public void findViews() {
            ivCard = itemView.findViewById(R.id.iv_card_image);
            tvExpansion = itemView.findViewById(R.id.tv_expansion);
        }

        @Override
        public void bindViewHolder(Object item) {
            CoverChooserWrapper wrapper = (CoverChooserWrapper) item;
            // The printing's id serves both as the key of the image URL and as the cover value
            // stored or posted on tap.
            long layoutId = wrapper.getValue().getId();
            ImageUtils.loadImageAsync(context, ivCard, UrlUtilsKt.getNormalImageUrl(layoutId), wrapper.getValue().getBlurHashFullCard(), new RequestOptions().centerInside());
            tvExpansion.setText(wrapper.getValue().getPrintingLabel1());
            // The listener is replaced on every bind and captures the local wrapper, so a recycled
            // cell always acts on the printing it now shows.
            itemView.setOnClickListener(v -> {
                String type = wrapper.getFolderType();
                // Comparing with the literal on the left keeps a null folder type from throwing;
                // null falls through to the folder branch.
                if ("EditFolder".equals(type) || "EditDeck".equals(type)) {
                    PreferencesHelper.setPreferences(context.getApplicationContext(), PREF_NEW_COVER, layoutId);
                } else if (FOLDER_TYPE_DECK.equals(type)) {
                    BusHelper.getInstance().post(new UpdateDeckCoverCardAction(layoutId, wrapper.getFolderFriendlyId()));
                } else {
                    BusHelper.getInstance().post(new UpdateFolderCoverCardAction(layoutId, wrapper.getFolderFriendlyId()));
                }
                ((AppCompatActivity) context).getSupportFragmentManager().popBackStack("TextSearchBaseFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            });
        }
    }
}

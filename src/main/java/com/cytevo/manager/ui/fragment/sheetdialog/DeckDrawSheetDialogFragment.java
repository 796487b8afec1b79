/*
 * Bottom sheet that shows a sample hand drawn from a deck. The first resume posts a
 * GetDrawDeckCardsAction for the deck id set through setDeckFriendlyId, and the "draw again"
 * button posts a fresh one. The action posted most recently is kept in drawAction.
 * OnDrawDeckCardsEvent replies that belong to that action replace the hand list, which backs a
 * horizontal RecyclerView of card images.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.action.GetDrawDeckCardsAction;
import com.cytevo.manager.business.event.OnDrawDeckCardsEvent;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a sample opening hand from the deck and shows its cards; "draw again" deals a new one.
 */
public class DeckDrawSheetDialogFragment extends BottomSheetDialogFragmentBase {

    private String deckFriendlyId;
    /**
     * Holds the most recent request, and replies for any other action are ignored; null means no
     * draw has been posted yet.
     */
    private GetDrawDeckCardsAction drawAction;
    /**
     * Shared with the adapter, which reads it in onBindViewHolder and getItemCount; it is refilled
     * in place so the adapter's reference stays valid.
     */
    private final List<DeckCardLayoutModel> hand = new ArrayList<>();
    private RecyclerView.Adapter<CardViewHolder> adapter;

    public static DeckDrawSheetDialogFragment newInstance() {
        return new DeckDrawSheetDialogFragment();
    }

    public void setDeckFriendlyId(String deckFriendlyId) {
        this.deckFriendlyId = deckFriendlyId;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_deck_draw;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        RecyclerView rvHand = getView().findViewById(R.id.rv_draw_cards);
        rvHand.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<CardViewHolder>() {
            @NonNull
            @Override
            public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draw_card, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
                DeckCardLayoutModel card = hand.get(position);
                // Passes the card's blur hash along with the image URL built from its layout id,
                // and centres the image inside the view.
                ImageUtils.loadImageAsync(holder.itemView.getContext(), holder.image, UrlUtilsKt.getNormalImageUrl(card.getLayoutId()),
                        card.getBlurHashFullCard(), new RequestOptions().centerInside());
            }

            @Override
            public int getItemCount() {
                return hand.size();
            }
        };
        rvHand.setAdapter(adapter);
        getView().findViewById(R.id.btn_draw_again).setOnClickListener(v -> draw());
    }

    private void draw() {
        drawAction = new GetDrawDeckCardsAction(deckFriendlyId);
        busHelper.post(drawAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
        // Draws only when nothing has been posted yet, so later resumes keep the current hand
        // instead of dealing again.
        if (drawAction == null) {
            draw();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public void onEventMainThread(OnDrawDeckCardsEvent event) {
        // Identity check: if "draw again" is pressed twice quickly, the reply to the first draw no
        // longer matches drawAction and is dropped, so only the latest hand shows.
        if (event.getAction() != drawAction) {
            return;
        }
        // Clears the list before adding, so the new hand replaces the old one rather than
        // extending it.
        hand.clear();
        hand.addAll(event.getDrawDeckCards());
        adapter.notifyDataSetChanged();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        CardViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_card_image);
        }
    }
}

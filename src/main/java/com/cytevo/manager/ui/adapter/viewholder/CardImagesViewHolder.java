/*
 * Binds one card image tile. Wrappers without a group symbol leave the tile invisible. Other
 * wrappers load the card's normal-size image and report taps to the advanced search listener when
 * one is set.
 */
package com.cytevo.manager.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.adapter.viewholder.generated.CardImagesViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.CardImagesWrapper;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.bumptech.glide.request.RequestOptions;

public class CardImagesViewHolder extends CardImagesViewHolderGenerated {
    private static final String TAG = CardImagesViewHolder.class.getSimpleName();

    private ImageView ivCardImage;
    private CardView cardView;

    public CardImagesViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findViews() {
        ivCardImage = itemView.findViewById(R.id.iv_card_image);
        cardView = itemView.findViewById(R.id.root);
    }

    @Override
    public void bindViewHolder(Object obj) {
        CardImagesWrapper cardImagesWrapper = (CardImagesWrapper) obj;

        // INVISIBLE rather than GONE keeps the empty slot's space, so neighbouring tiles stay in
        // place.
        if (cardImagesWrapper.getGroupSymbol() == null) {
            cardView.setVisibility(View.INVISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(view -> {
                // The listener is optional, and checking it at tap time lets a tile be bound
                // without one.
                if (cardImagesWrapper.getAdvancedSearchListener() != null) {
                    cardImagesWrapper.getAdvancedSearchListener().onAdvancedSearchItemClick(cardImagesWrapper.obj.getLayoutId());
                }
            });
            // The image URL is built from the same layout id that a tap reports.
            String normalImageUrl = UrlUtilsKt.getNormalImageUrl(cardImagesWrapper.obj.getLayoutId());
            // centerInside scales the image down to fit inside the view without cropping.
            RequestOptions options = new RequestOptions()
                    .centerInside();
            ImageUtils.loadImageAsync(context, ivCardImage, normalImageUrl, cardImagesWrapper.obj.getBlurHashFullCard(), options);
        }
    }
}

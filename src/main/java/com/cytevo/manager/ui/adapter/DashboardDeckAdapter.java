/*
 * Fills each deck cell of the dashboard carousel from the wrapper's deck layout: name, card count
 * and an art-crop cover loaded with a blur-hash placeholder. Both a missing layout and a layout
 * without a cover id leave the cell blank rather than keeping what a recycled cell showed.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytevo.manager.R;
import com.cytevo.manager.ui.adapter.wrapper.DashboardDeckWrapper;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * The dashboard's carousel of decks: cover, name and card count of each; the charts show the one in
 * the middle.
 */
public class DashboardDeckAdapter extends RecyclerAdapterBase<DashboardDeckWrapper> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(DashboardDeckWrapper.TYPE, CarouselViewHolder::new);
        setViewHolderFactory(factory);
    }

    class CarouselViewHolder extends ViewHolderBase {

        private ImageView ivCover;
        private TextView tvName;
        private TextView tvQuantity;

        CarouselViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_deck, parent, false));
        }

        @Override
        public void findViews() {
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
        }

        @Override
        public void bindViewHolder(Object item) {
            DashboardDeckWrapper wrapper = (DashboardDeckWrapper) item;
            // A wrapper without a deck layout yields an empty cell; every field is reset because
            // the holder may still carry an earlier deck's values.
            if (wrapper.getValue().getDeckLayout() == null) {
                tvName.setText(null);
                tvQuantity.setText(null);
                // Clearing the Glide target cancels any load still pending for the old deck, so
                // its image can't land after the drawable is nulled.
                Glide.with(ivCover).clear(ivCover);
                ivCover.setImageDrawable(null);
                return;
            }
            tvName.setText(wrapper.getValue().getDeckLayout().getName());
            tvQuantity.setText(String.valueOf(wrapper.getValue().getDeckLayout().getCardQuantity()));
            // The cover id is a nullable Long; only a non-null id is turned into an art-crop URL.
            Long layoutId = wrapper.getValue().getDeckLayout().getLayoutId();
            if (layoutId != null) {
                ImageUtils.loadImageAsync(context, ivCover, UrlUtilsKt.getArtCropImageUrl(layoutId), wrapper.getValue().getDeckLayout().getBlurHash(), new RequestOptions().centerCrop());
            } else {
                // Same reset as the empty case: a deck without a cover shows no image instead of
                // the previous cell's.
                Glide.with(ivCover).clear(ivCover);
                ivCover.setImageDrawable(null);
            }
        }
    }
}

/*
 * Fills each folder cell of the dashboard carousel from the wrapper's folder layout: name, card
 * count and an art-crop cover that loads with a blur-hash placeholder. A missing layout or a
 * missing cover id blanks the cell through clearCover, so recycled cells don't keep a former
 * folder's image.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytevo.manager.R;
import com.cytevo.manager.ui.adapter.wrapper.DashboardInventoryWrapper;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * The dashboard's carousel of folders: cover, name and card count of each; the charts show the one in
 * the middle.
 */
public class DashboardInventoryAdapter extends RecyclerAdapterBase<DashboardInventoryWrapper> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(DashboardInventoryWrapper.TYPE, CarouselViewHolder::new);
        setViewHolderFactory(factory);
    }

    class CarouselViewHolder extends ViewHolderBase {

        private ImageView ivCover;
        private TextView tvName;
        private TextView tvQuantity;

        CarouselViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_folder, parent, false));
        }

        @Override
        public void findViews() {
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
        }

        @Override
        public void bindViewHolder(Object item) {
            DashboardInventoryWrapper wrapper = (DashboardInventoryWrapper) item;
            // Without a folder layout nothing can be shown, so both texts are nulled and the cover
            // cleared before returning.
            if (wrapper.getValue().getFolderLayout() == null) {
                tvName.setText(null);
                tvQuantity.setText(null);
                clearCover();
                return;
            }
            tvName.setText(wrapper.getValue().getFolderLayout().getName());
            // The count is converted to a String because setText with a bare int would be read as
            // a string resource id.
            tvQuantity.setText(String.valueOf(wrapper.getValue().getFolderLayout().getCardQuantity()));
            // A null layout id means there is no cover to load; a non-null one becomes the
            // art-crop URL passed to ImageUtils.
            Long layoutId = wrapper.getValue().getFolderLayout().getLayoutId();
            if (layoutId != null) {
                ImageUtils.loadImageAsync(context, ivCover, UrlUtilsKt.getArtCropImageUrl(layoutId), wrapper.getValue().getFolderLayout().getBlurHash(), new RequestOptions().centerCrop());
            } else {
                clearCover();
            }
        }

        /**
         * Cancels Glide's request on the view first, then drops the drawable, so a late load from
         * an earlier bind can't repaint it.
         */
        private void clearCover() {
            Glide.with(ivCover).clear(ivCover);
            ivCover.setImageDrawable(null);
        }
    }
}

package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * One wish-list card shown as a list row (view type 8), with the screen's listener.
 */
public class WishListWrapper extends ItemWrapper<WishListCardLayoutModel> {

    public static final int TYPE = 8;

    /**
     * Told when the row is long-pressed or deleted by swipe.
     */
    public interface OnWishListListener {
        void onLongClick(int position, WishListCardLayoutModel wishListCard);

        void onDelete(int position, String wishListCardFriendlyId);
    }

    private final OnWishListListener onWishListListener;

    public WishListWrapper(WishListCardLayoutModel wishListCard, OnWishListListener onWishListListener) {
        super(TYPE, wishListCard);
        this.onWishListListener = onWishListListener;
    }

    public OnWishListListener getOnWishListListener() {
        return onWishListListener;
    }
}

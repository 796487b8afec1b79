package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * One wish-list card shown as a grid cell (view type 9), with the screen's listener.
 */
public class WishGridWrapper extends ItemWrapper<WishListCardLayoutModel> {

    public static final int TYPE = 9;

    /**
     * Told when the cell is long-pressed or deleted from its options sheet.
     */
    public interface OnWishGridListener {
        void onLongClick(int position, WishListCardLayoutModel wishListCard);

        void onDelete(WishListCardLayoutModel wishListCard);
    }

    private final OnWishGridListener onWishGridListener;

    public WishGridWrapper(WishListCardLayoutModel wishListCard, OnWishGridListener onWishGridListener) {
        super(TYPE, wishListCard);
        this.onWishGridListener = onWishGridListener;
    }

    public OnWishGridListener getOnWishGridListener() {
        return onWishGridListener;
    }
}

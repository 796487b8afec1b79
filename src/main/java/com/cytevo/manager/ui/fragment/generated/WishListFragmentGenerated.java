/*
 * Abstract base for the wish list screen. Through the send methods a subclass loads the list with
 * a query, requests an export, or deletes one card or several by friendly id. Each send method
 * posts its action on busHelper and returns it. Four event types reach the abstract handlers only
 * while the fragment is registered, between onResume and onPause. The layout is
 * fragment_wish_list.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.DeleteWishListCardAction;
import com.cytevo.manager.business.action.DeleteWishListCardsAction;
import com.cytevo.manager.business.action.GetCardsInWishListAction;
import com.cytevo.manager.business.action.GetWishlistExportAction;
import com.cytevo.manager.business.event.OnCardsInWishListEvent;
import com.cytevo.manager.business.event.OnDeleteWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnUpdateWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnWishlistExportEvent;

import java.util.List;

/**
 * Bus-driven base of the wish list screen: its events, its actions and its layout.
 */
public abstract class WishListFragmentGenerated extends FragmentBase {

    /**
     * Skips registering when already registered, so back-to-back resumes subscribe only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    /**
     * Subclass hooks for the four bus events; the onEventMainThread overloads below are their only
     * callers.
     */
    public abstract void HandleOnCardsInWishListEvent(OnCardsInWishListEvent event);

    public abstract void HandleOnWishlistExportEvent(OnWishlistExportEvent event);

    public abstract void HandleOnUpdateWishListCardResponseEvent(OnUpdateWishListCardResponseEvent event);

    public abstract void HandleOnDeleteWishListCardResponseEvent(OnDeleteWishListCardResponseEvent event);

    public void onEventMainThread(OnCardsInWishListEvent event) {
        HandleOnCardsInWishListEvent(event);
    }

    public void onEventMainThread(OnWishlistExportEvent event) {
        HandleOnWishlistExportEvent(event);
    }

    public void onEventMainThread(OnUpdateWishListCardResponseEvent event) {
        HandleOnUpdateWishListCardResponseEvent(event);
    }

    public void onEventMainThread(OnDeleteWishListCardResponseEvent event) {
        HandleOnDeleteWishListCardResponseEvent(event);
    }

    /**
     * query is passed through as given, and returning the action lets the caller keep the request
     * it posted.
     */
    protected GetCardsInWishListAction sendGetCardsInWishListAction(String query) {
        GetCardsInWishListAction action = new GetCardsInWishListAction(query);
        busHelper.post(action);
        return (action);
    }

    protected GetWishlistExportAction sendGetWishlistExportAction() {
        GetWishlistExportAction action = new GetWishlistExportAction();
        busHelper.post(action);
        return (action);
    }

    /**
     * Deletes a single card by one friendly id; sendDeleteWishListCardsAction covers several at
     * once.
     */
    protected DeleteWishListCardAction sendDeleteWishListCardAction(String wishListCardFriendlyId) {
        DeleteWishListCardAction action = new DeleteWishListCardAction(wishListCardFriendlyId);
        busHelper.post(action);
        return (action);
    }

    /**
     * All ids travel in one action, so deleting several selected cards takes a single post.
     */
    protected DeleteWishListCardsAction sendDeleteWishListCardsAction(List<String> wishListCardFriendlyIds) {
        DeleteWishListCardsAction action = new DeleteWishListCardsAction(wishListCardFriendlyIds);
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_wish_list;
    }
}

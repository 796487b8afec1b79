/*
 * Abstract base for the add-card screen. It reads a layout id and a folder id from the fragment
 * arguments, uses the fragment_add_card layout, and talks to the business layer only through the
 * inherited busHelper. Requests go out as action objects that the send methods build and post.
 * Each incoming event type has one onEventMainThread overload, which passes the event straight to
 * an abstract Handle method that the subclass implements. The fragment is registered with the bus
 * only between onResume and onPause.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.AddDeckCardOrUpdateQuantityAction;
import com.cytevo.manager.business.action.GetAddCardAction;
import com.cytevo.manager.business.action.GetAllExpansionNamesForCardAction;
import com.cytevo.manager.business.action.GetCardLanguagesAction;
import com.cytevo.manager.business.action.GetCardMarketPriceAction;
import com.cytevo.manager.business.action.GetExpansionAction;
import com.cytevo.manager.business.action.GetHeaderInfoAction;
import com.cytevo.manager.business.action.GetLayoutAction;
import com.cytevo.manager.business.action.GetLayoutIdWhenExpansionChangesAction;
import com.cytevo.manager.business.action.GetWishListCardAction;
import com.cytevo.manager.business.action.NewAlertCardAction;
import com.cytevo.manager.business.action.NewDeckCardAction;
import com.cytevo.manager.business.action.NewFolderCardAction;
import com.cytevo.manager.business.action.NewSoldCardAction;
import com.cytevo.manager.business.action.NewWishListCardAction;
import com.cytevo.manager.business.action.UpdateDeckCardAction;
import com.cytevo.manager.business.action.UpdateFolderCardAction;
import com.cytevo.manager.business.action.UpdateWishListCardAction;
import com.cytevo.manager.business.event.OnAllExpansionNamesForCardEvent;
import com.cytevo.manager.business.event.OnCardLanguagesEvent;
import com.cytevo.manager.business.event.OnCardMarketPriceEvent;
import com.cytevo.manager.business.event.OnExpansionEvent;
import com.cytevo.manager.business.event.OnHeaderInfoEvent;
import com.cytevo.manager.business.event.OnLayoutEvent;
import com.cytevo.manager.business.event.OnLayoutIdWhenExpansionChangesEvent;
import com.cytevo.manager.business.event.OnResultGetAddCardEvent;
import com.cytevo.manager.business.event.OnResultNewSoldCardEvent;
import com.cytevo.manager.business.event.OnResultNewSoldCardFromFolderCardEvent;
import com.cytevo.manager.business.event.OnUpdateWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnWishListCardResponseEvent;

public abstract class AddCardFragmentGenerated extends FragmentBase {

    /**
     * Argument keys: whatever builds this fragment's Bundle must use these same strings, or setup
     * finds nothing under them.
     */
    protected static final String ARG_LAYOUTID = "layoutId";
    protected static final String ARG_FOLDERFRIENDLYID = "folderFriendlyId";
    private static final String TAG = "AddCardFragmentGenerated";

    /**
     * Filled in setup from the arguments. When the fragment has no arguments, layoutId stays 0 and
     * folderFriendlyId stays null.
     */
    protected long layoutId;
    protected String folderFriendlyId;

    /**
     * Protected and empty, so only subclasses create it, and its data comes from the arguments
     * Bundle rather than from constructor parameters.
     */
    protected AddCardFragmentGenerated() {

    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);

        if (getArguments() != null) {
            layoutId = BundleHelper.getLong(getArguments(), ARG_LAYOUTID);
            folderFriendlyId = BundleHelper.getString(getArguments(), ARG_FOLDERFRIENDLYID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The isRegistered check keeps it to a single registration even if onResume runs again
        // without a pause in between.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Once unregistered on pause, this object is no longer registered with busHelper, so its
        // overloads are not called through it until the next resume.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    /**
     * Each Handle method takes exactly one event type from its matching overload. Subclasses put
     * the screen logic here, and nothing else in this class calls these methods.
     */
    public abstract void HandleOnHeaderInfoEvent(OnHeaderInfoEvent event);

    public abstract void HandleOnCardLanguagesEvent(OnCardLanguagesEvent event);

    public abstract void HandleOnAllExpansionNamesForCardEvent(OnAllExpansionNamesForCardEvent event);

    public abstract void HandleOnLayoutIdWhenExpansionChangesEvent(OnLayoutIdWhenExpansionChangesEvent event);

    public abstract void HandleOnLayoutEvent(OnLayoutEvent event);

    public abstract void HandleOnExpansionEvent(OnExpansionEvent event);

    public abstract void HandleOnCardMarketPriceEvent(OnCardMarketPriceEvent event);

    public abstract void HandleOnResultGetAddCardEvent(OnResultGetAddCardEvent event);

    public abstract void HandleOnResultNewSoldCardEvent(OnResultNewSoldCardEvent event);

    public abstract void HandleOnResultNewSoldCardFromFolderCardEvent(OnResultNewSoldCardFromFolderCardEvent event);

    public abstract void HandleOnUpdateWishListCardResponseEvent(OnUpdateWishListCardResponseEvent event);

    public abstract void HandleOnWishListCardResponseEvent(OnWishListCardResponseEvent event);

    /**
     * These overloads differ only in parameter type, so each event class reaches exactly one
     * Handle method. Adding a new event type means adding both a new overload and a new abstract
     * handler.
     */
    public void onEventMainThread(OnHeaderInfoEvent event) {
        HandleOnHeaderInfoEvent(event);
    }

    public void onEventMainThread(OnCardLanguagesEvent event) {
        HandleOnCardLanguagesEvent(event);
    }

    public void onEventMainThread(OnAllExpansionNamesForCardEvent event) {
        HandleOnAllExpansionNamesForCardEvent(event);
    }

    public void onEventMainThread(OnLayoutIdWhenExpansionChangesEvent event) {
        HandleOnLayoutIdWhenExpansionChangesEvent(event);
    }

    public void onEventMainThread(OnLayoutEvent event) {
        HandleOnLayoutEvent(event);
    }

    public void onEventMainThread(OnExpansionEvent event) {
        HandleOnExpansionEvent(event);
    }

    public void onEventMainThread(OnCardMarketPriceEvent event) {
        HandleOnCardMarketPriceEvent(event);
    }

    public void onEventMainThread(OnResultGetAddCardEvent event) {
        HandleOnResultGetAddCardEvent(event);
    }

    public void onEventMainThread(OnResultNewSoldCardEvent event) {
        HandleOnResultNewSoldCardEvent(event);
    }

    public void onEventMainThread(OnResultNewSoldCardFromFolderCardEvent event) {
        HandleOnResultNewSoldCardFromFolderCardEvent(event);
    }

    public void onEventMainThread(OnUpdateWishListCardResponseEvent event) {
        HandleOnUpdateWishListCardResponseEvent(event);
    }

    public void onEventMainThread(OnWishListCardResponseEvent event) {
        HandleOnWishListCardResponseEvent(event);
    }

    /**
     * Every send method follows the same steps: build the action from its arguments, post it on
     * busHelper, and return that same object so the caller can keep a reference to the posted
     * request.
     */
    protected GetHeaderInfoAction sendGetHeaderInfoAction(long connectedExId) {

        GetHeaderInfoAction action = new GetHeaderInfoAction(connectedExId);
        busHelper.post(action);
        return (action);
    }

    protected GetCardLanguagesAction sendGetCardLanguagesAction() {

        GetCardLanguagesAction action = new GetCardLanguagesAction();
        busHelper.post(action);
        return (action);
    }

    /**
     * Takes the layout id as a parameter instead of reading the layoutId field, so callers can ask
     * for a layout other than the one from the arguments.
     */
    protected GetLayoutAction sendGetLayoutAction(long layoutId) {

        GetLayoutAction action = new GetLayoutAction(layoutId);
        busHelper.post(action);
        return (action);
    }

    protected GetExpansionAction sendGetExpansionAction(long layoutId) {

        GetExpansionAction action = new GetExpansionAction(layoutId);
        busHelper.post(action);
        return (action);
    }

    protected GetAllExpansionNamesForCardAction sendGetAllExpansionNamesForCardAction(long serialNumber) {

        GetAllExpansionNamesForCardAction action = new GetAllExpansionNamesForCardAction(serialNumber);
        busHelper.post(action);
        return (action);
    }

    /**
     * The four arguments go to the action constructor in this order. Because both ids are longs,
     * swapping connectedExId and serialNumber would still compile.
     */
    protected GetLayoutIdWhenExpansionChangesAction sendGetLayoutIdWhenExpansionChangesAction(long connectedExId, long serialNumber, String collection, int language) {

        GetLayoutIdWhenExpansionChangesAction action = new GetLayoutIdWhenExpansionChangesAction(connectedExId, serialNumber, collection, language);
        busHelper.post(action);
        return (action);
    }

    /**
     * Deck cards have three send methods (add-or-update-quantity, new and update), and all three
     * take a DeckCardModel. The method chosen, not the model, decides which action class is
     * posted.
     */
    protected AddDeckCardOrUpdateQuantityAction sendAddDeckCardOrUpdateQuantityAction(DeckCardModel deckCardModel) {

        AddDeckCardOrUpdateQuantityAction action = new AddDeckCardOrUpdateQuantityAction(deckCardModel);
        busHelper.post(action);
        return (action);
    }

    protected NewFolderCardAction sendNewFolderCardAction(FolderCardModel folderCardModel) {

        NewFolderCardAction action = new NewFolderCardAction(folderCardModel);
        busHelper.post(action);
        return (action);
    }

    protected NewDeckCardAction sendNewDeckCardAction(DeckCardModel deckCardModel) {

        NewDeckCardAction action = new NewDeckCardAction(deckCardModel);
        busHelper.post(action);
        return (action);
    }

    protected NewWishListCardAction sendNewWishListCardAction(WishListCardModel wishListCardModel) {

        NewWishListCardAction action = new NewWishListCardAction(wishListCardModel);
        busHelper.post(action);
        return (action);
    }

    /**
     * The wish-list folder id is a parameter, independent of the folderFriendlyId field read from
     * the arguments.
     */
    protected GetWishListCardAction sendGetWishListCardAction(String wishListFolderFriendlyId) {

        GetWishListCardAction action = new GetWishListCardAction(wishListFolderFriendlyId);
        busHelper.post(action);
        return (action);
    }

    protected NewAlertCardAction sendNewAlertCardAction(AlertCardModel alertCardModel) {

        NewAlertCardAction action = new NewAlertCardAction(alertCardModel);
        busHelper.post(action);
        return (action);
    }

    protected UpdateFolderCardAction sendUpdateFolderCardAction(FolderCardModel folderCardModel) {

        UpdateFolderCardAction action = new UpdateFolderCardAction(folderCardModel);
        busHelper.post(action);
        return (action);
    }

    protected UpdateDeckCardAction sendUpdateDeckCardAction(DeckCardModel deckCardModel) {

        UpdateDeckCardAction action = new UpdateDeckCardAction(deckCardModel);
        busHelper.post(action);
        return (action);
    }

    protected UpdateWishListCardAction sendUpdateWishListCardAction(WishListCardModel wishListCardModel) {

        UpdateWishListCardAction action = new UpdateWishListCardAction(wishListCardModel);
        busHelper.post(action);
        return (action);
    }

    /**
     * isReverse is sent together with the layout id inside the same action object.
     */
    protected GetCardMarketPriceAction sendGetCardMarketPriceAction(long layoutId, boolean isReverse) {

        GetCardMarketPriceAction action = new GetCardMarketPriceAction(layoutId, isReverse);
        busHelper.post(action);
        return (action);
    }

    protected GetAddCardAction sendGetAddCardAction(long layoutId) {

        GetAddCardAction action = new GetAddCardAction(layoutId);
        busHelper.post(action);
        return (action);
    }

    protected NewSoldCardAction sendNewSoldCardAction(SoldCardModel soldCardModel) {

        NewSoldCardAction action = new NewSoldCardAction(soldCardModel);
        busHelper.post(action);
        return (action);
    }

    /**
     * Every subclass shares fragment_add_card unless it overrides this method.
     */
    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_add_card;
    }
}

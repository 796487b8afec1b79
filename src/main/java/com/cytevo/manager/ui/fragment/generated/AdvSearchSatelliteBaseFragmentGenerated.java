/*
 * Abstract bottom-sheet base that requests and receives seven lookup lists: card types,
 * expansions, artists, rarities, attacks, abilities and formats. Each list has a send method that
 * posts an action on the inherited busHelper and returns it. Each result event type has its own
 * onEventMainThread overload, which forwards to an abstract Handle method. The sheet is registered
 * with the bus only between onResume and onPause. Unlike the card fragments, it reads no arguments
 * and uses the fragment_adv_search_satellite_base layout.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.action.GetAbilityListAction;
import com.cytevo.manager.business.action.GetArtistListAction;
import com.cytevo.manager.business.action.GetAttackListAction;
import com.cytevo.manager.business.action.GetCardTypesAction;
import com.cytevo.manager.business.action.GetExpansionListAction;
import com.cytevo.manager.business.action.GetFormatsListAction;
import com.cytevo.manager.business.action.GetRarityListAction;
import com.cytevo.manager.business.event.OnResultGetAbilityListEvent;
import com.cytevo.manager.business.event.OnResultGetArtistListEvent;
import com.cytevo.manager.business.event.OnResultGetAttackListEvent;
import com.cytevo.manager.business.event.OnResultGetCardTypesEvent;
import com.cytevo.manager.business.event.OnResultGetExpansionListEvent;
import com.cytevo.manager.business.event.OnResultGetFormatsListEvent;
import com.cytevo.manager.business.event.OnResultGetRarityListEvent;

public abstract class AdvSearchSatelliteBaseFragmentGenerated extends BottomSheetDialogFragmentBase {

    private static final String TAG = "AdvSearchSatelliteBaseFragmentGenerated";

    /**
     * A protected no-argument constructor. There is no setup override, so subclasses get no fields
     * from arguments here.
     */
    protected AdvSearchSatelliteBaseFragmentGenerated() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Guarded so that a repeated onResume does not register this object twice.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (busHelper.isRegistered(this)) {
            // After pause this object is no longer registered, so its overloads are not called
            // through it until the next resume.
            busHelper.unregister(this);
        }
    }

    /**
     * All seven handlers are abstract, so a subclass must implement each one, even for lists it
     * never requests.
     */
    public abstract void HandleOnResultGetCardTypesEvent(OnResultGetCardTypesEvent event);

    public abstract void HandleOnResultGetExpansionListEvent(OnResultGetExpansionListEvent event);

    public abstract void HandleOnResultGetArtistListEvent(OnResultGetArtistListEvent event);

    public abstract void HandleOnResultGetRarityListEvent(OnResultGetRarityListEvent event);

    public abstract void HandleOnResultGetAttackListEvent(OnResultGetAttackListEvent event);

    public abstract void HandleOnResultGetAbilityListEvent(OnResultGetAbilityListEvent event);

    public abstract void HandleOnResultGetFormatsListEvent(OnResultGetFormatsListEvent event);

    /**
     * Pure forwarding: when adding a new list type, add the overload and its abstract handler
     * together.
     */
    public void onEventMainThread(OnResultGetCardTypesEvent event) {
        HandleOnResultGetCardTypesEvent(event);
    }

    public void onEventMainThread(OnResultGetExpansionListEvent event) {
        HandleOnResultGetExpansionListEvent(event);
    }

    public void onEventMainThread(OnResultGetArtistListEvent event) {
        HandleOnResultGetArtistListEvent(event);
    }

    public void onEventMainThread(OnResultGetRarityListEvent event) {
        HandleOnResultGetRarityListEvent(event);
    }

    public void onEventMainThread(OnResultGetAttackListEvent event) {
        HandleOnResultGetAttackListEvent(event);
    }

    public void onEventMainThread(OnResultGetAbilityListEvent event) {
        HandleOnResultGetAbilityListEvent(event);
    }

    public void onEventMainThread(OnResultGetFormatsListEvent event) {
        HandleOnResultGetFormatsListEvent(event);
    }

    /**
     * Only the card-type request takes a parameter. cardCategory is passed unchanged, so each call
     * asks for a single category.
     */
    protected GetCardTypesAction sendGetCardTypesAction(String cardCategory) {

        GetCardTypesAction action = new GetCardTypesAction(cardCategory);
        busHelper.post(action);
        return (action);
    }

    /**
     * The other six requests carry no data, and each call posts a new action object and returns
     * it.
     */
    protected GetExpansionListAction sendGetExpansionListAction() {

        GetExpansionListAction action = new GetExpansionListAction();
        busHelper.post(action);
        return (action);
    }

    protected GetArtistListAction sendGetArtistListAction() {

        GetArtistListAction action = new GetArtistListAction();
        busHelper.post(action);
        return (action);
    }

    protected GetRarityListAction sendGetRarityListAction() {

        GetRarityListAction action = new GetRarityListAction();
        busHelper.post(action);
        return (action);
    }

    protected GetAttackListAction sendGetAttackListAction() {

        GetAttackListAction action = new GetAttackListAction();
        busHelper.post(action);
        return (action);
    }

    protected GetAbilityListAction sendGetAbilityListAction() {

        GetAbilityListAction action = new GetAbilityListAction();
        busHelper.post(action);
        return (action);
    }

    protected GetFormatsListAction sendGetFormatsListAction() {

        GetFormatsListAction action = new GetFormatsListAction();
        busHelper.post(action);
        return (action);
    }

    /**
     * Every subclass that does not override this method shares this layout.
     */
    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_adv_search_satellite_base;
    }
}

/*
 * Serves advanced-search requests. Each Handle method receives an action, queries a repository
 * singleton obtained with the inherited context, and passes the result with the same action to the
 * matching inherited send method. Card-name queries go to CardRepository; the other lists, totals
 * and result pages go to AdvSearchRepository. The class is a lazily created singleton and keeps no
 * per-request state.
 */
package com.cytevo.manager.business.manager;

import com.cytevo.manager.business.action.GetAbilityListAction;
import com.cytevo.manager.business.action.GetAdvSearchResultAction;
import com.cytevo.manager.business.action.GetAdvSearchTotalsAction;
import com.cytevo.manager.business.action.GetArtistListAction;
import com.cytevo.manager.business.action.GetAttackListAction;
import com.cytevo.manager.business.action.GetCardTypesAction;
import com.cytevo.manager.business.action.GetCardsQueryAction;
import com.cytevo.manager.business.action.GetExpansionListAction;
import com.cytevo.manager.business.action.GetFormatsListAction;
import com.cytevo.manager.business.action.GetRarityListAction;
import com.cytevo.manager.business.advsearch.repository.AdvSearchRepository;
import com.cytevo.manager.business.manager.generated.AdvanceSearchManagerGenerated;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

public class AdvanceSearchManager extends AdvanceSearchManagerGenerated {

    private static AdvanceSearchManager instance;
    private static final String TAG = "AdvanceSearchManager";

    /**
     * Creates the single instance on the first call and returns it afterwards; the private
     * constructor keeps other code from making more.
     */
    public static AdvanceSearchManager getInstance() {
        if (instance == null) {
            instance = new AdvanceSearchManager();
        }

        return instance;
    }

    private AdvanceSearchManager() {
    }

    /**
     * Nothing is prepared here, because every handler looks up its repository with
     * getInstance(context) at call time.
     */
    @Override
    public void HandleInitializeAction() {

    }

    @Override
    public void HandleGetCardsQueryAction(GetCardsQueryAction action) {
        sendOnCardsQueryEvent(action, CardRepository.getInstance(context).getLayoutInfoByCardName(action.getQuery(), action.getLanguage(), action.getPage()));
    }

    @Override
    public void HandleGetCardTypesAction(GetCardTypesAction action) {
        // Types, subtypes and supertypes are fetched with three separate queries for the same
        // action language and are sent together in one event.
        sendOnResultGetCardTypesEvent(action,
                AdvSearchRepository.getInstance(context).getCardTypes(action.getLanguage()),
                AdvSearchRepository.getInstance(context).getCardSubTypes(action.getLanguage()),
                AdvSearchRepository.getInstance(context).getCardSuperTypes(action.getLanguage()));
    }

    @Override
    public void HandleGetExpansionListAction(GetExpansionListAction action) {
        sendOnResultGetExpansionListEvent(action, AdvSearchRepository.getInstance(context).getExpansions());
    }

    @Override
    public void HandleGetArtistListAction(GetArtistListAction action) {
        sendOnResultGetArtistListEvent(action, AdvSearchRepository.getInstance(context).getArtists());
    }

    @Override
    public void HandleGetRarityListAction(GetRarityListAction action) {
        sendOnResultGetRarityListEvent(action, AdvSearchRepository.getInstance(context).getRarityList());
    }

    @Override
    public void HandleGetAttackListAction(GetAttackListAction action) {
        // Unlike the type lookup, attack and ability lists use the card language from preferences
        // rather than a language carried by the action.
        sendOnResultGetAttackListEvent(action, AdvSearchRepository.getInstance(context).getAttackList(ManagerPreferencesHelper.getInstance().getCardLanguage()));

    }

    @Override
    public void HandleGetAbilityListAction(GetAbilityListAction action) {
        sendOnResultGetAbilityListEvent(action, AdvSearchRepository.getInstance(context).getAbilityList(ManagerPreferencesHelper.getInstance().getCardLanguage()));
    }

    @Override
    public void HandleGetFormatsListAction(GetFormatsListAction action) {
        sendOnResultGetFormatsListEvent(action, AdvSearchRepository.getInstance(context).getFormatsList());
    }

    @Override
    public void HandleGetAdvSearchTotalsAction(GetAdvSearchTotalsAction action) {
        // The user string from the action is passed back unchanged alongside the total count for
        // the query.
        sendOnResultAdvSearchTotalsEvent(action, AdvSearchRepository.getInstance(context).getTotalCards(action.getQuery()), action.getUserString());
    }

    @Override
    public void HandleGetAdvSearchResultAction(GetAdvSearchResultAction action) {
        // Asks for 50 cards starting at the action's offset; with that page size, offset 100
        // covers the third page. The result goes out through the same event as
        // HandleGetCardsQueryAction, so both search paths deliver cards the same way.
        sendOnCardsQueryEvent(action, AdvSearchRepository.getInstance(context).getCards(action.getQuery(), action.getOffset(), 50));
    }
}

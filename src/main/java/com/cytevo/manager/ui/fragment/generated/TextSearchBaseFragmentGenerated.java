/*
 * Abstract base for the text card searches. Through the send methods a subclass posts plain
 * queries, paged advanced-search queries and advanced-search total requests. OnCardsQueryEvent and
 * OnResultAdvSearchTotalsEvent come back through busHelper while the fragment is registered and go
 * to the two abstract handlers. The layout is fragment_text_search_base.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetAdvSearchResultAction;
import com.cytevo.manager.business.action.GetAdvSearchTotalsAction;
import com.cytevo.manager.business.action.GetCardsQueryAction;
import com.cytevo.manager.business.event.OnCardsQueryEvent;
import com.cytevo.manager.business.event.OnResultAdvSearchTotalsEvent;

/**
 * Bus-driven base of the text card searches: plain queries and advanced-search queries with their
 * totals.
 */
public abstract class TextSearchBaseFragmentGenerated extends FragmentBase {

    protected TextSearchBaseFragmentGenerated() {
    }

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
     * Each abstract handler is reached only through the onEventMainThread overload for its event
     * type.
     */
    public abstract void HandleOnCardsQueryEvent(OnCardsQueryEvent event);

    public abstract void HandleOnResultAdvSearchTotalsEvent(OnResultAdvSearchTotalsEvent event);

    public void onEventMainThread(OnCardsQueryEvent event) {
        HandleOnCardsQueryEvent(event);
    }

    public void onEventMainThread(OnResultAdvSearchTotalsEvent event) {
        HandleOnResultAdvSearchTotalsEvent(event);
    }

    /**
     * Each send method posts one action and returns it; this one also carries the card language
     * along with the query and page.
     */
    protected GetCardsQueryAction sendGetCardsQueryAction(String query, int page, String language) {
        GetCardsQueryAction action = new GetCardsQueryAction(query, page, language);
        busHelper.post(action);
        return action;
    }

    /**
     * Takes the same query and page as the plain search but no language.
     */
    protected GetAdvSearchResultAction sendGetAdvSearchResultAction(String query, int page) {
        GetAdvSearchResultAction action = new GetAdvSearchResultAction(query, page);
        busHelper.post(action);
        return action;
    }

    /**
     * Passes query and userString through untouched to the totals action.
     */
    protected GetAdvSearchTotalsAction sendGetAdvSearchTotalsAction(String query, String userString) {
        GetAdvSearchTotalsAction action = new GetAdvSearchTotalsAction(query, userString);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_text_search_base;
    }
}

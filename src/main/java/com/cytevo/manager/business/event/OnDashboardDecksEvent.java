/*
 * Carries DashboardDeckLayoutModel entries, held in a field named folders, along with the action
 * passed to EventBase; the list is kept by reference and returned by getFolders.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.DashboardDeckLayoutModel;

import java.util.List;

/** Event posted back on the bus: dashboard decks. */
public class OnDashboardDecksEvent extends EventBase {

    private final List<DashboardDeckLayoutModel> folders;

    public OnDashboardDecksEvent(ActionBase action, List<DashboardDeckLayoutModel> folders) {
        super(action);
        this.folders = folders;
    }

    public List<DashboardDeckLayoutModel> getFolders() {
        return folders;
    }
}

/*
 * Carries DashboardFolderLayoutModel entries along with the action passed to EventBase; the list
 * reference is final and set once, and the getter returns it uncopied.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;

import java.util.List;

/** Event posted back on the bus: dashboard folders. */
public class OnDashboardFoldersEvent extends EventBase {

    private final List<DashboardFolderLayoutModel> folders;

    public OnDashboardFoldersEvent(ActionBase action, List<DashboardFolderLayoutModel> folders) {
        super(action);
        this.folders = folders;
    }

    public List<DashboardFolderLayoutModel> getFolders() {
        return folders;
    }
}

/*
 * Links the folder list screen to the bus. Registered between onResume and onPause, it passes four
 * folder events to abstract handlers and posts two kinds of request. GetFoldersAction carries a
 * folder name, and UpdateFolderOrderAction carries the full folder list together with the folder
 * to move and its target index. Both send methods post the action and then return it without
 * waiting.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetFoldersAction;
import com.cytevo.manager.business.action.UpdateFolderOrderAction;
import com.cytevo.manager.business.event.OnDeleteFolderResponseEvent;
import com.cytevo.manager.business.event.OnFolderExportEvent;
import com.cytevo.manager.business.event.OnFoldersEvent;
import com.cytevo.manager.business.event.OnNewFolderResponseEvent;
import com.cytevo.manager.business.model.FolderLayoutModel;
import java.util.List;

/**
 * Bus-driven base of the folder list: loads, reorders and exports folders.
 */
public abstract class InventoryFragmentGenerated extends FragmentBase {

    /**
     * Only calls the base, because this screen takes no arguments.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops a repeated resume from registering twice.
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

    public abstract void HandleOnFoldersEvent(OnFoldersEvent event);

    public void onEventMainThread(OnFoldersEvent event) {
        HandleOnFoldersEvent(event);
    }

    public abstract void HandleOnNewFolderResponseEvent(OnNewFolderResponseEvent event);

    /**
     * The overloads differ only by event class, which decides which handler runs.
     */
    public void onEventMainThread(OnNewFolderResponseEvent event) {
        HandleOnNewFolderResponseEvent(event);
    }

    public abstract void HandleOnFolderExportEvent(OnFolderExportEvent event);

    public void onEventMainThread(OnFolderExportEvent event) {
        HandleOnFolderExportEvent(event);
    }

    public abstract void HandleOnDeleteFolderResponseEvent(OnDeleteFolderResponseEvent event);

    public void onEventMainThread(OnDeleteFolderResponseEvent event) {
        HandleOnDeleteFolderResponseEvent(event);
    }

    /**
     * folderName goes into the action unchanged, with no null or empty check here.
     */
    protected GetFoldersAction sendGetFoldersAction(String folderName) {
        GetFoldersAction action = new GetFoldersAction(folderName);
        busHelper.post(action);
        return action;
    }

    /**
     * moveToIndex is not checked against allFolders here, so handling its range is left to the
     * receiver of the action.
     */
    protected UpdateFolderOrderAction sendUpdateFolderOrderAction(List<FolderLayoutModel> allFolders, FolderLayoutModel folderToOrder, int moveToIndex) {
        UpdateFolderOrderAction action = new UpdateFolderOrderAction(allFolders, folderToOrder, moveToIndex);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_inventory;
    }
}

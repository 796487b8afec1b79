/*
 * Reads the folder being edited from the arguments, stays on the bus while resumed, and posts
 * edits as EditFolderAction. Replies arrive through two abstract handlers, one for a new folder
 * and one for an edited folder, and the subclass must implement both. The folder field is filled
 * in setup and stays null when no arguments were given.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.EditFolderAction;
import com.cytevo.manager.business.event.OnEditFolderResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderResponseEvent;
import com.cytevo.manager.business.model.FolderLayoutModel;

/**
 * Bus-driven base of the folder edit screen (name and cover).
 */
public abstract class EditFolderFragmentGenerated extends FragmentBase {

    /**
     * Key the caller must use when putting the folder into the argument bundle.
     */
    protected static final String ARG_FOLDERLAYOUT = "folderLayout";

    protected FolderLayoutModel folderLayout;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            folderLayout = BundleHelper.getParcelable(getArguments(), ARG_FOLDERLAYOUT);
        }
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

    public abstract void HandleOnNewFolderResponseEvent(OnNewFolderResponseEvent event);

    public void onEventMainThread(OnNewFolderResponseEvent event) {
        HandleOnNewFolderResponseEvent(event);
    }

    public abstract void HandleOnEditFolderResponseEvent(OnEditFolderResponseEvent event);

    public void onEventMainThread(OnEditFolderResponseEvent event) {
        HandleOnEditFolderResponseEvent(event);
    }

    /**
     * Posts the copy the caller passes and returns the action. folderLayout itself is not sent
     * automatically, so the caller decides what goes out.
     */
    protected EditFolderAction sendEditFolderAction(FolderLayoutModel editFolder) {
        EditFolderAction action = new EditFolderAction(editFolder);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_edit_folder;
    }
}

package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.ui.adapter.wrapper.generated.CoverChooserWrapperGenerated;

/**
 * A printing offered as the cover of a folder or deck, with the list it would become the cover of.
 */
public class CoverChooserWrapper extends CoverChooserWrapperGenerated {

    private final String folderType;
    private final String folderFriendlyId;

    public CoverChooserWrapper(LayoutModel layoutModel, String folderType, String folderFriendlyId) {
        super(layoutModel);
        this.folderType = folderType;
        this.folderFriendlyId = folderFriendlyId;
    }

    public String getFolderType() {
        return folderType;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }
}

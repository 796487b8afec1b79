/*
 * Carries the exported text of a folder back with the requesting action; the string is stored as
 * given, null included.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: folder export. */
public class OnFolderExportEvent extends EventBase {

    private final String exportText;

    public OnFolderExportEvent(ActionBase action, String exportText) {
        super(action);
        this.exportText = exportText;
    }

    public String getExportText() {
        return exportText;
    }
}

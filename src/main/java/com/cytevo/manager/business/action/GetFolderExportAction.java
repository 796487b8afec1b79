/*
 * Builds a concrete action from a folder friendly id and a folder name, and passes them in that
 * order to the generated parent, which stores both.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetFolderExportActionGenerated;

/**
 * @see GetFolderExportActionGenerated
 */
public class GetFolderExportAction extends GetFolderExportActionGenerated {

  public GetFolderExportAction(String folderFriendlyId, String folderName) {
    super(folderFriendlyId, folderName);
  }
}

/*
 * Builds a concrete action from one folder name string, which its generated parent stores.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetFoldersActionGenerated;

/**
 * @see GetFoldersActionGenerated
 */
public class GetFoldersAction extends GetFoldersActionGenerated {

  public GetFoldersAction(String folderName) {
    super(folderName);
  }
}

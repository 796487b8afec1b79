/*
 * Holds one folder name on top of ActionBase. The constructor runs the base constructor and then
 * stores the name through its setter, where it stays readable and replaceable.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * This action is used to get folders
 */
public abstract class GetFoldersActionGenerated extends ActionBase {

  /**
   * Stored unchanged. A null or empty name is accepted here.
   */
  private String folderName;

  public GetFoldersActionGenerated(String folderName) {
    super();
    setFolderName(folderName);
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }
}

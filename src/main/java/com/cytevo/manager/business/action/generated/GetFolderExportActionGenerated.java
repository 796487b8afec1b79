/*
 * Holds the folder friendly id and folder name for a folder export on top of ActionBase. The
 * constructor runs the base constructor, then sets the friendly id and then the name through their
 * setters. Both strings are stored unchanged and can be read or replaced afterwards.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * This action is used to get folder's export as string
 *
 */
public abstract class GetFolderExportActionGenerated extends ActionBase {

  private String folderFriendlyId;

  /**
   * Not checked against the friendly id. Null or empty values pass through as given.
   */
  private String folderName;

  public GetFolderExportActionGenerated(String folderFriendlyId, String folderName) {
    super();
    setFolderFriendlyId(folderFriendlyId);
    setFolderName(folderName);
  }

  public String getFolderFriendlyId() {
    return folderFriendlyId;
  }

  public void setFolderFriendlyId(String folderFriendlyId) {
    this.folderFriendlyId = folderFriendlyId;
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }
}

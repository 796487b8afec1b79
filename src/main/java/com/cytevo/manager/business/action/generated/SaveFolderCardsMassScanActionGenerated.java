/*
 * Holds a list of folder card models on top of ActionBase. The constructor runs the base
 * constructor, then stores the list through its setter. The getter returns that same list
 * reference, so the caller and the action share one list.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.FolderCardModel;

import java.util.List;

/**
 * This action is used to save the mass scan foldercards.
 *
 */
public abstract class SaveFolderCardsMassScanActionGenerated extends ActionBase {

  private List<FolderCardModel> folderCards;

  public SaveFolderCardsMassScanActionGenerated(List<FolderCardModel> folderCards) {
    super();
    setFolderCards(folderCards);
  }

  public List<FolderCardModel> getFolderCards() {
    return folderCards;
  }

  /**
   * Assigns the reference directly. An empty, null or duplicate-containing list is kept as is,
   * with no copy made.
   */
  public void setFolderCards(List<FolderCardModel> folderCards) {
    this.folderCards = folderCards;
  }
}

/*
 * Builds a concrete action from a list of folder card models. The generated parent keeps that same
 * list reference rather than a copy.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.business.action.generated.SaveFolderCardsMassScanActionGenerated;

import java.util.List;

/**
 * @see SaveFolderCardsMassScanActionGenerated
 */
public class SaveFolderCardsMassScanAction extends SaveFolderCardsMassScanActionGenerated {

  public SaveFolderCardsMassScanAction(List<FolderCardModel> folderCards) {
    super(folderCards);
  }
}

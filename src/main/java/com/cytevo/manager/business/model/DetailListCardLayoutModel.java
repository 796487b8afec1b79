/*
 * Pairs a generated card-detail row with the folder and the folder card it belongs to. The three
 * constructors only call the base, so both links start null until their setters run after the row
 * is built.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;

import com.cytevo.manager.business.model.generated.DetailListCardLayoutModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One copy of a card in the user's folders, as the card detail lists it, with its folder.
 */
public class DetailListCardLayoutModel extends DetailListCardLayoutModelGenerated {

    /**
     * Either link may be null, and the getters return whatever was last set without checking.
     */
    protected FolderLayoutModel folderLayoutModel;
    protected FolderCardLayoutModel folderCardLayoutModel;

    public DetailListCardLayoutModel() {
        super();
    }

    public DetailListCardLayoutModel(JSONObject json) throws JSONException {
        super(json);
    }

    public DetailListCardLayoutModel(Parcel in) {
        super(in);
    }

    public FolderLayoutModel getFolderLayoutModel() {
        return folderLayoutModel;
    }

    public void setFolderLayoutModel(FolderLayoutModel folderLayoutModel) {
        this.folderLayoutModel = folderLayoutModel;
    }

    public FolderCardLayoutModel getFolderCardLayoutModel() {
        return folderCardLayoutModel;
    }

    public void setFolderCardLayoutModel(FolderCardLayoutModel folderCardLayoutModel) {
        this.folderCardLayoutModel = folderCardLayoutModel;
    }
}

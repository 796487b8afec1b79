/*
 * Extends the generated folder card with its folder, a group symbol and a set icon. The
 * constructors only call the base, so these three fields start null until their setters run.
 * CREATOR rebuilds a card from a Parcel through the Parcel constructor.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevo.manager.business.model.generated.FolderCardLayoutModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A folder or trade-list card as the lists show it, with group symbol, set icon and folder.
 */
public class FolderCardLayoutModel extends FolderCardLayoutModelGenerated {

    protected FolderLayoutModel folderLayoutModel;
    protected String groupSymbol;
    /**
     * Only stored here; nothing in this class derives it from the card's set or rarity.
     */
    protected ExpansionIconModel expansionIcon;

    /**
     * Android finds CREATOR by name to unparcel. createFromParcel calls the Parcel constructor,
     * which hands the whole Parcel to the base and reads nothing itself.
     */
    public static final Parcelable.Creator<FolderCardLayoutModel> CREATOR = new Parcelable.Creator<FolderCardLayoutModel>() {
        @Override
        public FolderCardLayoutModel createFromParcel(Parcel in) {
            return new FolderCardLayoutModel(in);
        }

        @Override
        public FolderCardLayoutModel[] newArray(int size) {
            return new FolderCardLayoutModel[size];
        }
    };

    public FolderCardLayoutModel() {
        super();
    }

    public FolderCardLayoutModel(JSONObject json) throws JSONException {
        super(json);
    }

    public FolderCardLayoutModel(Parcel in) {
        super(in);
    }

    public FolderLayoutModel getFolderLayoutModel() {
        return folderLayoutModel;
    }

    public void setFolderLayoutModel(FolderLayoutModel folderLayoutModel) {
        this.folderLayoutModel = folderLayoutModel;
    }

    public String getGroupSymbol() {
        return groupSymbol;
    }

    public void setGroupSymbol(String groupSymbol) {
        this.groupSymbol = groupSymbol;
    }

    public ExpansionIconModel getExpansionIcon() {
        return expansionIcon;
    }

    public void setExpansionIcon(ExpansionIconModel expansionIcon) {
        this.expansionIcon = expansionIcon;
    }
}

/*
 * Holds the options chosen for a mass scan and carries them through a Parcel. writeToParcel and
 * readFromParcel each let the base go first, then move seven fields in the same order, so both
 * must change together. The Parcel constructor only calls the base.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;

/**
 * Where a mass scan adds its cards (folder or deck, by comeFrom) and with which card options.
 */
public class MassScanDataModel extends ModelBase {

    protected String comeFrom;
    protected String folderFriendlyId;
    protected long languageId;
    protected ConditionEnumAppEnum condition;
    protected boolean foil;
    protected long expansionId;
    protected int priceType;

    /**
     * Android finds CREATOR by name; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<MassScanDataModel> CREATOR = new Parcelable.Creator<MassScanDataModel>() {
        @Override
        public MassScanDataModel createFromParcel(Parcel in) {
            return new MassScanDataModel(in);
        }

        @Override
        public MassScanDataModel[] newArray(int size) {
            return new MassScanDataModel[size];
        }
    };

    public MassScanDataModel() {
        super();
    }

    public MassScanDataModel(Parcel in) {
        super(in);
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }

    public void setFolderFriendlyId(String folderFriendlyId) {
        this.folderFriendlyId = folderFriendlyId;
    }

    public long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(long languageId) {
        this.languageId = languageId;
    }

    public ConditionEnumAppEnum getCondition() {
        return condition;
    }

    public void setCondition(ConditionEnumAppEnum condition) {
        this.condition = condition;
    }

    public boolean getFoil() {
        return foil;
    }

    public void setFoil(boolean foil) {
        this.foil = foil;
    }

    public long getExpansionId() {
        return expansionId;
    }

    public void setExpansionId(long expansionId) {
        this.expansionId = expansionId;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(comeFrom);
        dest.writeString(folderFriendlyId);
        dest.writeLong(languageId);
        // The enum travels as its constant name, and a null condition is written as a null string.
        dest.writeString(condition == null ? null : condition.name());
        // The flag travels as an int, 1 for true and 0 otherwise; reading treats only 1 as true.
        dest.writeInt(foil ? 1 : 0);
        dest.writeLong(expansionId);
        dest.writeInt(priceType);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        comeFrom = in.readString();
        folderFriendlyId = in.readString();
        languageId = in.readLong();
        String conditionName = in.readString();
        // A null name gives back a null condition without calling valueOf. Otherwise valueOf
        // rebuilds the constant from its name and throws IllegalArgumentException when no constant
        // has that name, so a renamed constant cannot read a Parcel written under the old name.
        condition = conditionName == null ? null : ConditionEnumAppEnum.valueOf(conditionName);
        foil = in.readInt() == 1;
        expansionId = in.readLong();
        priceType = in.readInt();
    }
}

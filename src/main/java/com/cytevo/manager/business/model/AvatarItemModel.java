/*
 * Holds one avatar choice and carries it through a Parcel. writeToParcel and readFromParcel each
 * handle the base part first, then five fields in the same order, so the two must stay in step.
 * The Parcel constructor passes straight to the base and sets nothing itself.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevo.appbase.base.ModelBase;

/**
 * An avatar the user can pick: name, image, whether it is free and whether it is chosen.
 */
public class AvatarItemModel extends ModelBase {

    protected String name;
    protected String imageUrl;
    protected String blurHash;
    protected boolean isFree;
    protected boolean isSelected;

    /**
     * Android finds CREATOR by name to rebuild avatars from a Parcel; it goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AvatarItemModel> CREATOR = new Parcelable.Creator<AvatarItemModel>() {
        @Override
        public AvatarItemModel createFromParcel(Parcel in) {
            return new AvatarItemModel(in);
        }

        @Override
        public AvatarItemModel[] newArray(int size) {
            return new AvatarItemModel[size];
        }
    };

    public AvatarItemModel() {
        super();
    }

    public AvatarItemModel(Parcel in) {
        super(in);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBlurHash() {
        return blurHash;
    }

    public void setBlurHash(String blurHash) {
        this.blurHash = blurHash;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(blurHash);
        // Each flag travels as an int, 1 for true and 0 for false.
        dest.writeInt(isFree ? 1 : 0);
        dest.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        imageUrl = in.readString();
        blurHash = in.readString();
        // Only 1 reads back as true; any other int gives false.
        isFree = in.readInt() == 1;
        isSelected = in.readInt() == 1;
    }
}

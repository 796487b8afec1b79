/*
 * Holds one folder's display data and carries it through a Parcel. writeToParcel and
 * readFromParcel each let the base go first, then move eleven fields in one fixed order. Adding,
 * removing or reordering a field on one side without the other shifts every later read. The Parcel
 * constructor itself only calls the base.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevo.appbase.base.ModelBase;

/**
 * A folder as the folder screens show it: cover, name, card count and values (winValue in %).
 */
public class FolderLayoutModel extends ModelBase {

    protected String folderFriendlyId;
    protected String name;
    /**
     * A nullable Long, unlike the primitive counts and values, so it travels with writeValue and
     * readValue to keep a null.
     */
    protected Long layoutId;
    protected int cardQuantity;
    protected double currentValue;
    protected double investedValue;
    protected double winValue;
    protected int folderCount;
    /**
     * Also a nullable Long, parcelled the same way as layoutId.
     */
    protected Long order;
    protected String blurHash;
    protected String blurHashFullCard;

    /**
     * Android finds CREATOR by name to rebuild folders, going through the Parcel constructor.
     */
    public static final Parcelable.Creator<FolderLayoutModel> CREATOR = new Parcelable.Creator<FolderLayoutModel>() {
        @Override
        public FolderLayoutModel createFromParcel(Parcel in) {
            return new FolderLayoutModel(in);
        }

        @Override
        public FolderLayoutModel[] newArray(int size) {
            return new FolderLayoutModel[size];
        }
    };

    public FolderLayoutModel() {
        super();
    }

    public FolderLayoutModel(Parcel in) {
        super(in);
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }

    public void setFolderFriendlyId(String folderFriendlyId) {
        this.folderFriendlyId = folderFriendlyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public int getCardQuantity() {
        return cardQuantity;
    }

    public void setCardQuantity(int cardQuantity) {
        this.cardQuantity = cardQuantity;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public double getInvestedValue() {
        return investedValue;
    }

    public void setInvestedValue(double investedValue) {
        this.investedValue = investedValue;
    }

    public double getWinValue() {
        return winValue;
    }

    public void setWinValue(double winValue) {
        this.winValue = winValue;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public String getBlurHash() {
        return blurHash;
    }

    public void setBlurHash(String blurHash) {
        this.blurHash = blurHash;
    }

    public String getBlurHashFullCard() {
        return blurHashFullCard;
    }

    public void setBlurHashFullCard(String blurHashFullCard) {
        this.blurHashFullCard = blurHashFullCard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(folderFriendlyId);
        dest.writeString(name);
        // writeValue tags the value with its type, so both null and a Long survive; writeLong
        // could not hold null.
        dest.writeValue(layoutId);
        dest.writeInt(cardQuantity);
        // Doubles are written whole, so currentValue, investedValue and winValue read back
        // unchanged.
        dest.writeDouble(currentValue);
        dest.writeDouble(investedValue);
        dest.writeDouble(winValue);
        dest.writeInt(folderCount);
        dest.writeValue(order);
        dest.writeString(blurHash);
        dest.writeString(blurHashFullCard);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        folderFriendlyId = in.readString();
        name = in.readString();
        // readValue returns Object, hence the cast. A null written above comes back null, so a
        // folder with no layoutId stays without one.
        layoutId = (Long) in.readValue(Long.class.getClassLoader());
        cardQuantity = in.readInt();
        currentValue = in.readDouble();
        investedValue = in.readDouble();
        winValue = in.readDouble();
        folderCount = in.readInt();
        // Must stay in the same slot as writeValue(order) above, after folderCount and before the
        // two strings.
        order = (Long) in.readValue(Long.class.getClassLoader());
        blurHash = in.readString();
        blurHashFullCard = in.readString();
    }
}

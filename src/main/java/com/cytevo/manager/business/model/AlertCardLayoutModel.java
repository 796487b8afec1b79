/*
 * Extends the generated alert model with a layout id, two prices and two printing labels, and
 * carries them through a Parcel. writeToParcel and the Parcel constructor each let the base handle
 * its part first. They then move these five fields in one fixed order, so the two must be changed
 * together. CREATOR is how Android rebuilds the object from a Parcel.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevo.manager.business.model.generated.AlertCardLayoutModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A price alert as the alert screens show it, with its card's printing labels and prices.
 */
public class AlertCardLayoutModel extends AlertCardLayoutModelGenerated {

    protected long layoutInfoId;
    protected float priceNormal;
    protected float priceFoil;
    protected String printingLabel1;
    protected String printingLabel2;

    /**
     * Android looks CREATOR up by name when unparcelling; createFromParcel delegates to the Parcel
     * constructor and newArray only sizes the array.
     */
    public static final Parcelable.Creator<AlertCardLayoutModel> CREATOR = new Parcelable.Creator<AlertCardLayoutModel>() {
        @Override
        public AlertCardLayoutModel createFromParcel(Parcel in) {
            return new AlertCardLayoutModel(in);
        }

        @Override
        public AlertCardLayoutModel[] newArray(int size) {
            return new AlertCardLayoutModel[size];
        }
    };

    public AlertCardLayoutModel() {
        super();
    }

    public AlertCardLayoutModel(JSONObject json) throws JSONException {
        super(json);
    }

    /**
     * Reads these fields only after super(in) has consumed the base part. The order long, float,
     * float, string, string must mirror writeToParcel, or every later value is read from the wrong
     * bytes.
     */
    public AlertCardLayoutModel(Parcel in) {
        super(in);
        layoutInfoId = in.readLong();
        priceNormal = in.readFloat();
        priceFoil = in.readFloat();
        // A label written as null by writeString reads back as null here.
        printingLabel1 = in.readString();
        printingLabel2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base goes first, to match the constructor, which reads the base first.
        super.writeToParcel(dest, flags);
        dest.writeLong(layoutInfoId);
        dest.writeFloat(priceNormal);
        dest.writeFloat(priceFoil);
        dest.writeString(printingLabel1);
        dest.writeString(printingLabel2);
    }

    public long getLayoutInfoId() {
        return layoutInfoId;
    }

    public void setLayoutInfoId(long layoutInfoId) {
        this.layoutInfoId = layoutInfoId;
    }

    public float getPriceNormal() {
        return priceNormal;
    }

    public void setPriceNormal(float priceNormal) {
        this.priceNormal = priceNormal;
    }

    public float getPriceFoil() {
        return priceFoil;
    }

    public void setPriceFoil(float priceFoil) {
        this.priceFoil = priceFoil;
    }

    public String getPrintingLabel1() {
        return printingLabel1;
    }

    public void setPrintingLabel1(String printingLabel1) {
        this.printingLabel1 = printingLabel1;
    }

    public String getPrintingLabel2() {
        return printingLabel2;
    }

    public void setPrintingLabel2(String printingLabel2) {
        this.printingLabel2 = printingLabel2;
    }
}

/*
 * Adds only Parcel support and constructors to its generated base, which holds every field.
 * CREATOR rebuilds a deck through the Parcel constructor, and the JSON and empty constructors pass
 * straight to the base.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevo.manager.business.model.generated.DeckLayoutModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A deck as the deck screens show it: cover, name, card counts and mana costs.
 */
public class DeckLayoutModel extends DeckLayoutModelGenerated {

    /**
     * Android looks this up by name when unparcelling; newArray only sizes the array.
     */
    public static final Parcelable.Creator<DeckLayoutModel> CREATOR = new Parcelable.Creator<DeckLayoutModel>() {
        @Override
        public DeckLayoutModel createFromParcel(Parcel in) {
            return new DeckLayoutModel(in);
        }

        @Override
        public DeckLayoutModel[] newArray(int size) {
            return new DeckLayoutModel[size];
        }
    };

    public DeckLayoutModel() {
        super();
    }

    public DeckLayoutModel(JSONObject json) throws JSONException {
        super(json);
    }

    public DeckLayoutModel(Parcel in) {
        super(in);
    }
}

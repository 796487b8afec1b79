/*
 * Carries the two rewards-programme point counts and converts them to and from JSON. fromJsonArray
 * builds one model per array element through the JSON constructor.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's rewards-programme points: available and pending.
 */
public class BalanceModel extends ModelBase {

    protected static final String JSON_BALANCE = "balance";
    protected static final String JSON_PENDING_BALANCE = "pendingBalance";

    /**
     * Both counts are primitive ints, so an absent key leaves 0 in a new model.
     */
    protected int balance;
    protected int pendingBalance;

    public BalanceModel() {
        super();
    }

    public BalanceModel(JSONObject json) throws JSONException {
        super(json);
    }

    public BalanceModel(Parcel in) {
        super(in);
    }

    /**
     * Builds a balance locally without JSON. new BalanceModel(120, 30) gives 120 available points
     * and 30 pending.
     */
    public BalanceModel(int balance, int pendingBalance) {
        super();
        this.balance = balance;
        this.pendingBalance = pendingBalance;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getPendingBalance() {
        return pendingBalance;
    }

    public void setPendingBalance(int pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    /**
     * Each count is set only when its key is present. {"balance":50} changes balance and leaves
     * pendingBalance as it was.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_BALANCE)) setBalance(JsonHelper.parseInt(json, JSON_BALANCE));
        if (JsonHelper.hasKey(json, JSON_PENDING_BALANCE)) setPendingBalance(JsonHelper.parseInt(json, JSON_PENDING_BALANCE));
    }

    /**
     * Writes both keys every time.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_BALANCE, JsonHelper.format(balance));
        json.put(JSON_PENDING_BALANCE, JsonHelper.format(pendingBalance));
        return json;
    }

    /**
     * Keeps array order. An empty array gives an empty list, and an element that is not an object
     * makes getJSONObject throw JSONException, losing the whole list.
     */
    public static List<BalanceModel> fromJsonArray(JSONArray array) throws JSONException {
        List<BalanceModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new BalanceModel(array.getJSONObject(i)));
        }
        return list;
    }
}

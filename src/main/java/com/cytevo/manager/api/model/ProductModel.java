/*
 * Turns catalogue JSON into read-only reward entries. The constructor reads each known key
 * straight from the object, and fromJsonArray maps a whole array into a list in the same order. A
 * key that is absent leaves its field at the Java default, so a missing title or URL reads back as
 * null and a missing cost as 0.
 */
package com.cytevo.manager.api.model;

import com.cytevo.appbase.helper.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reward of the rewards-programme catalogue: title, image, cost in points and shop link.
 */
public class ProductModel {

    /**
     * These wire key names are only read here, because the class has no method that writes JSON.
     */
    protected static final String JSON_TITLE = "title";
    protected static final String JSON_DEFAULT_IMAGE_URL = "defaultImageUrl";
    protected static final String JSON_GOLD_COST = "goldCost";
    protected static final String JSON_PRODUCT_URL = "productUrl";

    protected String title;
    protected String defaultImageUrl;
    protected int goldCost;
    protected String productUrl;

    public ProductModel(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_TITLE)) title = JsonHelper.parseString(json, JSON_TITLE);
        if (JsonHelper.hasKey(json, JSON_DEFAULT_IMAGE_URL)) defaultImageUrl = JsonHelper.parseString(json, JSON_DEFAULT_IMAGE_URL);
        if (JsonHelper.hasKey(json, JSON_GOLD_COST)) goldCost = JsonHelper.parseInt(json, JSON_GOLD_COST);
        if (JsonHelper.hasKey(json, JSON_PRODUCT_URL)) productUrl = JsonHelper.parseString(json, JSON_PRODUCT_URL);
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public int getGoldCost() {
        return goldCost;
    }

    public String getProductUrl() {
        return productUrl;
    }

    /**
     * An empty array gives an empty list. If an element is not a JSON object, getJSONObject throws
     * JSONException and no list is returned.
     */
    public static List<ProductModel> fromJsonArray(JSONArray array) throws JSONException {
        List<ProductModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new ProductModel(array.getJSONObject(i)));
        }
        return list;
    }
}

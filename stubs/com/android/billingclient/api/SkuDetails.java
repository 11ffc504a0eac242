package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Play Billing library's SkuDetails, built from the store's product JSON. */
public class SkuDetails {

    private final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    /** The product id. */
    public String a() {
        return json.optString("productId");
    }
}

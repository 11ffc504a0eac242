package com.android.billingclient.api;

import b.a.a.a.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for the Play Billing library's Purchase, built from the store's purchase JSON. */
public class Purchase {

    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** The purchase token. */
    public String a() {
        return c.optString("purchaseToken");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }

    /** The result of a purchases query: the purchases, with the query's result. */
    public static class a_2 {

        public final g b;
        public final List<Purchase> a;

        public a_2(g result, List<Purchase> purchases) {
            b = result;
            a = purchases;
        }
    }
}

package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Play Store's in-app billing service on the device, which is not on these machines:
 * a local Binder that the billing client finds through queryLocalInterface. It answers unpaid: it owns
 * no purchase until a test's own call to {@link #buy} makes one.
 */
public class InAppBillingService extends Binder implements IInterface {

    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    private final Context context;
    /** The purchases sold on this device, by token. */
    private final Map<String, JSONObject> sold = new LinkedHashMap<>();

    public InAppBillingService(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** 0 where the store sells products of that type, 3 (billing unavailable) where it does not. */
    public int isBillingSupported(String type) {
        return "inapp".equals(type) ? 0 : 3;
    }

    /** The details of each product asked for, as JSON. */
    public List<String> getSkuDetails(String type, List<String> skus) throws JSONException {
        List<String> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new JSONObject().put("productId", sku).put("type", type).put("title", sku).toString());
        }
        return details;
    }

    /** The purchases of that type that the user owns, as JSON. */
    public synchronized List<String> getPurchases(String type) {
        List<String> owned = new ArrayList<>();
        for (JSONObject purchase : sold.values()) {
            if (type.equals(purchase.optString("type"))) {
                owned.add(purchase.toString());
            }
        }
        return owned;
    }

    /** Marks a purchase acknowledged: 0, or 8 (item not owned) for a token it did not sell. */
    public synchronized int acknowledgePurchase(String token) throws JSONException {
        JSONObject purchase = sold.get(token);
        if (purchase == null) {
            return 8;
        }
        purchase.put("acknowledged", true);
        return 0;
    }

    /** A purchase of an in-app product, as the user makes one: recorded unacknowledged under a new token and broadcast. */
    public synchronized String buy(String sku) throws JSONException {
        String token = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject().put("productId", sku).put("type", "inapp")
                .put("purchaseToken", token).put("acknowledged", false);
        sold.put(token, purchase);
        ArrayList<String> data = new ArrayList<>();
        data.add(purchase.toString());
        context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data));
        return token;
    }
}

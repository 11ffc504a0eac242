/*
 * Listener for acknowledge requests built in MainActivity; it only logs both fields of each
 * result, and its constructor keeps nothing.
 */
package app.store;

import android.util.Log;

import b.a.a.a.g;

import de.dordelin.battlemath.billing.BillingClientLifecycle;

public class PurchaseAcknowledger implements b.a.a.a.b_2 {

    public PurchaseAcknowledger(BillingClientLifecycle lifecycle) {
    }

    @Override
    public void a(g billingResult) {
        Log.d("BillingLifecycle", "acknowledgePurchase: "+ billingResult.a+" "+ billingResult.b);
    }
}

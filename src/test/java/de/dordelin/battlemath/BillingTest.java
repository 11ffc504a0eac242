/*
 * Drives the app's billing through Robolectric, either against the local store service that Host
 * installs or with no store at all. Each test checks the outcome through log lines, the script
 * handed to the page, or the store's own records. Host.launch clears the billing singleton for
 * each launch, and settling runs the main looper and the client's single thread, where queries and
 * acknowledgements run.
 */
package de.dordelin.battlemath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import b.a.a.a.d;
import b.a.a.a.q;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * True when any entry under the tag starts with the text, so a result code is matched by a
     * prefix such as "acknowledgePurchase: 0".
     */
    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    static MainActivity loaded() throws Exception {
        MainActivity activity = Host.launch().get();
        Host.finishPageLoad(activity);
        return activity;
    }

    static void assertHandedOnAndAcknowledged(MainActivity activity, InAppBillingService store, String sku, String token) {
        // The page learns of a purchase through window.onPurchaseUpdated run inside its zone, with
        // SKU and token quoted; the store's first inapp purchase must then be acknowledged and the
        // log must show code 0.
        assertEquals("window.onPurchaseUpdated.zone.run(()=>{window.onPurchaseUpdated.execute('" + sku + "','" + token + "')})",
                Host.lastScript(activity));
        assertTrue(store.getPurchases("inapp").get(0).contains("\"acknowledged\":true"));
        assertTrue(logged("BillingLifecycle", "acknowledgePurchase: 0"));
    }

    /** Runs a purchase through the app's own processing, then lets its acknowledgement finish. */
    static void handOn(MainActivity activity, String purchaseJson) throws Exception {
        // Feeds the purchase straight into the app's processing, bypassing the store, so JSON that
        // the store would never sell can be tried.
        activity.billing.processPurchases(List.of(new Purchase(purchaseJson)));
        Host.settle(activity);
    }

    @Test
    public void withoutStoreSetupEndsUnavailable() throws Exception {
        MainActivity activity = loaded();

        // No store was installed, so setup ends with code 3 and product details are never queried.
        assertTrue(logged("BillingClient", "Billing service unavailable on device."));
        assertTrue(logged("BillingLifecycle", "onBillingSetupFinished: 3"));
        assertFalse(logged("BillingLifecycle", "querySkuDetails"));
    }

    @Test
    public void withStoreProductsAndNoPurchasesAreRead() throws Exception {
        Host.installPlayStore();
        MainActivity activity = loaded();
        List<Object> seen = new ArrayList<>();
        // Both observers attach after setup settled, so seen holds only what the live data keeps
        // for a new observer: the two product ids, then an empty purchase list.
        activity.billing.skuDetailsData.observe(activity, details -> seen.add(details.keySet()));
        activity.billing.purchasesData.observe(activity, seen::add);

        assertTrue(logged("BillingLifecycle", "onBillingSetupFinished: 0"));
        assertEquals(List.of(Set.of("level_5", "level_6"), List.of()), seen);
    }

    @Test
    public void ownedPurchaseGoesToThePageAndIsAcknowledged() throws Exception {
        InAppBillingService store = Host.installPlayStore();
        // Bought before launch, before the app could catch the store's broadcast.
        String token = store.buy("level_5");
        MainActivity activity = loaded();

        assertHandedOnAndAcknowledged(activity, store, "level_5", token);
    }

    @Test
    public void purchaseWhileRunningGoesToThePageAndIsAcknowledged() throws Exception {
        InAppBillingService store = Host.installPlayStore();
        MainActivity activity = loaded();
        // Bought after loading, so it arrives as the store's broadcast; settle runs the delivery
        // and the acknowledgement.
        String token = store.buy("level_6");
        Host.settle(activity);

        assertHandedOnAndAcknowledged(activity, store, "level_6", token);
    }

    @Test
    public void destroyClosesTheClient() throws Exception {
        Host.installPlayStore();
        ActivityController<MainActivity> controller = Host.launch();
        Host.finishPageLoad(controller.get());
        // The connection and executor are read before destroy and the looper is idled after it, so
        // the checks see closing done: receivers gone, service unbound, thread shut down, state 3.
        d client = (d) controller.get().billing.billingClient;
        q connection = client.g;
        ExecutorService executor = client.r_2;
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(connection));
        assertTrue(executor.isShutdown());
        assertEquals(3, client.a);
    }

    @Test
    public void purchaseWithoutTokenIsNotAcknowledged() throws Exception {
        Host.installPlayStore();
        MainActivity activity = loaded();
        handOn(activity, "{\"productId\":\"level_5\",\"purchaseToken\":\"\"}");

        // An empty token must log code 5, the code the result table gives an invalid token.
        assertTrue(logged("BillingLifecycle", "acknowledgePurchase: 5"));
    }

    @Test
    public void clientNotReadyAnswersDisconnected() throws Exception {
        MainActivity activity = loaded();
        // With no store the client never connects, so acknowledging must log -1, the result
        // table's code for a disconnected service.
        handOn(activity, "{\"productId\":\"level_5\",\"purchaseToken\":\"t\"}");

        assertTrue(logged("BillingLifecycle", "acknowledgePurchase: -1"));
    }
}

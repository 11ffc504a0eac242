/*
 * Owns the billing client for a lifecycle owner: create() builds a new client and binds the Play
 * billing service, i() takes the setup result and, on code 0, queries product details and owned
 * purchases, k() and j() handle detail results and purchase updates, and destroy() closes the
 * connection. Purchase lists end in processPurchases, which publishes them to purchasesEvent and
 * purchasesData, while product details go to skuDetailsData. One instance is shared through
 * INSTANCE while MainActivity repoints activity, and a client closed by destroy() is never reused
 * because create() builds a new one each time.
 */
package de.dordelin.battlemath.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.SingleLiveEvent;
import app.store.Skus;

import b.a.a.a.c_2;
import b.a.a.a.d;
import b.a.a.a.e;
import b.a.a.a.g;
import b.a.a.a.i;
import b.a.a.a.k;
import b.a.a.a.m;
import b.a.a.a.q;
import b.a.a.a.r;
import b.a.a.a.t;
import b.a.a.a.u;
import b.a.a.a.v;
import b.a.a.a.w;
import b.b.a.a.e.d.a_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import de.dordelin.battlemath.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This is a simplified BillingClient implementation that manages all connections
 * to the BillingClient library. BillingClientLifecycle should be implemented by
 * the Android life-cycle hooks you use. This component can be used in two ways:
 * 1. Register it with an androidx.lifecycle.LifecycleOwner such as a {@link MainActivity} or
 *    {@link androidx.fragment.app.Fragment} to automatically manage the BillingClient
 *    connection lifecycle or
 * 2. If you have some other way to hook up the lifecycle to a LifecycleObserver,
 *    call its create and destroy methods to have it manage BillingClient.
 *
 * Once the instance of this class is registered as a {@link LifecycleObserver}, it will create
 * a {@link BillingClient}, and will automatically start a connection to Google Play.
 *
 * The instance will expose various LiveData objects (e.g. {@link List<SkuDetails>}) that the UI
 * or other components can observe to be notified of changes.
 *
 */
public class BillingClientLifecycle implements
        LifecycleObserver,
        b.a.a.a.h,
        e,
        i {

    /**
     * Volatile so the double-checked lock in MainActivity never sees a partly built instance; it
     * holds one instance for the whole process.
     */
    public static volatile BillingClientLifecycle INSTANCE;

    /**
     * Used as the Context for the client in create(); it must be non-null when ON_CREATE arrives,
     * and MainActivity repoints it before observing.
     */
    public MainActivity activity;
    /**
     * Replaced on every create(); the rest of the class casts it to d, which create() always
     * constructs.
     */
    public c_2 billingClient;

    /**
     * Both purchase holders receive the same list, null included, each time processPurchases runs.
     */
    public SingleLiveEvent<List<Purchase>>
            purchasesEvent = new SingleLiveEvent<>();

    public MutableLiveData<List<Purchase>>
            purchasesData = new MutableLiveData<>();

    /**
     * Maps each SkuDetails by its a() value; set to an empty map when a successful query returns
     * no list.
     */
    public MutableLiveData<Map<String, SkuDetails>>
            skuDetailsData = new MutableLiveData<>();

    /**
     * Stores the activity only; no client exists until create() runs.
     */
    public BillingClientLifecycle(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Create, initialize, and connect a new {@link BillingClient} instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.d("BillingLifecycle", "ON_CREATE");
        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().

        MainActivity context = activity;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new d(null, context, this);

        // The setup below runs only while a() is false, and repeats that check before touching the
        // state field.
        if (!billingClient.a()) {
            // Start a connection to the Google Play Store. If the connection is
            // successful, query for available products (SKUs) and user purchases.
            Log.d("BillingLifecycle", "BillingClient: Start connection...");
            d client = (d) billingClient;
            g setupResult;
            if (client.a()) {
                a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupResult = r.k;
            } else {
                // State field a: set to 1 when binding starts, back to 0 when binding fails, and
                // to 3 by destroy(); a client in state 1 or 3 is not bound again.
                int state = client.a;
                if (state == 1) {
                    a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                    setupResult = r.d;
                } else if (state == 3) {
                    a_2.b("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupResult = r.l;
                } else {
                    client.a = 1;
                    v broadcastManager = client.d;
                    u receiver = broadcastManager.b_4;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The flag b_4 keeps the receiver for the purchases-updated broadcast from
                    // being registered twice on the same context.
                    if (!receiver.b_4) {
                        receiverContext.registerReceiver(receiver.c.b_4, filter);
                        receiver.b_4 = true;
                    }
                    a_2.a("BillingClient", "Starting in-app billing setup.");
                    // q, built with this, is the ServiceConnection passed to bindService, and
                    // destroy() later clears it and unbinds it.
                    client.g = new q(client, this);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first resolved service is tried, and only if it belongs to the
                    // com.android.vending package and names a class.
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            String message;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", client.b_4);
                                // After a successful bind the method returns without calling i();
                                // no setup result is produced on this path.
                                if (client.e.bindService(bindIntent, client.g, Context.BIND_AUTO_CREATE)) {
                                    a_2.a("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            a_2.b("BillingClient", message);
                        }
                    }
                    // Every path that fails to bind ends here: the state goes back to 0 and r.c is
                    // reported through i().
                    client.a = 0;
                    a_2.a("BillingClient", "Billing service unavailable on device.");
                    setupResult = r.c;
                }
            }
            // Receives each result for which no bind was started, including the already-connected
            // case; i() queries only when the result's code is 0.
            i(setupResult);
        }
    }

    /**
     * Handles the setup result: any code but 0 is only logged. On 0 it queries details for the
     * level product ids, reporting failures through k(), then queries owned purchases and always
     * ends in processPurchases, so observers get a list or null.
     */
    public void i(g billingResult) {
        int billingResponseCode = billingResult.a;
        Log.d("BillingLifecycle", "onBillingSetupFinished: " + billingResponseCode + " " + billingResult.b);
        if (billingResponseCode == 0) {
            // The billing client is ready. You can query purchases here.
            Log.d("BillingLifecycle", "querySkuDetails");

            List skuq;
            if ("inapp" == "inapp")
                skuq = Arrays.asList(Skus.levelSkus);
            else
                skuq = Arrays.asList(Skus.noSkus);

            Log.i("BillingLifecycle", "search for skus: " + skuq);

            // A mutable copy of the fixed-size list returned by Arrays.asList.
            ArrayList skus = new ArrayList<>(skuq);

            Log.i("BillingLifecycle","querySkuDetailsAsync");

            d client = (d) billingClient;
            g result;

            // When a() is false, k() gets r.l and a null list right away instead of a query being
            // sent.
            if (!client.a()) {
                result = r.l;
                k(result, null);
            } else if (TextUtils.isEmpty("inapp")) {
                a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = r.f;
                k(result, null);
            } else {
                ArrayList skuiList = new ArrayList();
                int skul = skus.size();

                // Each id becomes one t entry, and an empty id throws before any query is sent;
                // with level_5 and level_6 the request carries two entries.
                for(int index = 0; index < skul; ++index) {
                    String sku = (String)skus.get(index);
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }

                    t tiList = new t(sku);
                    skuiList.add(tiList);
                }
                // Scheduled with a 30000 ms limit; only when e returns null does k() get
                // client.b() and a null list here.
                if (client.e(new m(client, "inapp", skuiList, this), 30000L, new w(this)) == null) {
                    result = client.b();
                    k(result, null);
                }
            }

            // Only logs; the query below still runs, and its own a() check yields r.l.
            if (!billingClient.a()) {
                Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            }
            Log.d("BillingLifecycle", "queryPurchases: INAPP");
            d purchasesClient = (d) billingClient;
            Purchase.a_2 purchasesResult;
            if (!purchasesClient.a()) {
                purchasesResult = new Purchase.a_2(r.l, null);
            } else if (TextUtils.isEmpty("inapp")) {
                a_2.b("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new Purchase.a_2(r.f, null);
            } else {
                // Blocks the calling thread for up to 5000 ms; a timeout or cancellation becomes
                // r.m and any other exception r.j, each with a null list.
                Future future = purchasesClient.e(new k(purchasesClient, "inapp"), 5000L, null);
                try {
                    purchasesResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    purchasesResult = new Purchase.a_2(r.m, null);
                } catch (Exception ex) {
                    purchasesResult = new Purchase.a_2(r.j, null);
                }
            }
            // Every outcome reaches processPurchases, with null passed when the result or its list
            // is missing.
            if (purchasesResult == null) {
                Log.i("BillingLifecycle", "queryPurchases: null purchase result");
                processPurchases(null);
            } else {
                if (purchasesResult.a != null) {
                     processPurchases(purchasesResult.a);
                } else {
                    Log.i("BillingLifecycle", "queryPurchases: null purchase list");
                     processPurchases(null);
                }
            }
        }
    }

    /**
     * Receives the result of the SKU details query.
     * <p>
     * Store the SkuDetails and post them in the {@link #skuDetailsData}. This allows other areas of the
     * app to listen for changes to Skus catalog data.
     */
    public void k(g billingResult, List<SkuDetails> skuDetailsList) {
        // Only code 0 changes skuDetailsData; every other code is just logged, at error level for
        // -1 and 2 to 6, info for 1, and wtf for -2, 7, 8 or any unknown code.
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        switch (responseCode) {
            case 0: {
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // A successful reply without a list sets an empty map rather than leaving the
                // previous catalog in place.
                if (skuDetailsList == null) {
                    Log.w("BillingLifecycle", "onSkuDetailsResponse: null SkuDetails list");
                    skuDetailsData.setValue(Collections.<String, SkuDetails>emptyMap());
                } else {
                    Map<String, SkuDetails> newSkuDetailsListData = new HashMap<String, SkuDetails>();
                    Log.i("BillingLifecycle", "skudetaillist: " + newSkuDetailsListData);
                    Log.i("BillingLifecycle", "skuDetailList count: "+skuDetailsList.size());
                    for (SkuDetails skuDetails : skuDetailsList) {
                        Log.i("BillingLifecycle", "sku: " + skuDetails.a());
                        // Keyed by a(), so entries sharing a key keep the last one; details for
                        // level_5 and level_6 give a map of size 2.
                        newSkuDetailsListData.put(skuDetails.a(), skuDetails);
                    }
                    skuDetailsData.setValue(newSkuDetailsListData);
                    Log.i("BillingLifecycle", "onSkuDetailsResponse: count " + newSkuDetailsListData.size());
                }
                break;
            }
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1:
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            // These response codes are not expected.
            case -2:
            case 7:
            case 8:
            default:
                Log.wtf("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }


    /**
     * Handles purchase updates: code 0 passes the list, null included, to processPurchases; codes
     * 1, 7 and 5 are only logged, and any other code or a null result changes nothing.
     */
    public void j(g billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf("BillingLifecycle", "onPurchasesUpdated: null BillingResult");
        } else {
            int responseCode = billingResult.a;
            Log.d("BillingLifecycle", "onPurchasesUpdated: $responseCode $debugMessage");
            switch (responseCode) {
                case 0: {
                    if (purchases == null) {
                        Log.d("BillingLifecycle", "onPurchasesUpdated: null purchase list");
                        processPurchases(null);
                    } else {
                        processPurchases(purchases);
                    }
                    break;
                }
                case 1: {
                    Log.i("BillingLifecycle", "onPurchasesUpdated: User canceled the purchase");
                    break;
                }
                case 7: {
                    Log.i("BillingLifecycle", "onPurchasesUpdated: The user already owns this item");
                    break;
                }
                case 5: {
                    Log.e("BillingLifecycle", "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                    );
                    break;
                }
            }
        }
    }


    /**
     * Called by the Lifecycle library when ON_DESTROY event occurs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d("BillingLifecycle", "ON_DESTROY");
        // Only a client that passes a() is closed; otherwise the method leaves the client and its
        // state untouched.
        if (billingClient.a()) {
            Log.d("BillingLifecycle", "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling end connection on a BillingClient, you must create a new BillingClient instance.
            d client = (d) billingClient;
            try {
                client.d.a();
                q connection = client.g;
                if (connection != null) {
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b_4 = true;
                    }
                }
                // Unbinding needs both g and f set; f is cleared either way, and g only after
                // unbindService.
                if (client.g != null && client.f != null) {
                    a_2.a("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.g);
                    client.g = null;
                }
                client.f = null;
                ExecutorService executor = client.r_2;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones, so pending
                    // billing requests never complete.
                    executor.shutdownNow();
                    client.r_2 = null;
                }
            } catch (Exception ex) {
                a_2.b("BillingClient", "There was an exception while ending connection: " + ex);
            } finally {
                // finally sets state 3 even when teardown throws, so this client counts as closed
                // from then on.
                client.a = 3;
            }
        }
    }

    /**
     * Correct purchases should check if RESULT_OK, signature valid, item not already consumed.
     */
    public final void processPurchases(List<Purchase> purchasesList) {
        Log.d("BillingLifecycle",
                purchasesList != null
                        ? "processPurchases: " + purchasesList.size() + " purchase(s)"
                        : "processPurchases: with no purchases"
        );
        if (isPurchaseListUnchanged()) {
            Log.d("BillingLifecycle", "processPurchases: Purchase list has not changed");
            return;
        }
        purchasesEvent.setValue(purchasesList);
        // purchasesData is a MutableLiveData, whose setValue must run on the main thread, so
        // callers of processPurchases must be on it.
        purchasesData.setValue(purchasesList);

        if (purchasesList != null) {
            int ack_yes = 0;
            int ack_no = 0;
            for (Purchase purchase : purchasesList) {
                if (purchase.c.optBoolean("acknowledged", true)) {
                    ack_yes++;
                } else {
                    ack_no++;
                }
            }
            Log.d("BillingLifecycle", "logAcknowledgementStatus: acknowledged=" + ack_yes +
                    " unacknowledged=" + ack_no);
        }
    }

    /**
     * Has the list of purchases that has been acquired changed?
     * @return always false, so every list is processed.
     */
    public final boolean isPurchaseListUnchanged() {
        return false;
    }

}

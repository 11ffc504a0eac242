/*
 * Hosts a full-screen WebView that runs the bundled web app and links it to native billing. When
 * the page finishes loading, the shared BillingClientLifecycle is created or reused, attached to
 * this activity's lifecycle and observed, so each purchase list it publishes is passed to the page
 * by evaluateJavascript and then acknowledged. The JsBridge is registered as JSI before the page
 * loads, and both the back key and process backgrounding become a goBack call on the page.
 */
package de.dordelin.battlemath;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.JsBridge;
import app.store.PurchaseAcknowledger;

import b.a.a.a.a0;
import b.a.a.a.d;
import b.a.a.a.g;
import b.a.a.a.r;
import b.a.a.a.z;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.dordelin.battlemath.billing.BillingClientLifecycle;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * Points at this activity so the anonymous WebViewClient and Observer can pass it where an
     * activity or lifecycle owner is needed.
     */
    public MainActivity activity;

    public FirebaseAnalytics analytics;
    public BillingClientLifecycle billing;
    public JsBridge jsBridge;
    public AppLifecycleObserver appLifecycleObserver;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
        appLifecycleObserver = new AppLifecycleObserver(this);
        // Registered on the process-wide lifecycle, which outlives this activity, so onDestroy has
        // to remove it again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);



        webView = findViewById(R.id.appView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Billing is wired up here rather than in onCreate, so purchase scripts are only evaluated
        // after the page has finished loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                Log.d("MainActivity", "myurl loaded");
                webView.setVisibility(View.VISIBLE);

                // Lazily create the shared billing instance
                if (BillingClientLifecycle.INSTANCE == null) {
                    // Double-checked locking on the class together with the volatile INSTANCE, so
                    // later page loads and later activities reuse the first instance instead of
                    // building another.
                    synchronized (BillingClientLifecycle.class) {
                        if (BillingClientLifecycle.INSTANCE == null) {
                            BillingClientLifecycle.INSTANCE = new BillingClientLifecycle(activity);
                        }
                    }
                }
                billing = BillingClientLifecycle.INSTANCE;
                // A reused instance may still point at an earlier activity; create() uses this
                // field as its Context, so it is repointed before the observer is added.
                billing.activity = activity;

                // Adding the observer replays lifecycle events up to the activity's current state,
                // so create() runs at once and starts a fresh billing connection.
                MainActivity.this.getLifecycle().addObserver(billing);

                // Observed with this activity as owner, so delivery stops once the activity is
                // destroyed; the value is the list processPurchases publishes, which may be null.
                billing.purchasesEvent.observe(activity, new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        List<Purchase> t = (List<Purchase>) value;
                        if(t!=null){
                            Log.d("MainActivity", "onPurchaseUpdated: " + t);
                            JsBridge bridge = jsBridge;
                            Log.d("JSI", "onPurchaseUpdated called");
                            Log.d("JSI", "purchases: " + t.toString());
                            // Pass each purchase to the web app, then acknowledge it
                            for (Purchase purchase : t) {
                                // Each purchase is first handed to the page as its product id and
                                // token, wrapped in the page handler's zone.run just like goBack
                                // in onBackPressed.
                                String sku = purchase.c.optString("productId");
                                String purchaseToken = purchase.a();
                                Log.d("JSI", "sku: " + sku + " / purchaseToken: " + purchaseToken);
                                String script = "window.onPurchaseUpdated.zone.run(()=>{window.onPurchaseUpdated.execute('"
                                        + sku + "','" + purchaseToken + "')})";
                                Log.d("JSI", script);
                                // bridge was created in onCreate before loadUrl, so it is set by
                                // the time this observer runs.
                                bridge.mainActivity.webView.evaluateJavascript(script, null);
                                BillingClientLifecycle lifecycle = bridge.mainActivity.billing;
                                String token = purchase.a();
                                Log.d("BillingLifecycle", "acknowledgePurchase");
                                // A purchase without a token throws here, which also stops
                                // processing the rest of the list.
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                b.a.a.a.a_2 params = new b.a.a.a.a_2();
                                params.a = token;
                                b.a.a.a.c_2 billingClient = lifecycle.billingClient;
                                PurchaseAcknowledger listener = new PurchaseAcknowledger(lifecycle);
                                d client = (d) billingClient;
                                g result;
                                // Three checks each skip the request and give a fixed result
                                // straight to the listener: a() false gives r.l, an empty token
                                // gives r.i, and a false l flag gives r.b.
                                if (!client.a()) {
                                    result = r.l;
                                } else if (TextUtils.isEmpty(params.a)) {
                                    b.b.a.a.e.d.a_2.b("BillingClient", "Please provide a valid purchase token.");
                                    result = r.i;
                                } else if (!client.l) {
                                    result = r.b;
                                } else {
                                    // The request is scheduled with a 30000 ms limit; a non-null
                                    // return from e skips the direct listener call, while null
                                    // falls back to the result from client.b().
                                    if (client.e(new z(client, params, listener), 30000L, new a0(listener)) != null) {
                                        continue;
                                    }
                                    result = client.b();
                                }
                                // Reached only when no request was scheduled, so the listener logs
                                // that result synchronously.
                                listener.a(result);
                            }
                        }
                    }
                });
            }
        });

        analytics = FirebaseAnalytics.getInstance(this);

        jsBridge = new JsBridge(getApplicationContext(), this);
        // Added before loadUrl because an injected interface only becomes visible to JavaScript
        // from the next page load on.
        webView.addJavascriptInterface(jsBridge, "JSI");
        webView.loadUrl("file:///android_asset/index.html");

    }


    @Override
    public void onBackPressed() {
        Log.d("MainActivity", "onBackPressed: ");
        webView.evaluateJavascript("window.goBack.zone.run(()=>{window.goBack.execute()})", null);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate so the process lifecycle stops holding this
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleObserver);
        super.onDestroy();
    }



}

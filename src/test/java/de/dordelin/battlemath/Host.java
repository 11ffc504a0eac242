package de.dordelin.battlemath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import b.a.a.a.d;

import com.android.vending.billing.InAppBillingService;

import de.dordelin.battlemath.billing.BillingClientLifecycle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part, for RunApp and the tests: the device, the launcher and the WebView. */
final class Host {

    private Host() {
    }

    /** Puts the Play Store's billing service on the device as com.android.vending. */
    static InAppBillingService installPlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        InAppBillingService store = new InAppBillingService(app);
        ComponentName component = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(component, store);
        return store;
    }

    /** Starts MainActivity in a new process, as the launcher does. */
    static ActivityController<MainActivity> launch() {
        ProcessLifecycleOwner.instance = new ProcessLifecycleOwner();
        BillingClientLifecycle.INSTANCE = null;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Finishes the page load as the WebView does, then lets the app's work settle. */
    static void finishPageLoad(MainActivity activity) throws Exception {
        shadowOf(activity.webView).getWebViewClient()
                .onPageFinished(activity.webView, shadowOf(activity.webView).getLastLoadedUrl());
        settle(activity);
    }

    /** Runs what the main thread and the billing client's thread have queued. */
    static void settle(MainActivity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        d client = (d) activity.billing.billingClient;
        if (client.r_2 != null) {
            client.r_2.submit(() -> null).get();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last script the page was asked to run. */
    static String lastScript(MainActivity activity) {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }
}

/*
 * Launches MainActivity through Host and checks what the host can observe: window flags, WebView
 * settings and bridge, the loaded page, when the view shows and billing starts, the script that
 * makes the page go back, and that a recreated activity takes over from the old one.
 */
package de.dordelin.battlemath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import de.dordelin.battlemath.billing.BillingClientLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The back script runs goBack inside the page's zone, the same form as the purchase script in
     * the billing tests.
     */
    static final String GO_BACK = "window.goBack.zone.run(()=>{window.goBack.execute()})";

    @Test
    public void startShowsThePageFullScreen() {
        MainActivity activity = Host.launch().get();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowFileAccess());
        assertSame(activity.jsBridge, shadowOf(activity.webView).getJavascriptInterface("JSI"));
        assertSame(activity, activity.jsBridge.mainActivity);
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        // Hidden until the page reports it finished loading; the next test sees it visible after
        // that.
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void pageLoadShowsTheViewAndStartsBilling() throws Exception {
        ActivityController<MainActivity> controller = Host.launch();
        MainActivity activity = controller.get();
        Host.finishPageLoad(activity);

        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertSame(BillingClientLifecycle.INSTANCE, activity.billing);
        assertNotNull("create() ran", activity.billing.billingClient);
        // An ON_DESTROY entry under the billing tag after this destroy shows that billing observes
        // this activity's lifecycle.
        controller.pause().stop().destroy();
        assertTrue("registered on the activity's lifecycle",
                ShadowLog.getLogsForTag("BillingLifecycle").stream().anyMatch(log -> log.msg.equals("ON_DESTROY")));
    }

    @Test
    public void backPressGoesBackInThePage() {
        MainActivity activity = Host.launch().get();
        activity.onBackPressed();

        assertEquals(GO_BACK, Host.lastScript(activity));
    }

    @Test
    public void goingToTheBackgroundGoesBackInThePage() {
        ActivityController<MainActivity> controller = Host.launch();
        // Pausing the only resumed activity also pauses the process lifecycle through the
        // AppCompatActivity stub, which is the background case.
        controller.pause();

        assertEquals(GO_BACK, Host.lastScript(controller.get()));
    }

    @Test
    public void recreatingLetsTheOldActivityGo() throws Exception {
        ActivityController<MainActivity> controller = Host.launch();
        Host.finishPageLoad(controller.get());
        controller.recreate();
        MainActivity activity = controller.get();
        Host.finishPageLoad(activity);
        // Cleared so the count covers only this pause, not the pause that recreate put the old
        // activity through.
        ShadowLog.clear();
        controller.pause();

        assertEquals("only the live activity goes back", 1, ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(log -> log.msg.equals("onBackPressed: ")).count());
        // The billing singleton must now point at the recreated activity, not the destroyed one.
        assertSame("billing binds through the live activity", activity, activity.billing.activity);
    }
}

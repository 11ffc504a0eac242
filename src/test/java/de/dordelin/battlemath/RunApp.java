package de.dordelin.battlemath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start: runs the app as the device would, and prints its log and the scripts the page is asked to run. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Host.installPlayStore();
        ActivityController<MainActivity> controller = Host.launch();
        MainActivity activity = controller.get();
        Host.finishPageLoad(activity);
        activity.onBackPressed();
        System.out.println("page runs: " + Host.lastScript(activity));
        controller.pause();
        System.out.println("page runs: " + Host.lastScript(activity));
    }
}

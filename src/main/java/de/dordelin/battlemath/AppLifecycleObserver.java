/*
 * Registered by MainActivity on the process-wide lifecycle; when the app pauses, it calls the
 * activity's onBackPressed, which asks the web page to go back.
 */
package de.dordelin.battlemath;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleObserver implements LifecycleObserver {

    public MainActivity activity = null;

    public AppLifecycleObserver(MainActivity act){
        activity = act;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onEnterBackground() {
        activity.onBackPressed();
    }
}

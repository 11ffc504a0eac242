package de.dordelin.battlemath;

import a.k.e;
import a.k.h;
import a.k.p;

public class AppLifecycleObserver implements h {

    public MainActivity activity = null;

    public AppLifecycleObserver(MainActivity act){
        activity = act;
    }

    @p(e.a_2.ON_PAUSE)
    public void onEnterBackground() {
        activity.onBackPressed();
    }
}

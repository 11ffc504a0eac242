package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for the Firebase analytics service, which is not on these machines: the app only gets its instance. */
public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}

package b.b.a.a.e.d;

import android.util.Log;

/** Stand-in for the Play Billing library's log, compiled into the app as b.b.a.a.e.d.a_2. */
public final class a_2 {

    private a_2() {
    }

    /** Logs at verbose level. */
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a warning. */
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}

package b.a.a.a;

import android.content.Context;

/** Stand-in for the Play Billing library's broadcast manager, compiled into the app as b.a.a.a.v. */
public class v {

    public final Context a;
    public final u b_4;

    public v(Context context, h listener) {
        a = context;
        b_4 = new u(this, listener);
    }

    /** Stops listening for purchases. */
    public void a() {
        if (b_4.b_4) {
            a.unregisterReceiver(b_4);
            b_4.b_4 = false;
        }
    }
}

package b.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.InAppBillingService;

/** Stand-in for the Play Billing library's connection to the store's service, compiled into the app as b.a.a.a.q. */
public class q implements ServiceConnection {

    public final Object a = new Object();
    /** Set when the client ended the connection. */
    public boolean b_4;
    public e c;
    private final d client;

    public q(d client, e listener) {
        this.client = client;
        c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        InAppBillingService store = (InAppBillingService) service.queryLocalInterface(InAppBillingService.DESCRIPTOR);
        client.f = store;
        client.l = store.isBillingSupported("inapp") == 0;
        client.a = 2;
        e listener;
        synchronized (a) {
            listener = b_4 ? null : c;
        }
        if (listener != null) {
            listener.i(r.k);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            if (b_4) {
                return;
            }
        }
        client.f = null;
        client.a = 0;
    }
}

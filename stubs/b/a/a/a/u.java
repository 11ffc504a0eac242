package b.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Play Billing library's receiver of the store's purchase broadcasts, compiled into the app as b.a.a.a.u. */
public class u extends BroadcastReceiver {

    /** Whether it is registered. */
    public boolean b_4;
    public final v c;
    private final h listener;

    u(v manager, h listener) {
        c = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : data == null ? new ArrayList<String>() : data) {
                purchases.add(new Purchase(json));
            }
        } catch (JSONException ex) {
            listener.j(r.j, null);
            return;
        }
        listener.j(new g(intent.getIntExtra("RESPONSE_CODE", 6), ""), purchases);
    }
}

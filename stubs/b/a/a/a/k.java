package b.a.a.a;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's query of owned purchases, compiled into the app as b.a.a.a.k. */
public class k implements Callable<Purchase.a_2> {

    private final d client;
    private final String type;

    public k(d client, String type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public Purchase.a_2 call() throws JSONException {
        List<Purchase> owned = new ArrayList<>();
        for (String json : client.f.getPurchases(type)) {
            owned.add(new Purchase(json));
        }
        return new Purchase.a_2(r.k, owned);
    }
}

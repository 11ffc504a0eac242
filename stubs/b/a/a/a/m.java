/*
 * Fetches the asked products' details from the store and posts them to the listener.
 */
package b.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's query of product details, compiled into the app as b.a.a.a.m. */
public class m implements Callable<Void> {

    private final d client;
    private final String type;
    private final List<t> skus;
    private final i listener;

    public m(d client, String type, List<t> skus, i listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<String> asked = new ArrayList<>();
        for (t sku : skus) {
            asked.add(sku.a);
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String json : client.f.getSkuDetails(type, asked)) {
            details.add(new SkuDetails(json));
        }
        client.c(() -> listener.k(r.k, details));
        return null;
    }
}

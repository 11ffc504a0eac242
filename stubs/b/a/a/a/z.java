package b.a.a.a;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's acknowledgement of a purchase, compiled into the app as b.a.a.a.z. */
public class z implements Callable<Void> {

    private final d client;
    private final a_2 params;
    private final b_2 listener;

    public z(d client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        int code = client.f.acknowledgePurchase(params.a);
        g result = code == 0 ? r.k : new g(code, "The store did not acknowledge the purchase.");
        client.c(() -> listener.a(result));
        return null;
    }
}

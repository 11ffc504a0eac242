package b.a.a.a;

/** Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener, compiled into the app as b.a.a.a.b_2. */
public interface b_2 {

    void a(g result);
}

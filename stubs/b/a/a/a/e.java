package b.a.a.a;

/** Stand-in for the Play Billing library's BillingClientStateListener, compiled into the app as b.a.a.a.e. */
public interface e {

    /** The setup finished with this result. */
    void i(g result);
}

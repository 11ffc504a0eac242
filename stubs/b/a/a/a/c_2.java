package b.a.a.a;

/** Stand-in for the Play Billing library's BillingClient, compiled into the app as b.a.a.a.c_2. */
public abstract class c_2 {

    /** Whether the client is connected and ready. */
    public abstract boolean a();
}

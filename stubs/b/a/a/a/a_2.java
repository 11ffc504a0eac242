package b.a.a.a;

/** Stand-in for the Play Billing library's AcknowledgePurchaseParams, compiled into the app as b.a.a.a.a_2. */
public class a_2 {

    /** The purchase token. */
    public String a;
}

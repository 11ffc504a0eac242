package b.a.a.a;

/** Stand-in for the Play Billing library's request for one product's details, compiled into the app as b.a.a.a.t. */
public class t {

    public final String a;

    public t(String sku) {
        a = sku;
    }
}

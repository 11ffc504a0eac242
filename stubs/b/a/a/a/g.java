package b.a.a.a;

/** Stand-in for the Play Billing library's BillingResult, compiled into the app as b.a.a.a.g: a response code and message. */
public class g {

    public final int a;
    public final String b;

    public g(int code, String message) {
        a = code;
        b = message;
    }
}

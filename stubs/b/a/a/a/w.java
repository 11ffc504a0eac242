package b.a.a.a;

/** Stand-in for the Play Billing library's timeout of a product details query, compiled into the app as b.a.a.a.w. */
public class w implements Runnable {

    private final i listener;

    public w(i listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.k(r.m, null);
    }
}

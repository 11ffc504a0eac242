package b.a.a.a;

/** Stand-in for the Play Billing library's timeout of an acknowledgement, compiled into the app as b.a.a.a.a0. */
public class a0 implements Runnable {

    private final b_2 listener;

    public a0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.m);
    }
}

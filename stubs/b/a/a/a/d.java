package b.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** Stand-in for the Play Billing library's BillingClientImpl, compiled into the app as b.a.a.a.d. */
public class d extends c_2 {

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public String b_4;
    public v d;
    public Context e;
    /** The store's billing service, once connected. */
    public InAppBillingService f;
    public q g;
    /** Whether the store acknowledges purchases. */
    public boolean l;
    public ExecutorService r_2;
    private final Handler main = new Handler(Looper.getMainLooper());

    public d(String version, Context context, h listener) {
        b_4 = version;
        e = context;
        d = new v(context, listener);
    }

    @Override
    public boolean a() {
        return a == 2 && f != null && g != null;
    }

    /** The result to answer when a call could not be started. */
    public g b() {
        return a == 0 || a == 3 ? r.l : r.j;
    }

    /**
     * Runs the call on the client's thread; when it has not finished after the timeout, cancels it and runs
     * onTimeout on the main thread. Null when the call can't be started.
     */
    public Future<?> e(Callable<?> call, long timeout, Runnable onTimeout) {
        Future<?> future;
        try {
            if (r_2 == null) {
                r_2 = Executors.newSingleThreadExecutor();
            }
            future = r_2.submit(call);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        main.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeout);
        return future;
    }

    /** Hands a result to the app on the main thread. */
    void c(Runnable delivery) {
        main.post(delivery);
    }
}

package b.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the Play Billing library's PurchasesUpdatedListener, compiled into the app as b.a.a.a.h. */
public interface h {

    void j(g result, List<Purchase> purchases);
}

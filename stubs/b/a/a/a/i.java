package b.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for the Play Billing library's SkuDetailsResponseListener, compiled into the app as b.a.a.a.i. */
public interface i {

    void k(g result, List<SkuDetails> details);
}

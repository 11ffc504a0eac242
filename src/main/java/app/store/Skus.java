/*
 * Product ids that BillingClientLifecycle.i() copies into its product detail query.
 */
package app.store;

public class Skus {
    public static final String[] levelSkus = {
            "level_5",
            "level_6"
    };
    public static final String[] noSkus = {

    };
}

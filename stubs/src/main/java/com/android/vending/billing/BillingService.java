// Stand-in for Google Play's in-app billing service: Play can't be reached here, so nothing is sold.
package com.android.vending.billing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Billing counts as supported, nothing is owned, and every purchase is answered unpaid (user
 * cancelled). Only test code may set {@link #testPaid}; then a purchase is granted and stays
 * owned until consumed.
 */
public class BillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Set by test code only: purchases are answered as paid. */
    public static boolean testPaid;

    /** Owned sku -> developer payload. */
    private static final Map<String, String> owned = new LinkedHashMap<String, String>();

    public int isBillingSupported() {
        return RESULT_OK;
    }

    public Map<String, String> getPurchases() {
        return new LinkedHashMap<String, String>(owned);
    }

    /** No store catalogue here: the price is unknown. */
    public String getPrice(String sku) {
        return "";
    }

    public int buy(String sku, String developerPayload) {
        if (!testPaid) {
            return RESULT_USER_CANCELED;
        }
        owned.put(sku, developerPayload);
        return RESULT_OK;
    }

    public int consume(String sku) {
        return owned.remove(sku) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}

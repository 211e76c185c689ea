/*
 * Each operation calls the billing service at once on the caller's thread and defers only its
 * listener, through post, to the main looper. So when called on the main thread, a listener never
 * runs inside the call that started it. startSetup creates the service and must come first.
 * dispose() nulls the service and sets the flag that post checks, so the helper must not be used
 * after it.
 */
package com.sa.wws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;

import java.util.Map;

/**
 * In-app billing client: setup, owned items, purchase and consumption through the billing
 * service. Listeners are called back later on the main thread; none is called after dispose().
 * The public key from getAndKey.php is not used: the service here sends no signed data.
 */
public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Indexed by response code; getResponseDesc guards the index, so a code outside 0..8 reads as
     * Unknown.
     */
    private static final String[] RESPONSE_DESC = {"OK", "User Canceled", "Unknown",
            "Billing Unavailable", "Item unavailable", "Developer Error", "Error",
            "Item Already Owned", "Item not owned"};

    /**
     * Bound to the main looper, so callbacks land on the UI thread whichever thread queued them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BillingService service;
    private boolean disposed;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        service = new BillingService();
        // The support check runs synchronously here; only its answer is delivered later.
        final int response = service.isBillingSupported();
        post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(response, response == BillingService.RESULT_OK
                        ? "Setup successful." : "Billing is not supported."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        // Each owned entry maps an sku to the payload it was bought with; its listing carries only
        // the price the service reports for that sku.
        for (Map.Entry<String, String> owned : service.getPurchases().entrySet()) {
            inventory.add(new Purchase(owned.getKey(), owned.getValue()),
                    new SkuDetails(service.getPrice(owned.getKey())));
        }
        post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BillingService.RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        // Buys with an empty developer payload.
        launchPurchaseFlow(act, sku, requestCode, listener, "");
    }

    public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, final String extraData) {
        // On success the Purchase handed to the listener is built from the sku and payload passed
        // in, not read back from the service; on failure the listener gets null.
        final int response = service.buy(sku, extraData);
        post(new Runnable() {
            public void run() {
                if (response == BillingService.RESULT_OK) {
                    listener.onIabPurchaseFinished(new IabResult(response, "Success"), new Purchase(sku, extraData));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                }
            }
        });
    }

    /**
     * The service answers a purchase without a Play screen, so no activity result is ours.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consume(Purchase purchase) throws IabException {
        int response = service.consume(purchase.getSku());
        if (response != BillingService.RESULT_OK) {
            // Unlike consumeAsync, a failed consume is reported by throwing, with the service's
            // response code.
            throw new IabException(response, "Error consuming sku " + purchase.getSku());
        }
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        // The listener receives the same purchase object it was given, together with the result of
        // the service call.
        final int response = service.consume(purchase.getSku());
        post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, new IabResult(response, response == BillingService.RESULT_OK
                        ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku()));
            }
        });
    }

    /**
     * Operations here never stay open (no operation waits for another), so there is none to end.
     */
    public void flagEndAsync() {
    }

    public void dispose() {
        // Callbacks already queued still reach post's check and are dropped, because the flag is
        // read when they run, not when they were queued.
        disposed = true;
        service = null;
    }

    public static String getResponseDesc(int code) {
        // Prefixes the code: e.g. 4 gives "4:Item unavailable", while 9 or -1 fall outside the
        // nine entries and give "9:Unknown" or "-1:Unknown".
        return code >= 0 && code < RESPONSE_DESC.length ? code + ":" + RESPONSE_DESC[code] : code + ":Unknown";
    }

    private void post(final Runnable callback) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (!disposed) {
                    callback.run();
                }
            }
        });
    }
}

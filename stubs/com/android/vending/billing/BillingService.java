package com.android.vending.billing;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the store's billing service, which is not rebuilt. It answers unpaid: the account
 * owns nothing and a purchase ends with a failure code, unless a test's own call to own() says
 * that the product was paid for.
 */
public final class BillingService {

    private static Context boundTo;
    private static BillingService bound;

    private final Set<String> owned = new LinkedHashSet<>();

    /** The app's one connection to the service. */
    public static BillingService bind(Context context) {
        if (boundTo != context.getApplicationContext()) {
            boundTo = context.getApplicationContext();
            bound = new BillingService();
        }
        return bound;
    }

    /** For tests only: the account has paid for the product. */
    public void own(String productId) {
        owned.add(productId);
    }

    /** The purchases the account owns, as JSON. */
    public List<String> getPurchases() throws JSONException {
        final List<String> purchases = new ArrayList<>();
        for (String productId : owned) {
            purchases.add(new JSONObject().put("productId", productId).put("purchaseState", 0)
                    .put("purchaseToken", "token:" + productId).toString());
        }
        return purchases;
    }

    /** The details of the given products, as JSON. */
    public List<String> getSkuDetails(List<String> productIds) throws JSONException {
        final List<String> details = new ArrayList<>();
        for (String productId : productIds) {
            details.add(new JSONObject().put("productId", productId).put("type", "inapp").toString());
        }
        return details;
    }

    /** The response code of a purchase: 0 for a product paid for, else 6, an error. */
    public int buy(String productId) {
        return owned.contains(productId) ? 0 : 6;
    }
}

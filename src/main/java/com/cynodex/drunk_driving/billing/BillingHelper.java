/*
 * Wraps a billing service bound at construction: builds an inventory of owned products with their
 * details, starts purchases, and turns response codes into readable text.
 */
package com.cynodex.drunk_driving.billing;

import android.content.Context;

import com.android.vending.billing.BillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the billing service: queries the inventory and runs purchases.
 */
public final class BillingHelper {

    /**
     * Indexed by response code, so the order must match codes 0 to 8.
     */
    private static final String[] RESPONSE_DESCRIPTIONS = {
            "OK", "User canceled", "Service unavailable", "Billing unavailable", "Item unavailable",
            "Developer error", "Error", "Item already owned", "Item not owned"};

    private final BillingService service;

    public BillingHelper(Context context) {
        service = BillingService.bind(context);
    }

    /**
     * The products owned, with their details.
     */
    public Inventory queryInventory() throws JSONException {
        // Purchases are read first to learn the owned ids, and details are then asked only for
        // those ids. A repeated id keeps the last purchase in the map but appears twice in the
        // list; a malformed JSON entry throws and no inventory is returned.
        final Inventory inventory = new Inventory();
        final List<String> owned = new ArrayList<>();
        for (String json : service.getPurchases()) {
            final PurchaseInfo purchase = new PurchaseInfo(json, null);
            inventory.mPurchaseMap.put(purchase.getProductId(), purchase);
            owned.add(purchase.getProductId());
        }
        for (String json : service.getSkuDetails(owned)) {
            final SkuDetails details = new SkuDetails(json);
            inventory.mSkuMap.put(details.mSku, details);
        }
        return inventory;
    }

    public BillingResult purchase(String productId) {
        return new BillingResult(service.buy(productId), null);
    }

    /**
     * The text of a billing response code.
     */
    public static String getResponseDescription(int code) {
        // For example 7 gives "7:Item already owned", while -1 and 9 give "-1:Unknown" and
        // "9:Unknown".
        if (code >= 0 && code < RESPONSE_DESCRIPTIONS.length) {
            return code + ":" + RESPONSE_DESCRIPTIONS[code];
        }
        return code + ":Unknown";
    }
}

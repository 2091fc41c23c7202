/*
 * Parses a purchase JSON string and keeps its product id and purchase token, along with the raw
 * text for logging.
 */
package com.cynodex.drunk_driving.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseInfo {
    /**
     * Throws JSONException when jsonStr is not a valid JSON object. The signature argument is
     * accepted but not stored.
     */
    public PurchaseInfo(String jsonStr, String signatureStr) throws JSONException {
        mJson = jsonStr;
        JSONObject o = new JSONObject(mJson);
        o.optString("orderId");
        o.optString("packageName");
        mSku = o.optString("productId");
        o.optLong("purchaseTime");
        o.optInt("purchaseState");
        o.optString("developerPayload");
        // Reads "token" first and falls back to "purchaseToken". If both are missing, org.json's
        // optString yields an empty string, so mToken is never null.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public final String getProductId() {
        return mSku;
    }

    @Override
    public final String toString() {
        return "PurchaseInfo:" + mJson;
    }

    String mSku;
    String mToken;
    private String mJson;
};

/*
 * Parses product-detail JSON and keeps the product id and the raw text, which toString returns.
 */
package com.cynodex.drunk_driving.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    /**
     * A missing "productId" leaves mSku as an empty string. Text that is not a JSON object throws
     * JSONException.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        o.optString("type");
        o.optString("price");
        o.optString("title");
        o.optString("description");
    }
    @Override
    public final String toString() {
        return "SkuDetails:" + mJson;
    }
    String mSku;
    private String mJson;
};

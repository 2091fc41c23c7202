/*
 * Records owned products by SKU so callers can ask whether a product has been bought.
 */
package com.cynodex.drunk_driving.billing;

import java.util.HashMap;
import java.util.Map;

public final class Inventory {

    Map mPurchaseMap = new HashMap();
    Map mSkuMap = new HashMap();
    Inventory() { }
    /**
     * Checks only the keys of mSkuMap and ignores mPurchaseMap. The constructor and both maps are
     * package-private, so only code in this package can create an inventory and fill it.
     */
    public final boolean hasPurchase(String sku) {
      return mSkuMap.containsKey(sku);
    }
}

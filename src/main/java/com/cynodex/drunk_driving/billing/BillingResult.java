/*
 * Holds the outcome of a billing call: an integer response code, where only 0 counts as success,
 * plus a readable message built from that code.
 */
package com.cynodex.drunk_driving.billing;

public final class BillingResult {
    /**
     * If the message is null or blank, the text comes only from
     * BillingHelper.getResponseDescription(response). Otherwise the description is appended, as in
     * "Purchase failed (response: <description>)".
     */
    public BillingResult(int response, String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0) {
            mMessage = BillingHelper.getResponseDescription(response);
        } else {
            mMessage = message + " (response: " + BillingHelper.getResponseDescription(response) + ")";
        }
    }
    /**
     * Any nonzero response code, whatever its value, counts as failure through isFailure.
     */
    public final boolean isSuccess() {
        return mResponse == 0;
    }
    public final boolean isFailure() {
        return !isSuccess();
    }
    public final int getResponse() {
        return mResponse;
    }
    @Override
    public final String toString() {
        return "IabResult: " + mMessage;
    }

    private int mResponse;
    String mMessage;
};

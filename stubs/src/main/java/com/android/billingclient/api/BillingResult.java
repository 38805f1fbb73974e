/*
 * Stand-in for the Play Billing library (com.android.billingclient.api) for runs under
 * Robolectric, answering unpaid: the Play service it would talk to cannot run here. It holds only
 * the members the app calls.
 */
package com.android.billingclient.api;

/**
 * Outcome of a call to the stand-in client, one of {@link BillingClient.BillingResponseCode}.
 */
public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}

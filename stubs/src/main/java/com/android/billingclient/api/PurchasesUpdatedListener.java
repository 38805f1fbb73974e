/*
 * Stand-in for the Play Billing library (com.android.billingclient.api) for runs under
 * Robolectric, answering unpaid: the Play service it would talk to cannot run here. It holds only
 * the members the app calls.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * @param purchases null when the flow ended without a purchase
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

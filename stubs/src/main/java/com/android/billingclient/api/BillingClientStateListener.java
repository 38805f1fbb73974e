/*
 * Stand-in for the Play Billing library (com.android.billingclient.api) for runs under
 * Robolectric, answering unpaid: the Play service it would talk to cannot run here. It holds only
 * the members the app calls.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

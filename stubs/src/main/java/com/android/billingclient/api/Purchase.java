/*
 * Stand-in for the Play Billing library (com.android.billingclient.api) for runs under
 * Robolectric, answering unpaid: the Play service it would talk to cannot run here. It holds only
 * the members the app calls.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A purchase, read from its JSON: keys "productId", "purchaseToken", "orderId", "packageName",
 * "purchaseTime" (ms), "purchaseState" (a {@link PurchaseState} value), "acknowledged" and
 * "autoRenewing". The stand-in client never makes one: it reports no purchases.
 */
public class Purchase {

    private final String originalJson;
    private final String signature;
    private final JSONObject purchaseJson;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseJson = new JSONObject(originalJson);
    }

    public String getSku() {
        return purchaseJson.optString("productId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return purchaseJson.optString("purchaseToken");
    }

    public String getOrderId() {
        return purchaseJson.optString("orderId");
    }

    public String getPackageName() {
        return purchaseJson.optString("packageName");
    }

    public long getPurchaseTime() {
        return purchaseJson.optLong("purchaseTime");
    }

    public int getPurchaseState() {
        return purchaseJson.optInt("purchaseState");
    }

    public boolean isAcknowledged() {
        return purchaseJson.optBoolean("acknowledged");
    }

    public boolean isAutoRenewing() {
        return purchaseJson.optBoolean("autoRenewing");
    }

    public static final class PurchaseState {

        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    public static class PurchasesResult {

        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}

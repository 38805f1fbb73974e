/*
 * Pairs the client-side purchase with its server-side subscription record. SkuViewHolder reads its
 * purchase state and its expiry time from these.
 */
package cz.dalrodor.android.app.certmon.bean;

import com.android.billingclient.api.Purchase;
import com.google.api.services.androidpublisher.model.SubscriptionPurchase;

/**
 * PurchaseInfo - Purchase wrapper
 * It holds "Purchase" and "SubscriptionPurchase"
 */
public class PurchaseInfoWrapper
{
    public Purchase purchase;
    /**
     * May be null, and SkuViewHolder reads its expiry only for auto-renewing purchases.
     */
    public SubscriptionPurchase subscriptionPurchase;

    public PurchaseInfoWrapper(Purchase purchase, SubscriptionPurchase subscriptionPurchase)
    {
        this.purchase = purchase;
        this.subscriptionPurchase = subscriptionPurchase;
    }
}

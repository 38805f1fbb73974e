package cz.dalrodor.android.app.certmon.viewmodel;

import com.android.billingclient.api.SkuDetails;

import javax.inject.Inject;

/**
 * Subscription SKU details loaded by BillingManager.
 */
public class SkuVM extends AbstractListVM<SkuDetails> {

    @Inject
    public SkuVM() {
        super();
    }
}

/*
 * Wraps the shared purchase view model so plain code can reach it. Construction asks the
 * application component to inject the field.
 */
package cz.dalrodor.android.app.certmon.bean;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.viewmodel.PurchaseInfoWrapperVM;

import javax.inject.Inject;

/**
 * Holds the injected PurchaseInfoWrapperVM
 */
public class PurchaseInfoVMHolder
{
    @Inject
    public PurchaseInfoWrapperVM purchaseInfoWrapperVM;


    public PurchaseInfoVMHolder()
    {
        // The field is null until this call returns, so the holder cannot be used before the
        // application component exists.
        CertificateMonitorApplication.componentApplication().inject(this);
    }


}

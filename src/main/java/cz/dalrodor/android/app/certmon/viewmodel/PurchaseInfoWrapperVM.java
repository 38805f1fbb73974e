package cz.dalrodor.android.app.certmon.viewmodel;

import androidx.lifecycle.MutableLiveData;

import cz.dalrodor.android.app.certmon.bean.PurchaseInfoWrapper;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Acknowledged purchases resolved by BillingManager, together with the last known network status.
 */
public class PurchaseInfoWrapperVM extends AbstractListVM<PurchaseInfoWrapper> {

    /**
     * Network status posted by the application on each Wi-Fi state change.
     */
    public MutableLiveData<NetworkUtils.NetworkConnection> liveWifiStatus = new MutableLiveData<>();

    @Inject
    public PurchaseInfoWrapperVM() {
        super();
    }

    /**
     * Last dispatched network status; null until the first status has arrived.
     *
     * @return last known network status or null
     */
    public NetworkUtils.NetworkConnection getWifiStatus() {
        return liveWifiStatus.getValue();
    }
}

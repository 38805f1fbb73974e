/*
 * Event payload carrying a NetworkUtils connection type, which isConnected reduces to a yes or no
 * answer.
 */
package cz.dalrodor.android.app.certmon.bus;

import cz.dalrodor.android.app.certmon.utils.NetworkUtils;

public class WifiStatus {
    NetworkUtils.NetworkConnection connectionType;

    public WifiStatus(NetworkUtils.NetworkConnection connectionType) {
        this.connectionType = connectionType;
    }

    public NetworkUtils.NetworkConnection getConnectionType() {
        return connectionType;
    }

    /**
     * True for every type except TYPE_NOT_CONNECTED; a null type throws NullPointerException.
     */
    public boolean isConnected() {
        return !connectionType.equals(NetworkUtils.NetworkConnection.TYPE_NOT_CONNECTED);
    }
}

/*
 * Routes network callbacks by kind. Kind 0 updates a NetworkStatusMonitor's online flow, and any
 * other kind relays the change to the owner's listeners through notifyListeners.
 */
package app.files

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.sentry.IConnectionStatusProvider.IConnectionStatusObserver
import io.sentry.android.core.internal.util.AndroidConnectionStatusProvider

/**
 * owner must be a NetworkStatusMonitor when kind is 0 and an AndroidConnectionStatusProvider otherwise; a mismatch throws
 * ClassCastException on the first callback.
 */
class NetworkCallbackAdapter(val owner: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val monitor = owner as NetworkStatusMonitor
                val capabilities = monitor.connectivityManager.getNetworkCapabilities(network)
                val flow = monitor.isOnline
                // Trusts this network's capabilities when they report internet. Otherwise,
                // including when they are null, it rechecks the active network.
                flow.value = if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) true else monitor.isNetworkOnline()
            }
            else -> notifyListeners()
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // For kinds other than 0, capability changes go to the base class and are not relayed to
        // listeners.
        when (kind) {
            0 -> {
                val monitor = owner as NetworkStatusMonitor
                monitor.isOnline.value = monitor.isNetworkOnline()
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val monitor = owner as NetworkStatusMonitor
                monitor.isOnline.value = monitor.isNetworkOnline()
            }
            else -> notifyListeners()
        }
    }

    override fun onUnavailable() {
        when (kind) {
            0 -> (owner as NetworkStatusMonitor).isOnline.value = false
            else -> notifyListeners()
        }
    }

    // Passes the current status to every registered observer while holding the provider's lock
    fun notifyListeners() {
        val handler = owner as AndroidConnectionStatusProvider
        val status = handler.connectionStatus
        // The loop runs inside use, so what a() returns is closed even when a listener throws.
        handler.e.a().use {
            for (listener in handler.d as ArrayList<IConnectionStatusObserver>) {
                listener.onConnectionStatusChanged(status)
            }
        }
    }
}

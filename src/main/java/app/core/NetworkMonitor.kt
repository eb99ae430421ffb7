/*
 * Bridges ConnectivityManager callbacks to one of two targets, chosen by mode. In mode 0, target
 * must be a NetworkStatusMonitor, whose mutableState each callback rewrites. In any other mode,
 * target must be a sentry AndroidConnectionStatusProvider, whose listeners are told the current
 * status. A mismatched target fails with a ClassCastException on the first callback that casts it.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Network callback: mode 0 updates a [NetworkStatusMonitor], any other mode notifies connection status observers.
 */
class NetworkMonitor(val target: Any, val mode: Int) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(n: Network) {
        if (mode == 0) state {
            // A network with the internet capability counts as online at once; without
            // capabilities, or without that one, isOnline() decides.
            connectivityManager.getNetworkCapabilities(n)?.takeIf {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }?.let { mutableState.value = true } ?: run { mutableState.value = isOnline() }
        } else notifyObservers()
    }


    override fun onUnavailable() {
        if (mode == 0) state { mutableState.value = false } else notifyObservers()
    }

    override fun onLost(n: Network) {
        if (mode == 0) state { mutableState.value = isOnline() } else notifyObservers()
    }

    override fun onCapabilitiesChanged(net: Network, caps: NetworkCapabilities) {
        if (mode == 0) state { mutableState.value = isOnline() }
        else super.onCapabilitiesChanged(net, caps)
    }

    private fun state(block: NetworkStatusMonitor.() -> Unit) {
        (target as NetworkStatusMonitor).block()
    }

    fun notifyObservers() {
        val provider = target as io.sentry.android.core.internal.util.AndroidConnectionStatusProvider
        val status = provider.connectionStatus
        provider.e.a().use { provider.d.forEach { it.onConnectionStatusChanged(status) } }
    }
}

/*
 * Tracks whether the default network has internet capability, as a StateFlow for NetworkChecker.
 * The flow starts from a direct capability check and is then updated by a default-network callback
 * registered in init. refreshState re-reads the platform on demand and pushes the result into the
 * same flow.
 */
package app.core

import android.app.Application
import app.files.NetworkChecker
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkStatusMonitor(context: Application) : NetworkChecker {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * connectivityManager must be initialized above this line, because isOnline reads it while the
     * flow is built.
     */
    private val _state = MutableStateFlow(isOnline())
    override val state: StateFlow<Boolean> = _state.asStateFlow()

    init {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Availability alone sets true; the INTERNET capability is checked only when
                // capabilities change.
                _state.value = true
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                _state.value = false
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // VALIDATED is not required here, unlike in buildState, so a network the system
                // has not confirmed still reads as online.
                _state.value = networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun isOnline(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun refreshState(): Boolean {
        val online = isOnline()
        if (_state.value != online) {
            _state.value = online
        }
        return online
    }
}

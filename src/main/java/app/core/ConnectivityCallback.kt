/*
 * Feeds default-network events into a producer's channel as ConnectivityState values. Availability
 * and capability changes become states through ConnectivityStateProducer.buildState. Loss sends a
 * fixed PipPositionEffect / ApkDownloader.None state with no bandwidth figures.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val connectivityManager: ConnectivityManager,
    private val scope: ProducerScope<ConnectivityState>,
) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // getNetworkCapabilities may return null here, which buildState maps to the same state
        // that onLost sends.
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        scope.trySend(ConnectivityStateProducer.buildState(capabilities))
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        scope.trySend(ConnectivityStateProducer.buildState(networkCapabilities))
    }

    override fun onLost(network: Network) {
        scope.trySend(
            ConnectivityState(
                status = PipPositionEffect,
                connectionType = ApkDownloader.None,
                estimatedDownlinkMbps = null,
                estimatedUplinkMbps = null,
                bandwidthClass = null,
            ),
        )
    }
}

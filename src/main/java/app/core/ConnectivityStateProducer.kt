/*
 * Turns default-network callbacks into a ConnectivityState stream for a callbackFlow. produce
 * registers a callback, sends a state for the network active at start, then suspends until the
 * collector leaves. buildState, which the callback shares, maps capabilities to a state.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ConnectivityStateProducer(private val repository: NetworkStateRepository) {
    suspend fun ProducerScope<ConnectivityState>.produce() {
        val connectivityManager =
            repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val callback = ConnectivityCallback(connectivityManager, this)

        // The callback is registered before the active network is read, so a change between the
        // two steps is still delivered. The platform also reports the current default network on
        // registration, so the first state may arrive twice.
        connectivityManager.registerDefaultNetworkCallback(callback)

        // Initial state
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        trySend(buildState(capabilities))

        // awaitClose keeps the producer suspended while the flow is collected. On cancellation it
        // unregisters the callback, so nothing more is sent into the closed channel.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    companion object {
        fun buildState(capabilities: NetworkCapabilities?): ConnectivityState {
            // No capabilities (no active network, or one already gone) gives the same offline
            // state that ConnectivityCallback.onLost sends.
            if (capabilities == null) {
                return ConnectivityState(
                    status = PipPositionEffect,
                    connectionType = ApkDownloader.None,
                    estimatedDownlinkMbps = null,
                    estimatedUplinkMbps = null,
                    bandwidthClass = null,
                )
            }

            // The first matching transport wins, so a network that reports both Wi-Fi and VPN
            // transports counts as Wifi.
            val connectionType = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ApkDownloader.Wifi
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ApkDownloader.Cellular
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ApkDownloader.Ethernet
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ApkDownloader.Bluetooth
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ApkDownloader.Vpn
                else -> ApkDownloader.Other
            }

            val downKbps =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    capabilities.linkDownstreamBandwidthKbps
                } else {
                    null
                }
            val upKbps =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    capabilities.linkUpstreamBandwidthKbps
                } else {
                    null
                }

            // Kbps are converted to Mbps: 5000 Kbps gives 5.0.
            val estimatedDownlinkMbps = downKbps?.div(1000.0)
            val estimatedUplinkMbps = upKbps?.div(1000.0)

            // Upper bounds are inclusive: 0.8 is Low, 5.0 and 10.0 are Medium, and 60.0 is
            // VeryHigh. Below Q this is null.
            val bandwidthClass =
                estimatedDownlinkMbps?.let { down ->
                    when {
                        down <= 0.5 -> CommonLambdaHolder.VeryLow
                        down <= 2.0 -> CommonLambdaHolder.Low
                        down <= 10.0 -> CommonLambdaHolder.Medium
                        down in 10.0..50.0 -> CommonLambdaHolder.High
                        else -> CommonLambdaHolder.VeryHigh
                    }
                }

            // Online needs both INTERNET and VALIDATED, so a network the system has not confirmed
            // counts as PipPositionEffect.
            val isOnline =
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            return ConnectivityState(
                status = if (isOnline) ArchivedChatsFlowCollector else PipPositionEffect,
                connectionType = connectionType,
                estimatedDownlinkMbps = estimatedDownlinkMbps,
                estimatedUplinkMbps = estimatedUplinkMbps,
                bandwidthClass = bandwidthClass,
            )
        }
    }
}

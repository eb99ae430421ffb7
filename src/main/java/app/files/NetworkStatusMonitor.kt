/*
 * Keeps a StateFlow of whether the active network has internet access. The flow is seeded at
 * construction and kept current by a default-network callback, and refreshOnline forces a recheck.
 */
package app.files

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkStatusMonitor(context: Application) : NetworkChecker {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay below connectivityManager, because this initializer already calls isNetworkOnline,
     * which would otherwise find the manager unset.
     */
    val isOnline = MutableStateFlow(isNetworkOnline())
    val onlineState: StateFlow<Boolean> = isOnline.asStateFlow()

    init {
        // Registered only after isOnline exists, so the callback never writes to an uninitialized
        // flow.
        connectivityManager.registerDefaultNetworkCallback(NetworkCallbackAdapter(this, 0))
    }

    fun isNetworkOnline(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun refreshOnline(): Boolean {
        val fresh = isNetworkOnline()
        if (isOnline.value != fresh) isOnline.value = fresh
        return fresh
    }
}

/*
 * Decides whether a media item should be auto-downloaded by sorting the active connection into
 * Wi-Fi, mobile data or roaming, then reading that network's flag for the media kind from the
 * stored settings. The connection is checked again on every call, so the answer follows the
 * network in use at that moment.
 */
package useCase

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import download.DownloadScope
import app.model.NetworkType
import app.context.AutoDownloadPolicy
import app.context.ContextHolder
import repository.SettingsRepository

/**
 * Given a media type and the active network, returns whether the file should be
 * auto-downloaded, according to the user's auto-download settings.
 *
 * When the network state can't be read, the mobile-data settings apply.
 */
class CheckAutoDownloadPolicyUseCase(
    private val settingsRepo: SettingsRepository,
    private val networkProvider: AutoDownloadPolicy,
) {
    fun shouldDownload(mediaType: DownloadScope): Boolean {
        // Requires the provider to be a ContextHolder, because any other
        // AutoDownloadPolicy makes this cast throw; its context supplies the system connectivity
        // service.
        val manager = (networkProvider as ContextHolder).context
            .getSystemService("connectivity") as? ConnectivityManager
        val activeNetwork = if (manager == null) {
            NetworkType.MOBILE_DATA
        } else {
            val network = manager.activeNetwork
            val capabilities = network?.let { manager.getNetworkCapabilities(it) }
            when {
                capabilities == null -> NetworkType.MOBILE_DATA
                // Wi-Fi is tested before cellular, so a network that reports both transports
                // counts as Wi-Fi.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                // Roaming is only considered on a cellular transport, and missing network info
                // counts as not roaming.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                    if (manager.activeNetworkInfo?.isRoaming == true) NetworkType.ROAMING else NetworkType.MOBILE_DATA
                else -> NetworkType.MOBILE_DATA
            }
        }
        val settings = settingsRepo.getAutoDownloadSettings()
        val perNetwork = when (activeNetwork) {
            NetworkType.WIFI -> settings.wifi
            NetworkType.MOBILE_DATA -> settings.mobile
            NetworkType.ROAMING -> settings.roaming
        }
        return when (mediaType) {
            DownloadScope.PHOTO -> perNetwork.photos
            DownloadScope.VIDEO -> perNetwork.videos
            // Audio is governed by the voice-note flag.
            DownloadScope.AUDIO -> perNetwork.voiceNotes
            DownloadScope.FILE -> perNetwork.files
        }
    }


}

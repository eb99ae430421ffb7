// Stand-in for Mapbox Common's Google location provider (com.mapbox.common.location; not served by
// any registry). The app gets its locations from Play Services itself; this keeps the last failure.
package com.mapbox.common.location

import android.util.Log

class GoogleDeviceLocationProvider {
    var lastError: Exception? = null
        private set

    companion object {
        @JvmStatic
        fun onLocationFailure(provider: GoogleDeviceLocationProvider, exception: Exception) {
            provider.lastError = exception
            logFailure(exception)
        }

        @JvmStatic
        fun logFailure(exception: Exception) {
            Log.w("GoogleDeviceLocation", "Location request failed", exception)
        }
    }
}

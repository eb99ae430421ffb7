// Stand-in for Mapbox Common's activity recognition (com.mapbox.common.movement; not served by any
// registry): nothing is recognised; failures are logged.
package com.mapbox.common.movement

import android.util.Log

class GoogleActivityRecognition {
    companion object {
        fun logFailure(message: String?, exception: Exception) {
            Log.w("ActivityRecognition", message ?: "Activity recognition failed", exception)
        }
    }
}

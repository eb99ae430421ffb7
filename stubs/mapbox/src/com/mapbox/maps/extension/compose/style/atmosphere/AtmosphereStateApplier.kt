// Stand-in for Mapbox Maps' compose atmosphere applier (not served by any registry); see StyleStateApplier.
package com.mapbox.maps.extension.compose.style.atmosphere

import android.util.Log
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.compose.style.StyleStateApplier

class AtmosphereStateApplier : StyleStateApplier() {
    companion object {
        @JvmStatic
        fun onPropertyApplied(applier: AtmosphereStateApplier, none: None) = applier.onPropertyApplied("atmosphere")

        @JvmStatic
        fun logPropertyError(message: String) {
            Log.w("AtmosphereState", message)
        }
    }
}

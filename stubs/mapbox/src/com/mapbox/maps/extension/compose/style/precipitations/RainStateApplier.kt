// Stand-in for Mapbox Maps' compose rain applier (not served by any registry); see StyleStateApplier.
package com.mapbox.maps.extension.compose.style.precipitations

import com.mapbox.bindgen.None
import com.mapbox.maps.extension.compose.style.StyleStateApplier

class RainStateApplier : StyleStateApplier() {
    companion object {
        @JvmStatic
        fun onPropertyApplied(applier: RainStateApplier, none: None) = applier.onPropertyApplied("rain")
    }
}

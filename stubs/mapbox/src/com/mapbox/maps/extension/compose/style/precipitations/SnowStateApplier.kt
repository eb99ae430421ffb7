// Stand-in for Mapbox Maps' compose snow applier (not served by any registry); see StyleStateApplier.
package com.mapbox.maps.extension.compose.style.precipitations

import com.mapbox.bindgen.None
import com.mapbox.maps.extension.compose.style.StyleStateApplier

class SnowStateApplier : StyleStateApplier() {
    companion object {
        @JvmStatic
        fun onPropertyApplied(applier: SnowStateApplier, none: None) = applier.onPropertyApplied("snow")
    }
}

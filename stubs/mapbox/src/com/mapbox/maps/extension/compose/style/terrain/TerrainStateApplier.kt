// Stand-in for Mapbox Maps' compose terrain applier (not served by any registry); see StyleStateApplier.
package com.mapbox.maps.extension.compose.style.terrain

import com.mapbox.bindgen.None
import com.mapbox.maps.extension.compose.style.StyleStateApplier

class TerrainStateApplier : StyleStateApplier() {
    companion object {
        @JvmStatic
        fun onPropertyApplied(applier: TerrainStateApplier, none: None) = applier.onPropertyApplied("terrain")
    }
}

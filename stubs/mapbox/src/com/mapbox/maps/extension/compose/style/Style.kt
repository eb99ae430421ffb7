// Stand-in for Mapbox Maps' compose MapStyle (not served by any registry): it names the style of the
// enclosing MapboxMap, which keeps it; nothing is loaded.
package com.mapbox.maps.extension.compose.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/** The style the enclosing map shows. */
class MapStyleHolder {
    var styleUri: String? by mutableStateOf(null)
    var projection: Any? by mutableStateOf(null)
}

val LocalMapStyleHolder = staticCompositionLocalOf<MapStyleHolder?> { null }

@Composable
fun MapStyle(style: String, projection: Any? = null, styleTransition: Any? = null) {
    val holder = LocalMapStyleHolder.current
    SideEffect {
        holder?.styleUri = style
        holder?.projection = projection
    }
}

// Stand-in for Mapbox Maps' compose MapboxMap (not served by any registry). A map is a renderer, so
// this draws a plain placeholder surface of the given size; the style content runs so the style it
// names is kept, and the camera lives in the MapViewportState.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.style.LocalMapStyleHolder
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.extension.compose.style.MapStyleHolder

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    mapViewportState: MapViewportState = rememberMapViewportState(),
    style: @Composable () -> Unit = { MapStyle(style = Style.STANDARD) },
    content: (@Composable () -> Unit)? = null,
) {
    val styleHolder = remember { MapStyleHolder() }
    Box(modifier = modifier.background(Color(0xFFE4E2DD))) {
        CompositionLocalProvider(LocalMapStyleHolder provides styleHolder) {
            style()
            content?.invoke()
        }
    }
}

/*
 * Shows a satellite map centred on the given coordinates, with a red pin fixed to the middle of
 * the screen, a back button, a recenter button and a share button. The viewport state is the only
 * state. The recenter button moves it back to the target, and the share button always sends the
 * original coordinates, however far the map has been panned.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.base.NavigationAction
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.style.MapStyle

/**
 * Fullscreen location viewer with a fixed red pin.
 *
 * @param latitude Target latitude.
 * @param longitude Target longitude.
 * @param onBack Called when the back button is tapped.
 */
@Composable
fun LocationViewerScreen(
    latitude: Double,
    longitude: Double,
    onBack: NavigationAction,
) {
    // The context is read here because LocalContext can only be read during composition, not
    // inside the click lambda that shares.
    val context = LocalContext.current
    // fromLngLat takes longitude first, so latitude 48.85 with longitude 2.35 becomes the point
    // (2.35, 48.85).
    val target = Point.fromLngLat(longitude, latitude)

    // remember keeps the camera across recompositions, and the block only sets the starting view,
    // centred on the target at zoom 15.
    val viewportState: MapViewportState = rememberMapViewportState {
        setCameraOptions {
            center(target)
            zoom(15.0)
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // Box children draw in order, so the map lies beneath everything else; the pin that
        // follows is centred and raised 24dp, half its 48dp size, so its lower edge sits on the
        // screen centre, and since it is not part of the map it stays there while the map pans.
        MapboxMap(
            modifier = Modifier.fillMaxSize(),
            mapViewportState = viewportState,
            style = { MapStyle(style = Style.SATELLITE) },
        )

        // ── Centre pin ────────────────────────────────────────────────────────
        Icon(
            imageVector = Icons.Default.LocationOn,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .offset(y = (-24).dp),
            tint = Color.Red
        )

        // ── Back button ───────────────────────────────────────────────────────
        IconButton(
            onClick = { onBack() },
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.TopStart)
                .background(Color.White.copy(alpha = 0.8f), CircleShape)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }

        // ── Recenter button ───────────────────────────────────────────────────
        SmallFloatingActionButton(
            onClick = { viewportState.setCameraOptions { center(target) } },
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 110.dp),
            containerColor = Color.White
        ) {
            // Only the centre is reset, so the current zoom is kept, and the 110dp bottom padding
            // holds this button above the share panel.
            Icon(Icons.Default.MyLocation, contentDescription = "Recenter Pin")
        }

        // ── Bottom share panel ────────────────────────────────────────────────
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            color = Color.White.copy(alpha = 0.9f),
            shadowElevation = 8.dp
        ) {
            // fillMaxWidth fixes the width, so size(56.dp) only settles the height, inside the
            // 16dp padding.
            Button(
                onClick = {
                    shareLocation(context,latitude,longitude)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .size(56.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                Text("Share")
            }
        }
    }
}

// Hands the pinned point to the system share sheet as a geo link.
private fun shareLocation(context: Context, latitude: Double, longitude: Double) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, "geo:$latitude,$longitude?q=$latitude,$longitude")
    }
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

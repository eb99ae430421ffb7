/*
 * Screen content of the camera graph's route, built once with the object.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera2.CameraMlPage

object CameraNavSingletons {
    val cameraMlScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CameraMlPage() }
}

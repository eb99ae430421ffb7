/*
 * The platform side of the screen-awake controller: applies its wake mode and dimmed flag to the
 * hosting window through a KeepScreenOnController, and lets the screen sleep again on leaving.
 */
package app.ui.awake

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.notify.KeepScreenOnController
import app.notify.PrivateIntent
import app.notify.VisibilityMode
import app.notify.screenStateSync

@Composable
fun PlatformScreenAwakeEffect(actions: PrivateIntent) {
    val view = LocalView.current
    val screenController = remember(view) { KeepScreenOnController(view) { true } }
    // Each change of either flow applies the newest pair of values.
    LaunchedEffect(actions, screenController) { screenStateSync(actions, screenController) }
    DisposableEffect(screenController) {
        onDispose { screenController.applyMode(VisibilityMode.Off, false) }
    }
}

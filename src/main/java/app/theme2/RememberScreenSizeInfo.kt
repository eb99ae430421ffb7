package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** The current screen's height and width, in pixels and in dp, from the configuration and density. */
@Composable
fun rememberScreenSizeInfo(): ScreenSizeInfo {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    return remember(configuration.screenHeightDp, configuration.screenWidthDp, density) {
        val heightDp = configuration.screenHeightDp
        val widthDp = configuration.screenWidthDp
        with(density) {
            ScreenSizeInfo(heightDp.dp.roundToPx(), widthDp.dp.roundToPx(), heightDp.toFloat(), widthDp.toFloat())
        }
    }
}

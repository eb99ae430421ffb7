/*
 * Pads its content by the safe-drawing window insets. When the theme override's darkOverride is
 * true, the top side is excluded so that only horizontal and bottom insets apply.
 */
package app.startup2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.LocalThemeOverride

@Composable
fun KeyboardAware(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val themeOverride = LocalThemeOverride.current

    val insets = if (themeOverride.darkOverride.value) {
        // This branch applies no top padding; the else branch pads all four sides.
        WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
    } else {
        WindowInsets.safeDrawing
    }

    Box(
        modifier = modifier
            .windowInsetsPadding(insets)
    ) { content() }
}

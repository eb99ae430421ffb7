/*
 * Wraps content in a Box padded by the safe-drawing window insets and picks which sides to pad
 * from the current theme state.
 */
package app.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalThemeState

@Composable
internal fun KeyboardAware(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val isDark = LocalThemeState.current.isDark.value
    // When isDark is true only the horizontal and bottom sides are padded and the top stays
    // unpadded; otherwise every safe-drawing side applies.
    val insets = if (isDark) {
        WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
    } else {
        WindowInsets.safeDrawing
    }
    Box(modifier = modifier.windowInsetsPadding(insets)) {
        content()
    }
}

/*
 * Compose modifier that pushes content below the status bar only while the theme's dark flag is
 * on.
 */
package app.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.theme.LocalThemeState

/**
 * Adds top safe-drawing padding while the flag of [LocalThemeState] is set,
 * otherwise adds nothing.
 */
fun Modifier.keepBelowTransparentStatusBar(): Modifier = composed {
    // Because this runs inside composed, it reads the composition local wherever the modifier is
    // applied.
    val isDark = LocalThemeState.current.isDark.value
    if (isDark) {
        Modifier.windowInsetsPadding(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Top),
        )
    } else {
        // A bare Modifier adds nothing to the chain.
        Modifier
    }
}

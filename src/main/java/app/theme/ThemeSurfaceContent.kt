/*
 * Draws the app content on a full-size surface filled with the theme background, and tells
 * SystemAppearance to use light navigation bars only when the theme is not dark.
 */
package app.theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.SystemAppearance

@Composable
internal fun ThemeSurfaceContent(
    darkTheme: Boolean,
    content: @Composable () -> Unit,
) {
    SystemAppearance(lightNavigationBars = !darkTheme)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        content = content,
    )
}

/*
 * Wraps themed content in a full-size Surface using the Material background colour, and reports
 * the light or dark mode to BackStackArgs first.
 */
package app.theme2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.math.BackStackArgs

class ThemeSurface(
    private val darkTheme: Boolean,
    private val content: @Composable () -> Unit,
) {
    @Composable operator fun invoke() {
        // Runs on each composition and passes true when the theme is light.
        BackStackArgs.setLightMode(!darkTheme)
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = content,
        )
    }
}

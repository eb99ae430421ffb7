/*
 * Wraps content in nested providers chosen by kind, with each higher kind adding one layer over
 * the next lower kind.
 */
package app.call

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.compose.providers.ComposeProviders
import app.theme2.appTypography

@Composable
fun ComposeSlot(
    kind: Int,
    content: @Composable () -> Unit,
) {
    when (kind) {
        0 -> content()
        1 -> MaterialTheme(
            colorScheme = lightColorScheme(),
            typography = appTypography(),
            content = content,
        )

        2 -> ComposeProviders.provideFontScale(fontScale = 1f) {
            ComposeSlot(kind = 1, content = content)
        }

        // So kind 3 yields dimens, then font scale 1, then the light theme, then content.
        3 -> ComposeProviders.provideDimens {
            ComposeSlot(kind = 2, content = content)
        }

        else -> content()
    }
}

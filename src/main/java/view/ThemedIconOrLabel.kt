/*
 * Shows a theme-dependent control element. Variant 0 draws an icon, picking one of two eye
 * drawables from isDark. Any other variant shows a text string that is likewise picked by isDark.
 */
package view

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.home.resources.HomeResources
import app.core.AppUtils
import app.core.AppUtils as TextAppUtils
import org.jetbrains.compose.resources.painterResource
import app.calls.resources.FeatureResources

internal class ThemedIconOrLabel(private val isDark: Boolean, private val variant: Int) {
    @Composable
    fun invoke() {
        when (variant) {
            0 -> {
                val painter: Painter = if (isDark) {
                    painterResource(HomeResources.eyeIcon.value)
                } else {
                    painterResource(HomeResources.eyeSlashIcon.value)
                }
                // The icon has no content description and is tinted with onSurface at 55% opacity.
                Icon(painter = painter, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
            }
            else -> Text(text = AppUtils.stringResource(if (isDark) FeatureResources.unblock.value else TextAppUtils.lightTypography))
        }
    }
}

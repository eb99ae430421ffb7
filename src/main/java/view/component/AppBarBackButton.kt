/*
 * Shows the back icon as a clickable image, sized to the theme's icon dimension and optionally
 * recolored.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import org.jetbrains.compose.resources.painterResource
import app.resources.strings.CoreResources
import theme.themedModifier
import app.compose.providers.Dimens

@Composable
fun AppBarBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color? = null
) {
    val dimens = Dimens
    // The size is applied before the click handler, so the clickable area matches the icon. When
    // enabled is false, clicks are ignored but the icon is still drawn.
    val clickModifier = modifier.size(dimens.iconSize).themedModifier(MaterialTheme)
        .clickable(enabled = enabled, onClick = onClick)

    Image(
        painter = painterResource(CoreResources.logoutRes.value), // core.ui's drawable:ic_back
        contentDescription = null,
        modifier = clickModifier,
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}

/*
 * Draws the banner's bell icon on a filled circle whose colour follows the banner style. The size
 * and spacing come from the shared dimens provider.
 */
package app.callbacks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.banner.BannerData
import app.banner.Style
import app.compose.providers.LocalDimens

@Composable
internal fun AnimatedVisibilityScope.NotificationIcon(state: BannerData) {
    val dimens = LocalDimens.current
    // The content description is null, so accessibility services treat the icon as decorative.
    Icon(
        imageVector = Icons.Default.Notifications,
        contentDescription = null,
        modifier = Modifier
            .padding(dimens.iconPadding)
            .size(dimens.iconSize + dimens.iconSizeOffset)
            .background(
                color = when (state.style) {
                    // The style picks the circle colour: primary for INFO, tertiary for SUCCESS
                    // and error for ERROR. The glyph itself is always tinted white.
                    Style.INFO -> MaterialTheme.colorScheme.primary
                    Style.SUCCESS -> MaterialTheme.colorScheme.tertiary
                    Style.ERROR -> MaterialTheme.colorScheme.error
                },
                shape = CircleShape
            )
            .padding(dimens.itemSpacing),
        tint = Color.White
    )
}

/*
 * Shows a message date as a rounded, slightly see-through pill, formatted for the locale from a
 * millisecond value. Because it is an extension, it can only be called inside an
 * AnimatedVisibilityScope.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.time.format.formatMessageDateLocalized
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * A floating header displaying the given date.
 */
@Composable
fun AnimatedVisibilityScope.FloatingDateHeader(dateMillis: Long) {
    // Clip comes before background so the fill takes the rounded shape. Padding comes after
    // background so the spacing falls inside the tinted area.
    CustomWeightedText(
        text = formatMessageDateLocalized(dateMillis),
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f))
            .padding(
                horizontal = Dimens.spacingMedium,
                vertical = Dimens.spacingSmall
            ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = MaterialTheme.typography.labelMedium.fontSize
    )
}

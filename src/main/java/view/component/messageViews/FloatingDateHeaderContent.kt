/*
 * Shows a formatted date label in a rounded pill. RelativeDateFormatter formats the Long, and the
 * text is drawn in onSurfaceVariant at labelMedium size over 90% surfaceVariant with the app's
 * dimens padding. It is an AnimatedVisibilityScope extension, so it can only be called as animated
 * visibility content.
 */
package view.component.messageViews

import app.time.PersianFormat
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import view.component.CustomTexts
import app.compose.providers.Dimens

@Composable
fun AnimatedVisibilityScope.FloatingDateHeaderContent(textResId: Long) {
  CustomTexts.customStringText(
    text = PersianFormat.formatRelative(textResId),
    modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(
      MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f),
    ).padding(
      horizontal = Dimens.horizontalPadding,
      vertical = Dimens.verticalPadding,
    ),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    fontSize = MaterialTheme.typography.labelMedium.fontSize,
  )
}

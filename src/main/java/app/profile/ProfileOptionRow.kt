/*
 * Draws one full-width, rounded, tappable option row with an icon and a label. The isDestructive
 * flag chooses both a faint background tint and a content colour. That colour is applied to both
 * the icon tint and the text, so they always match. The bottom sheet uses it for each photo
 * action.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * Corner radius shared by the clip, so the background and tap ripple have the same rounded shape.
 */
private val OptionCornerRadius = 16.dp

@Composable
fun ProfilePhotoOptionRow(
    text: String,
    icon: DrawableResource,
    onClick: () -> Unit,
    isDestructive: Boolean = false,
) {
    // Destructive rows get an error tint at 8% alpha. Other rows use surfaceVariant at 55%, so
    // only destructive rows read as a warning.
    val background = if (isDestructive) {
        MaterialTheme.colorScheme.error.copy(alpha = 0.08f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    }
    // One colour drives both the icon and the text so the row stays visually consistent.
    val contentColor =
        if (isDestructive) {
            MaterialTheme.colorScheme.error
        } else {
            MaterialTheme.colorScheme.onSurface
        }

    // Modifier order matters. Clip comes before background and clickable, so both are rounded.
    // Clickable comes before padding, so the padded area is also tappable.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(OptionCornerRadius))
            .background(background)
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimens.contentPadding,
                vertical = Dimens.verticalPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The description is null because the label beside it already names the action, so screen
        // readers skip the icon.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = contentColor,
        )
        // weight(1f) gives the label all the width left after the icon and spacing.
        CustomWeightedText(
            text = text,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.W500,
            color = contentColor,
        )
    }
}

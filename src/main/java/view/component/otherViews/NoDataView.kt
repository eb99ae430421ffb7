package view.component.otherViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.resources2.StringResourceKeys
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import view.component.AppSpacer
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * A stateless composable that displays a placeholder view when there is no data to show.
 */
@Composable
fun NoDataView(
    modifier: Modifier,
    icon: DrawableResource? = null,
    title: String? = null,
    subtitle: String? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Fall back to the default icon when none is given.
    val iconResource = icon ?: StringResourceKeys.`stringKey6$delegate`.value as DrawableResource

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Half the parent's width and square; a null content description leaves the icon out of
        // accessibility output.
        Image(
            painter = painterResource(resource = iconResource),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth(1f / 2f)
                    .aspectRatio(1f),
        )

        AppSpacer(height = Dimens.spacing)

        // Null or empty falls back to no title, but a whitespace-only title is shown as given.
        val safeTitle = title.orEmpty()

        CustomWeightedText(
            text = safeTitle,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Center,
        )

        // Null and blank are both skipped here, so a whitespace-only subtitle draws nothing,
        // unlike the title.
        if (subtitle != null && !subtitle.isBlank()) {
            CustomWeightedText(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(0.7f),
            ) // Fill 70% of parent width
        }

        // Caller content always comes last, below the title and subtitle.
        content?.invoke()
    }
}

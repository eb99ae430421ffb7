/*
 * Supplies one shared label for text buttons: a centered, semibold, title-small string in the
 * theme's primary color.
 */
package sessiondetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import view.component.CustomTexts.customStringText
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.cancel

/**
 * A single top-level value, so callers pass the same lambda as button content instead of building
 * a new one each time.
 */
internal val ButtonLabelContent: @Composable RowScope.() -> Unit = {
    customStringText(
        text = stringResource(Res.string.cancel),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall,
    )
}

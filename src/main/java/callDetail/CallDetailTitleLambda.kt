/*
 * Supplies a lazy-column item rendering the localized call history heading in bold titleMedium
 * text on the surface colour, with medium vertical spacing above and below; the item scope is
 * unused.
 */
package callDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import view.component.ColumnContent
import app.calls.resources.FeatureResources
import view.component.CustomTexts
import app.compose.providers.Dimens

object CallDetailTitleLambda : ColumnContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Spacing and colours come from composition providers and the theme, so the heading
        // follows the current theme.
        CustomTexts.customStringText(
            text2 = app.ui.strings.AppUtils.stringResource(FeatureResources.callHistory),
            modifier = Modifier.padding(
                top = Dimens.medium,
                bottom = Dimens.medium
            ),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/*
 * Shows the bold call-detail heading as a lazy list item, in titleMedium style with equal top and
 * bottom item spacing. The class is stateless and is shared through the companion's single
 * instance.
 */
package view.callDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.util.compat.CompatHelpers
import calls.resources.FeatureResources
import view.component.CustomText
import app.compose.providers.Dimens

class CallDetailTitleItem : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Unlike the empty-text item, this text has no fillMaxWidth, so it takes only its own
        // width instead of the full width.
        CustomText(
            text = CompatHelpers.getComposeStringResource(FeatureResources.callDetailTitle),
            modifier = Modifier.padding(
                top = Dimens.itemSpacing,
                bottom = Dimens.itemSpacing,
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
    }

    companion object {
        val INSTANCE: CallDetailTitleItem = CallDetailTitleItem()
    }
}

/*
 * Shows a centered, full-width placeholder line with the unknown-caller string in dimmed body
 * text. It is a plain composable rather than a lazy item, and the companion keeps one shared
 * instance of it.
 */
package view.callDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.util.compat.CompatHelpers
import calls.resources.FeatureResources
import view.component.CustomText
import app.compose.providers.Dimens

class CallDetailEmptyTextItem : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val string: String = CompatHelpers.getComposeStringResource(FeatureResources.unknownCaller)
        // An alpha of 0.55 on the onSurface color makes this line read as secondary next to
        // full-strength text.
        CustomText(
            text = string,
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding,
            ),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * The class holds no fields, so this one instance can be reused wherever the placeholder is
     * needed.
     */
    companion object {
        val INSTANCE: CallDetailEmptyTextItem = CallDetailEmptyTextItem()
    }
}

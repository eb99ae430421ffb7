package contacts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.resources.ChatResources
import app.util.ComparisonUtils
import org.jetbrains.compose.resources.stringResource
import app.ui.text.PainterResources
import ui.compose.ChipComposable
import app.compose.providers.Dimens

/** Content of a list item that shows a [ChipComposable] running [sendAction] on click. */
fun forwardItemContent(
    sendAction: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val dimens = Dimens
    val chipModifier = Modifier.padding(vertical = dimens.itemVerticalPadding).fillMaxWidth()

    ChipComposable(
        title = stringResource(ComparisonUtils.titleResId()),
        subtitle = stringResource(ComparisonUtils.subtitleResId()),
        iconVector = PainterResources.painter(ChatResources.iconState.value),
        onClick = sendAction,
        modifier = chipModifier
    )
}

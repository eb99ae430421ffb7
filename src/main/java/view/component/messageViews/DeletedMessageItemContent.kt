package view.component.messageViews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dataModel.Message
import app.compose.providers.Dimens

/**
 * Holds no state of its own. Each call draws the placeholder label, then the metadata row, both
 * in the bubble's content color.
 */
class DeletedMessageItemContent(
    val contentColor: Color,
    val message: Message,
    val isSelf: Boolean
) {
    @Composable
    operator fun invoke() {
        Column {
            DeletedPlaceholderLabel(
                textColorValue = contentColor
            )

            // Right-aligned under the label, with a small top gap.
            messageMetadata(
                message,
                isSelf,
                contentColor,
                Modifier
                    .align(Alignment.End)
                    .padding(top = Dimens.paddingSmall)
            )
        }
    }
}

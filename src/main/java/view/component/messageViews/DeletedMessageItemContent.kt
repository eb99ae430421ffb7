package view.component.messageViews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dataModel.Message
import app.compose.providers.Dimens

/**
 * Holds no state of its own. Each call draws the placeholder label, then the metadata row, both
 * from the same timestamp.
 */
class DeletedMessageItemContent(
    val timestamp: Long,
    val message: Message,
    val isSelf: Boolean
) {
    @Composable
    operator fun invoke() {
        Column {
            DeletedPlaceholderLabel(
                timestamp = timestamp
            )

            // Right-aligned under the label, with a small top gap.
            messageMetadata(
                message,
                isSelf,
                timestamp,
                Modifier
                    .align(Alignment.End)
                    .padding(top = Dimens.paddingSmall)
            )
        }
    }
}

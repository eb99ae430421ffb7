/*
 * Shows an attachment-type icon beside a conversation's last message. The icon is chosen by
 * matching lastMessagePreview against fixed labels.
 */
package view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.resources.strings.CoreResources
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens

internal class MessageStatusIcon(
    private val item: ConversationUiState,
) {
    @Composable
    fun invoke() {
        // The labels match only by exact string equality, so a preview with extra text, other
        // spacing or other characters gets no icon.
        val item = item
        // The preview holds the Persian label of the last message's attachment type
        val icon =
            when (item.lastMessagePreview) {
                "\u062a\u0635\u0648\u06cc\u0631" -> CoreResources.imageIcon
                "\u0648\u06cc\u062f\u06cc\u0648" -> CoreResources.videoIcon
                "\u062a\u0645\u0627\u0633 \u0635\u0648\u062a\u06cc" -> CoreResources.voiceCallIcon
                "\u0644\u0648\u06a9\u06cc\u0634\u0646" -> CoreResources.locationIcon
                "\u0635\u062f\u0627" -> CoreResources.soundIcon
                "\u0641\u0627\u06cc\u0644" -> CoreResources.fileIcon
                "\u062a\u0645\u0627\u0633 \u062a\u0635\u0648\u06cc\u0631\u06cc" -> CoreResources.videoCallIcon
                else -> null
            }
        // When no label matches, nothing is drawn and no end padding is taken, so the row does not
        // shift.
        if (icon != null) {
            // Color.Unspecified keeps the resource's own colors, unlike ChatViewItemIcon, which
            // tints by status.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(end = Dimens.iconSpacing)
                        .size(Dimens.iconSize),
                tint = Color.Unspecified,
            )
        }
    }
}

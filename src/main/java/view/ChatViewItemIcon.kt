/*
 * Draws the delivery-status icon for a conversation's last message. MessageIcons chooses both the
 * painter and the tint from lastMessageStatus, and Dimens supplies the spacing
 * and size.
 */
package view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import extensions.MessageIcons
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens

internal class ChatViewItemIcon(
    private val item: ConversationUiState,
) {
    @Composable
    fun invoke() {
        val item = item
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(MessageIcons.iconResource(item.lastMessageStatus)),
            contentDescription = null,
            modifier = Modifier
                .padding(end = Dimens.iconSpacing)
                .size(Dimens.iconSize),
            tint = MessageIcons.iconTint(item.lastMessageStatus),
        )
    }
}

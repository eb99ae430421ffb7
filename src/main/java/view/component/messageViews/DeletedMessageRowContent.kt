/*
 * Lays out one row for a deleted message: the deleted label first and the message footer after it,
 * both tied to the same chat.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dataModel.Message
import messaging.MessageActions
import messaging.MessageCallbacks
import app.compose.providers.Dimens

class DeletedMessageRowContent(
    val actions: MessageActions,
    val callbacks: MessageCallbacks,
    val chatId: Long,
    val message: Message,
    val isFromMe: Boolean,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A weight with fill set to false lets the label shrink when space runs short but
            // never stretch, so the footer keeps its width next to it.
            DeletedMessageLabel(
                actions,
                callbacks,
                chatId,
                Modifier.weight(1f, false),
            )
            Spacer(Modifier.width(Dimens.itemSpacing))
            // isDeleted is always passed as true here, whatever the message holds.
            MessageFooter(
                message = message,
                isFromMe = isFromMe,
                chatId = chatId,
                isDeleted = true,
            )
        }
    }
}

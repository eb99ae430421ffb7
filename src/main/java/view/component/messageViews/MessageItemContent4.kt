/*
 * Renders a chat list item as the banner for an unknown contact, built from the other side's user
 * id, the message text and the outgoing flag. Block, unblock and report each forward their own
 * fixed code (21, 22, 23) to onAction.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chat.ChatMessageListUiState
import view.callDetail.ConstantArgInvoker
import app.compose.providers.Dimens

class MessageItemContent4(
    private val message: ChatMessageListUiState,
    private val text: String?,
    private val isOutgoing: Boolean,
    private val isExpanded: Boolean,
    private val onAction: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope ) {
        // A null text falls back to an empty string because the banner's contentText parameter is
        // non-null.
        val safeText = text ?: ""
        // Remembered per onAction, so each callback keeps its identity across recompositions while
        // the handler is unchanged.
        val onBlock = remember(onAction) { ConstantArgInvoker(onAction, 21) }
        val onUnblock = remember(onAction) { ConstantArgInvoker(onAction, 22) }
        val onReport = remember(onAction) { ConstantArgInvoker(onAction, 23) }
        val modifier = Modifier.padding(Dimens.itemPadding)
        // The blocked state shown by the banner comes from isExpanded.
        unknownContactBanner(
            openId = message.otherSideUserId,
            contentText = safeText,
            isSentByMe = isOutgoing,
            isBlocked = isExpanded,
            avatarRefreshTimestamp = message.avatarRefreshTimestamp,
            onBlock = onBlock,
            onUnblock = onUnblock,
            onReport = onReport,
            modifier = modifier
        )
    }
}

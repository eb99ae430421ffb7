/*
 * Renders a chat list footer as a group-creation banner, using the group avatar URL, avatar
 * refresh timestamp and member count from the message state. Both banner callbacks forward a fixed
 * code to the shared onAction handler.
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

class MessageFooterItem(
    private val message: ChatMessageListUiState,
    private val onAction: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope ) {

        val groupAvatarUrl = message.groupAvatarUrl
        // The banner is asked for a description only when the state reports that the group has
        // none.
        val needsDescription = !message.hasGroupDescription
        // Keyed on onAction, so these invokers are rebuilt only when the handler changes, not on
        // every recomposition.
        val onAvatarClick =
            remember(onAction) { ConstantArgInvoker(onAction, 24) }
        val onEditDescription =
            remember(onAction) { ConstantArgInvoker(onAction, 25) }
        val modifier = Modifier.padding(Dimens.itemPadding)
        groupCreateBanner(
            groupAvatarUrl = groupAvatarUrl,
            avatarRefreshTimestamp = message.avatarRefreshTimestamp,
            memberCount = message.memberCount,
            needsDescription = needsDescription,
            onAvatarClick = onAvatarClick,
            onEditDescription = onEditDescription,
            modifier = modifier
        )
    }
}

/*
 * Shows the chat window inside an animated visibility scope, with padding and two click handlers.
 * Both handlers come from ListItemsLambda and differ only in its final mode argument. They are
 * remembered, so they are rebuilt only when chatItems, itemIndex, onItemAction or onStartChatClick
 * change.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    homeSection: HomeSection,
    chatInfoTitle: String,
    chatMap: List<ChatViewItemState>,
    currentIndex: Int,
    chatItems: List<ChatEntity>,
    itemIndex: Int,
    onItemAction: (ChatViewItem) -> Unit,
    onStartChatClick: (ChatEntityConfig) -> Unit,
    onItemSelect: () -> Unit,
    onViewProfileClick: (String?) -> Unit,
    onMessageClick: (String) -> Unit,
    onVoiceCallClick: () -> Unit,
    showChatOptions: MutableState<Boolean>
) {
    // The two padding calls stack: horizontal screen padding first, then extra bottom spacing.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Dimens.screenPadding)
        .padding(bottom = Dimens.bottomSpacing)

    // Mode 1 gives a handler that takes a chat id string. The same showChatOptions state instance
    // is captured in it.
    val onChatSelect: (String) -> Unit = remember(chatItems, itemIndex, onItemAction, onStartChatClick) {
        ListItemsLambda(
            chatItems, itemIndex, onItemAction, onStartChatClick, showChatOptions, 1
        )
    }
    // Mode 2 gives a handler that takes a whole ChatEntity, built from the same inputs and keys.
    val onItemClick: (ChatEntity) -> Unit = remember(chatItems, itemIndex, onItemAction, onStartChatClick) {
        ListItemsLambda(
            chatItems, itemIndex, onItemAction, onStartChatClick, showChatOptions, 2
        )
    }

    // Every argument except modifier is positional and must follow ChatWindowView's parameter
    // order.
    ChatWindowView(
        homeSection,
        chatInfoTitle,
        chatMap,
        currentIndex,
        onChatSelect,
        onItemClick,
        onItemSelect,
        onViewProfileClick,
        onMessageClick,
        onVoiceCallClick,
        modifier = modifier
    )
}

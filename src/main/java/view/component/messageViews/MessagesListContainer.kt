/*
 * Draws a chat's message list over the chat background, stacking three layers in one Box: a
 * reversed LazyColumn whose rows come from MessagesListLazyContent, an empty-chat header, and a
 * floating date header. Scroll position stays in the caller's listState. uiState drives both the
 * rows and the group banner. Row callbacks, the avatar and editing flags, and lastSeenState are
 * passed through to the rows unchanged.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatMessageListUiState
import view.component.EncryptionNoticeChatHeader
import view.component.otherViews.chatBackgroundWrapper
import app.compose.providers.Dimens

@Composable
fun MessagesListContainer(
    modifier: Modifier,
    bottomInset: Float,
    inputHeight: Float,
    listState: LazyListState,
    messages: List<Any>,
    uiState: ChatMessageListUiState,
    onItemClick: (Any?) -> Unit,
    onLoadMore: (Any) -> Unit,
    filterText: String,
    showAvatars: Boolean,
    highlightId: String,
    isGroupChat: Boolean,
    isEditable: Boolean,
    lastSeenState: MutableState<Any?>,
    lastReadTime: State<Long?>,
    isTimestampVisible: MutableState<Boolean?>
) {
    chatBackgroundWrapper(
        modifier = modifier.fillMaxSize()
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // With reverseLayout, index 0 of messages is drawn at the bottom next to the input
            // bar. The bottom content padding adds the two Float heights as dp, not pixels: a 24f
            // inset plus a 56f input gives 80.dp, which keeps the lowest row clear of the input
            // bar.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = Dimens.spacingXs),
                contentPadding = PaddingValues(
                    start = 0.dp,
                    end = 0.dp,
                    top = Dimens.spacingXs,
                    bottom = (bottomInset + inputHeight).dp
                ),
                reverseLayout = true
            ) {
                // This runs inside the LazyListScope, so it adds lazy items instead of drawing
                // them directly.
                MessagesListLazyContent(
                    messages = messages,
                    uiState = uiState,
                    showAvatars = showAvatars,
                    filterText = filterText,
                    onItemClick = onItemClick,
                    onLoadMore = onLoadMore,
                    lastSeenState = lastSeenState,
                    highlightId = highlightId,
                    isGroupChat = isGroupChat,
                    isEditable = isEditable
                )
            }

            // This column appears only when messages is empty. It is a later child of the Box, so
            // it is drawn above the LazyColumn, aligned to the top.
            if (messages.isEmpty()) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(top = Dimens.spacingSmall),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EncryptionNoticeChatHeader(null, false)

                    // The banner appears only when uiState asks for it. needsGroupDescription is
                    // the negation of hasGroupDescription. Both banner actions call onItemClick
                    // with null, so the caller gets the same argument from either one.
                    if (uiState.showGroupCreateBanner) {
                        ComposeWidgets.groupCreateBanner(
                            groupAvatarUrl = uiState.groupAvatarUrl,
                            avatarOpView = uiState.avatarRefreshTimestamp,
                            memberCount = uiState.memberCount,
                            needsGroupDescription = !uiState.hasGroupDescription,
                            onStartTyping = { onItemClick(null) },
                            onSetAvatar = { onItemClick(null) },
                            modifier = Modifier.padding(Dimens.spacingSmall)
                        )
                    }

                }
            }

            // The date header is declared last, so it is drawn above both the list and the
            // empty-state column. Its two state values are read at this level, so any change to
            // them recomposes the whole container.
            FloatingDateHeader(
                lastReadTime.value,
                isTimestampVisible.value,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = Dimens.spacingSmall)
            )
        }
    }
}

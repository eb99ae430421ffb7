/*
 * Fills a lazy list with chat content. Each message group contributes its message rows, then an
 * unread marker where it applies, then a sticky date header. After all the groups come optional
 * rows for loading, the unknown contact and group creation, followed by a closing notice. An
 * instance implements Function1, so it can be passed wherever a LazyListScope builder is expected.
 * Rows appear in the order the scope calls are made.
 */
package view.component.messageViews

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatMessageListUiState
import chat2.VisibleMessageItemUiState

class MessagesListLazyContent(
    private val messages: List<MessageGroup>,
    private val chatState: ChatMessageListUiState,
    private val showUnknownContactBanner: Boolean,
    private val unreadMessageId: String?,
    private val onMessageClick: (VisibleMessageItemUiState) -> Unit,
    private val onMessageLongClick: (VisibleMessageItemUiState) -> Unit,
    private val highlightedIdState: MutableState<String?>,
    private val contactName: String,
    private val isContactKnown: Boolean,
    private val canCreateGroup: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Each item is keyed by its message id, so ids must be unique across all groups, because
        // lazy lists throw on duplicate keys.
        messages.forEach { group ->
            group.messages.forEach { item ->
                scope.item(key = item.message.id) {
                    // The highlight state is read inside the item lambda. When highlightedIdState
                    // changes, it is compared per row, and the match is passed on as isSelected.
                    val isHighlighted = highlightedIdState.value == item.message.id
                    // Only placement is animated, with a bouncy spring. The null fade specs turn
                    // off fading in and out, so rows simply slide when neighbours are added or
                    // removed.
                    val animModifier = Modifier.animateItem(
                        fadeInSpec = null,
                        placementSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessMediumLow
                        ),
                        fadeOutSpec = null
                    )
                    visibleMessageItem(
                        item = item,
                        zalveRioState = chatState.zalveRio,
                        messageTextScale = chatState.messageTextScale,
                        multiSelectMode = chatState.isMultiSelectMode,
                        isSelected = isHighlighted,
                        avatarRefreshTimestamp = chatState.avatarRefreshTimestamp,
                        onMessageClick = onMessageClick,
                        onMessageLongClick = onMessageLongClick,
                        modifier = animModifier
                    )
                }
                // The separator goes directly after the message whose id equals unreadMessageId.
                // Its fixed key keeps its identity stable as the list changes.
                if (item.message.id == unreadMessageId) {
                    scope.item(key = "unread_messages_separator") {
                        UnreadMessagesSeparator()
                    }
                }
            }
            // The header key is built from dateKey, so dateKey must differ between groups. Because
            // the header is emitted after its group's messages, it sits at the end of that group's
            // rows.
            scope.stickyHeader(key = "date_${group.dateKey}") {
                DateSeparator(group.dateTimestamp, null)
            }
        }

        // The loader row exists only while older messages are loading, and it comes after every
        // group.
        if (chatState.isLoadingOlderMessages) {
            scope.item(key = "loader") {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }

        if (showUnknownContactBanner) {
            scope.item(key = "unknown_contact_banner") {
                UnknownContactBanner(
                    contactName = contactName,
                    chatState = chatState,
                    isContactKnown = isContactKnown,
                    canCreateGroup = canCreateGroup,
                    onMessageClick = onMessageClick
                )
            }
        }

        // The group-creation footer needs both the state flag and at least one group. With no
        // groups, it is skipped even when showGroupCreateBanner is set.
        if (chatState.showGroupCreateBanner && messages.isNotEmpty()) {
            scope.item(key = "group_create_banner") {
                MessageFooterItem(chatState = chatState, onMessageClick = onMessageClick)
            }
        }

        // The notice appears whenever at least one group exists, even if that group holds no
        // messages.
        if (messages.isNotEmpty()) {
            scope.item(key = "e2e_encryption_notice") {
                MessageListFooter()
            }
        }
    }
}

/*
 * Draws the banner for a chat with an unknown contact as one lazy-list item. An instance is the
 * item content itself: it holds the list state, title and flags. Each time it runs, it remembers
 * three no-argument callbacks built from onAction with the fixed numbers 5, 6 and 7, then passes
 * them and the state fields to unknownContactBanner. When the caller's change flags and the
 * composer allow skipping, the body is skipped and the earlier output and remembered callbacks are
 * kept.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.chat.ChatMessageListUiState
import app.chat.camera.EventForwarder
import app.compose.providers.Dimens

/**
 * Its inputs are fixed at construction, so new state needs a new instance. The three remembered
 * callbacks are rebuilt only when onAction is no longer equal to the one recorded last time.
 */
class MessageItemBlock(
    val messageState: ChatMessageListUiState,
    val title: String?,
    val isMine: Boolean,
    val isPinned: Boolean,
    val onAction: (Int) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        scope.run {

            // The body runs unless both the change flags and the composer allow skipping. Skipping
            // jumps to the group end and keeps what was emitted before.
            if (changed and 17 != 16 || !composer.skipping) {
                // Start and end tracing are guarded by the same check, so the pair stays matched;
                // the skipped path emits neither.
                if (isTraceInProgress()) traceEventStart(-1480061641, changed, -1, "view.component.messageViews.MessagesList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessagesList.kt:645)")

                // Each callback is remembered in its own group and recreated only when onAction changes
                composer.startReplaceGroup(5004770)
                // changed must be called on every run in the same order, so that each group's slot
                // lines up with the value stored last time.
                val sendRequestChanged = composer.changed(onAction)
                var onSendFriendRequest = composer.rememberedValue()
                // On first composition the slot holds Composer.Empty, which forces the callback to
                // be built once.
                if (sendRequestChanged || onSendFriendRequest === Composer.Empty) {
                    onSendFriendRequest = EventForwarder(onAction, 5)
                    composer.updateRememberedValue(onSendFriendRequest)
                }
                composer.endReplaceGroup()
                // Each callback sits in its own group, and the groups run unconditionally in a
                // fixed order. Dropping or reordering one would mix up the stored callbacks.
                composer.startReplaceGroup(5004770)
                val deleteChatChanged = composer.changed(onAction)
                var onDeleteChat = composer.rememberedValue()
                if (deleteChatChanged || onDeleteChat === Composer.Empty) {
                    onDeleteChat = EventForwarder(onAction, 6)
                    composer.updateRememberedValue(onDeleteChat)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val blockUserChanged = composer.changed(onAction)
                var onBlockUser = composer.rememberedValue()
                if (blockUserChanged || onBlockUser === Composer.Empty) {
                    onBlockUser = EventForwarder(onAction, 7)
                    composer.updateRememberedValue(onBlockUser)
                }
                composer.endReplaceGroup()

                // A null title is passed as an empty string, and the refresh timestamp is the
                // avatar load key.
                unknownContactBanner(
                    myUserID = messageState.otherSideUserId,
                    title = title.orEmpty(),
                    isMine = isMine,
                    isPinned = isPinned,
                    onSendFriendRequest = onSendFriendRequest as () -> Unit,
                    onDeleteChat = onDeleteChat as () -> Unit,
                    onBlockUser = onBlockUser as () -> Unit,

                    modifier = Modifier.padding(Dimens.contentPadding),
                    avatarLoadKey = messageState.avatarRefreshTimestamp,
                    composer = composer,
                    changed = 0,
                )
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}

/*
 * Draws the banner at the top of a newly created group chat as one lazy-list item. An instance is
 * the item content itself. On each run it remembers three no-argument callbacks built from
 * onAction with the fixed numbers 8, 9 and 10, then passes them together with group fields from
 * the list state to groupCreateBanner. Callbacks are rebuilt only when onAction changes, and the
 * whole body is skipped when the change flags and the composer allow it.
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
 * All inputs are fixed at construction, so a change in list state or onAction reaches the banner
 * only through a new instance.
 */
class MessageItemWithActions(
    val messageState: ChatMessageListUiState,
    val onAction: (Int) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composable: Composer, changed: Int) {
        scope.run {

            // Skipping jumps to the group end, so the banner from the last composition stays in
            // place. Because tracing is guarded the same way at start and end, the trace markers
            // stay paired.
            if (changed and 17 != 16 || !composable.skipping) {
                if (isTraceInProgress()) traceEventStart(1414014166, changed, -1, "view.component.messageViews.MessagesList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessagesList.kt:662)")

                // Each callback is remembered in its own group and recreated only when onAction changes
                composable.startReplaceGroup(5004770)
                // Every group calls changed and rememberedValue unconditionally, which keeps the
                // slot order stable between runs. Making a group conditional would shift the
                // stored callbacks.
                val viewGroupChanged = composable.changed(onAction)
                var onViewGroup = composable.rememberedValue()
                // Composer.Empty appears only on the first run, so the callback is always built at
                // least once.
                if (viewGroupChanged || onViewGroup === Composer.Empty) {
                    onViewGroup = EventForwarder(onAction, 8)
                    composable.updateRememberedValue(onViewGroup)
                }
                composable.endReplaceGroup()
                composable.startReplaceGroup(5004770)
                val addMembersChanged = composable.changed(onAction)
                var onAddMembers = composable.rememberedValue()
                if (addMembersChanged || onAddMembers === Composer.Empty) {
                    onAddMembers = EventForwarder(onAction, 9)
                    composable.updateRememberedValue(onAddMembers)
                }
                composable.endReplaceGroup()
                composable.startReplaceGroup(5004770)
                val editGroupChanged = composable.changed(onAction)
                var onEditGroup = composable.rememberedValue()
                if (editGroupChanged || onEditGroup === Composer.Empty) {
                    onEditGroup = EventForwarder(onAction, 10)
                    composable.updateRememberedValue(onEditGroup)
                }
                composable.endReplaceGroup()

                // Edit and add rights are each granted when the user is a group manager or holds
                // the specific permission. For example, a manager whose canEditGroup is false
                // still gets canEdit true.
                groupCreateBanner(
                    groupChatId = messageState.groupAvatarUrl,
                    fullName = messageState.groupChatId,
                    avatarSeed = messageState.avatarRefreshTimestamp,
                    membersCount = messageState.memberCount,
                    isCreatedByMe = messageState.isCreatedByMe,
                    creatorName = messageState.groupCreatorName,
                    canEdit = messageState.isGroupManager || messageState.canEditGroup,
                    canAdd = messageState.isGroupManager || messageState.canAddGroupMembers,
                    onViewGroup = onViewGroup as () -> Unit,
                    onAddMembers = onAddMembers as () -> Unit,
                    onEditGroup = onEditGroup as () -> Unit,
                    modifier = Modifier.padding(Dimens.contentPadding),
                    composer = composable,
                    changed = 0,
                    defaults = 0,
                )
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composable.skipToGroupEnd()
            }
        }
    }
}

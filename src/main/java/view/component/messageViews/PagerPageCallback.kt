/*
 * Two function objects for group chat screens. One forwards a visibility flag only while its page
 * is the pager's current page. The other merges fetched group info into a group chat state through
 * copy.
 */
package view.component.messageViews

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.chat4.GroupChatState
import app.groupchat.GroupChatViewModel
import dataModel.GroupInfo

internal class PagerPageCallback(
    val page: Int,
    val pagerState: PagerState,
    val visible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (page == pagerState.currentPage) {
            visible.value = value
        }
    }
}

internal class GroupInfoStateUpdate(
    private val info: GroupInfo?,
    private val memberCount: Int,
    private val viewModel: GroupChatViewModel,
) : (GroupChatState) -> GroupChatState {
    override fun invoke(state: GroupChatState): GroupChatState {
        val avatarUrl = info?.avatarUrl ?: state.avatarUrl
        // A non-positive count keeps the current one
        val count = memberCount.takeIf { it > 0 } ?: state.memberCount
        // A missing or blank description keeps the existing one rather than clearing it.
        val description = info?.description?.takeIf { it.isNotBlank() } ?: state.description
        val createdBy = info?.createdBy
        return state.copy(
            memberCount = count,
            avatarUrl = avatarUrl,
            description = description,
            isCreator = if (!createdBy.isNullOrBlank()) {
                info?.createdBy == viewModel.currentUserId
            } else {
                state.isCreator
            },
        )
    }
}

/*
 * Collects the repository's member-change flow, wrapping a ChatListFlowCollector in a
 * KeyedFlowCollector bound to groupId. invoke does not return while that flow stays active.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import app.socket.KeyedFlowCollector
import view.component.messageViews.ChatListFlowCollector

internal class ObserveMembersChanged(
    private val viewModel: NewGroupViewModel,
    private val groupId: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.groupRepository.observeMembersChanged()
            .collect(KeyedFlowCollector(ChatListFlowCollector(5, viewModel, groupId), groupId, 1))
    }
}

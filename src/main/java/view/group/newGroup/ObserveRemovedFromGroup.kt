/*
 * Collects the removed-from-group flow into a ContactFilterCollector, wrapped in a
 * KeyedFlowCollector bound to groupId; invoke suspends for as long as the flow runs.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import app.socket.KeyedFlowCollector

internal class ObserveRemovedFromGroup(
    private val viewModel: NewGroupViewModel,
    private val groupId: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.groupRepository.observeRemovedFromGroup()
            .collect(KeyedFlowCollector(ContactFilterCollector(viewModel, 1), groupId, 2))
    }
}

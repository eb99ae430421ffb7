/*
 * Marks state with StateCopier(21) first, then collects the repository's contacts into a
 * ContactFilterCollector; invoke stays suspended for as long as that flow keeps emitting.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import view.group.info.StateCopier

internal class LoadContacts(
    private val viewModel: NewGroupViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState { StateCopier(21).invoke(it) }
        viewModel.contactRepository.getAllContacts().collect(ContactFilterCollector(viewModel, 0))
    }
}

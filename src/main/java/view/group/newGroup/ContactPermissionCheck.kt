/*
 * Checks the contact permission through the use case. If it is granted, LoadContacts runs through
 * viewModel.launchSafely. Otherwise state moves through StateCopier(20) and no contacts are read.
 */
package view.group.newGroup

import kotlinx.coroutines.CoroutineScope
import view.group.info.StateCopier

/**
 * Permission Handling
 */
internal class ContactPermissionCheck(
    private val viewModel: NewGroupViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val hasPermission = viewModel.contactPermissionUseCase.hasContactPermission()
        if (hasPermission) {
            viewModel.launchSafely { LoadContacts(viewModel).invoke(this) }
        } else {
            viewModel.updateState { StateCopier(20).invoke(it) }
        }
    }
}

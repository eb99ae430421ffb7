package view.newChat

import dataModel.DeviceContact
import kotlinx.coroutines.CoroutineScope
import useCase.GetSelectableContactsUseCase

/** Loads the contacts that can be invited and publishes them to the view model. */
class SelectableContactsContinuation(
    val viewModel: NewChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val useCase: GetSelectableContactsUseCase = viewModel.getSelectableContactsUseCase
        val inviteList: List<DeviceContact> = useCase.invoke().inviteContacts
        // The same list goes to selectedFlow and ContactListHolder before the state update, so
        // both already hold it.
        viewModel.selectedFlow.value = inviteList
        ContactListHolder.contacts = inviteList

        viewModel.updateState { ContactFilterReducer(viewModel, inviteList, 1)(it) }
    }
}

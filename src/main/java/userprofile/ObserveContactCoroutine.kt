/*
 * Updates the state through a reducer first, then collects the contact flow for the user id into a
 * collector bound to the view model. The call suspends for as long as the flow stays active.
 */
package userprofile

import callDetail.CallStateReducer
import app.chats.ChatListCollector
import kotlinx.coroutines.flow.Flow

class ObserveContactCoroutine(
    val viewModel: UserProfileViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.updateState(CallStateReducer(29))
        val repository1 = viewModel.contactRepository
        val flow: Flow<Any?> = repository1.observeContactByUserId(viewModel.getUserId())
        flow.collect(ChatListCollector(viewModel, 14))
    }
}

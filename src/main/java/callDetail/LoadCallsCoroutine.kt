/*
 * Sets showMenu through reducer code 8, then streams all calls from the repository into a
 * ChatListCollector tagged 13.
 */
package callDetail

import app.chats.ChatListCollector

class LoadCallsCoroutine(private val viewModel: CallDetailViewModel) {

    suspend fun execute() {
        viewModel.updateState(CallStateReducer(8))
       val calls = viewModel.callRepository.getAllCalls()
        calls.collect(ChatListCollector(viewModel, 13) )
    }
}

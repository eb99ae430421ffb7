/*
 * Coroutine block that hands one captured message to handleMessage, ignoring its scope.
 */
package app.chat

import dataModel.Message
import kotlinx.coroutines.CoroutineScope

class HandleMessageContinuation(
    val viewModel: ChatPageViewModel,
    val message: Message
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.handleMessage(message)
    }
}

/*
 * Coroutine body that sends one state update to the view model.
 */
package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.CoroutineScope

class StyleUpdateJob(
    val repository: ChatPageViewModel,
    val enabled: Boolean,
    val name: String,
    val count: Int,
    val items: List<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 is always passed, and the scope is never read.
        repository.updateState(ChatStateMapper(enabled, name, count, items, 0))
    }
}

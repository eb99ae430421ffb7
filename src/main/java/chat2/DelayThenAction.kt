/*
 * Waits half a second, then clears the multi-select indicator from the owner's state.
 */
package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.delay

class DelayThenAction(private val owner: ChatPageViewModel) {
    suspend fun execute() {
        delay(500)
        owner.updateState { it.clearMultiSelectIndicator() }
    }
}

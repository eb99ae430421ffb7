/*
 * App event carrying a whole Message instead of only its id.
 */
package app.chat

import view.AppEvent
import dataModel.Message

data class OnReplayTheMessage(
    val message: Message
): AppEvent, UiAction, ChatEvent {
}

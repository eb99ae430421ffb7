/*
 * Routes view model callbacks by branch: a hashtag is logged then forwarded as OnHashtagClick, two
 * branches return GroupChatState copies with a fresh animation trigger or selection count, and any
 * other branch maps an AppEvent to navigation.
 */
package app.groupchat

import app.chat.toNavAction
import app.chatevents.AppEvent
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

class ChatEventCallback(val viewModel: GroupChatViewModel, val branch: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (branch) {
            0 -> {
                val tag = value as String
                val message = "Hashtag: LocalOnHashtagClick callback invoked tag='$tag'"
                val logger = LogRegistry.logger
                val level = LogLevel2.Debug
                // The debug line is written only when the configured minimum level is at or below
                // Debug.
                if ((logger.config as LogSettings).minLevel <= level) {
                    logger.log(level, message)
                }
                viewModel.sendEvent(OnHashtagClick(tag))
                Unit
            }
            1 -> {
                val state = value as GroupChatState
                state.copy(
                    animTrigger = viewModel.messageBuffer.toggleAnim(),
                )
            }
            2 -> {
                val state = value as GroupChatState
                state.copy(
                    selectionCount = viewModel.selectionTracker.current().count,
                )
            }
            else -> {
                val event = value as AppEvent
                // Events with no navigation action map to null and are dropped.
                event.toNavAction()?.let(viewModel::onEvent)
                Unit
            }
        }
    }
}

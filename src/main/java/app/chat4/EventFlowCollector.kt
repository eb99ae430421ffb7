/*
 * Collects every event of the global voice player into a MultiFlowCollector built from the view
 * model and 15. The player must be a VoicePlayerController, or the cast throws.
 */
package app.chat4

import app.messaging.MultiFlowCollector
import app.zalverio.VoicePlayerController

class EventFlowCollector(
    private val viewModel: GroupChatViewModel,
) {
    suspend fun run() {
        (viewModel.globalVoicePlayer as VoicePlayerController).events.collect(MultiFlowCollector(viewModel, 15))
    }
}

/*
 * Feeds the voice playback state from chatStateStore, cast to ZalveRioController, into
 * GroupEventCollector kind 0.
 */
package app.groupchat

import app.chats.ZalveRioController

class StateFlowObserver(private val viewModel: GroupChatViewModel) {
    suspend fun run() {
        (viewModel.chatStateStore as ZalveRioController).state.collect(GroupEventCollector(viewModel, 0))
    }
}

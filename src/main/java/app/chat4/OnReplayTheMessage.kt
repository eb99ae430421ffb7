/*
 * ChatEvent that names the single message an OnReplayTheMessage action applies to.
 */
package app.chat4

import dataModel.Message

data class OnReplayTheMessage(
    val message: Message
) : ChatEvent

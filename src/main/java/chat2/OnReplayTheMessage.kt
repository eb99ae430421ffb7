/*
 * Chat event whose only payload is a single Message.
 */
package chat2

import dataModel.Message

internal data class OnReplayTheMessage(val message: Message) : ChatEvent

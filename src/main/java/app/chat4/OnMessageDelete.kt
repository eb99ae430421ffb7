/*
 * A ChatEvent with a message and an optional target attachment id.
 */
package app.chat4

import dataModel.Message

data class OnMessageDelete(
    val message: Message,
    val targetAttachmentId: String?,
) : ChatEvent

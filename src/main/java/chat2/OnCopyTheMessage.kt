/*
 * Chat action that carries the one message to copy.
 */
package chat2

import dataModel.Message

internal data class OnCopyTheMessage(

    val message: Message

) : ChatAction

/*
 * Chat action that carries the one message to edit.
 */
package chat2

import dataModel.Message

internal data class OnEditTheMessage(

    val message: Message

) : ChatAction

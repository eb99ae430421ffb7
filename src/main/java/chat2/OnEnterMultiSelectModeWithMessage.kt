/*
 * Chat action that carries the message multi-select mode starts with.
 */
package chat2

import dataModel.Message

internal data class OnEnterMultiSelectModeWithMessage(

    val message: Message

) : ChatAction

/*
 * ChatEvent carrying the message that starts multi-select mode.
 */
package app.chat4

import dataModel.Message

data class OnEnterMultiSelectModeWithMessage(val message: Message) : ChatEvent

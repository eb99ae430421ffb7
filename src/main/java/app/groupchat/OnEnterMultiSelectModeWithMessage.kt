/*
 * Chat action carrying the message that starts multi-select mode.
 */
package app.groupchat

import dataModel.Message

data class OnEnterMultiSelectModeWithMessage(val message: Message) : GroupChatEvent

/*
 * Sending-message event raised with the message the user clicked.
 */
package app.groupchat

import dataModel.Message

data class OnMessageClick(val message: Message) : GroupChatEvent

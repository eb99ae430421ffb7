package app.groupchat

import dataModel.Message

data class OnMessageInfo(
        val message: Message
) : GroupChatEvent

package app.groupchat

import dataModel.Message

data class OnMessageInfo(
        val message: Message
) : ChatAction2

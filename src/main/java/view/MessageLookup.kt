package view

import dataModel.Message

// Resolves a message by its id from the given map
fun MessageLookup(messages: Map<String, Message>): (String) -> Message? =
    { messageId -> messages[messageId] }

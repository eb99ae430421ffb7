/*
 * Writes a new title to the chat row matching chatId.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.updateChatTitle(chatId:String, title:String){
    chatTableQueries.updateChatTitle(
        title = title,
        chatId = chatId
    )
}

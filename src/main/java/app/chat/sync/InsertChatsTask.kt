/*
 * Wraps the given chat list in TextFieldInput and hands it to the owner's dataBase.withDatabase in
 * one call.
 */
package app.chat.sync

import app.chat.sync.DeviceKeyLoader
import dataModel.Chat

class InsertChatsTask(
    private val owner: DeviceKeyLoader,
    private val chats: List<Chat>
) {

    suspend fun run() {
        owner.dataBase.withDatabase(TextFieldInput(chats))
    }
}

/*
 * Sets one member's role in a group chat inside a database call.
 */
package app.chat.sync

suspend fun DeviceKeyLoader.saveGroupMemberRole(chatId: String, userId: String, role: String) {
    dataBase.withDatabase { groupMemberTableQueries.updateRole(chatId, userId, role) }
}

/*
 * Runs ContactSyncStarter with these chats and the archived flag inside the repository's
 * withDatabase block.
 */
package app.sync

suspend fun ApplyChatFlags(repository: ChatRepository2, chats: List<MirrorDevicePayload>, archived: Boolean) {
    repository.dataBase.withDatabase { ContactSyncStarter(chats, archived) }
}

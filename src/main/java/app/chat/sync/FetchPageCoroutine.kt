/*
 * Runs getAttachmentByUploadId for the key inside dataBase.withDatabase.
 */
package app.chat.sync

suspend fun fetchPageCoroutine(source: ChatRepository3, key: String) = source.dataBase.withDatabase{
        getAttachmentByUploadId(it, key)
    }

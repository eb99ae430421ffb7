/*
 * Wraps one attachment in a write action and hands it to the store's database, suspending until
 * that call returns.
 */
package app.chat.sync

import dataModel.Attachment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [AttachmentWriteAction] for [attachment] on the store's database.
 */
internal class AttachmentWriter(
    private val store: ChatRepository3,
    private val attachment: Attachment,
) {
    /**
     * This is a member extension on CoroutineScope, and the scope receiver is never used in the
     * body.
     */
    suspend fun CoroutineScope.invoke() {
        store.dataBase.withDatabase(
            AttachmentWriteAction(attachment),
        )
    }
}

/*
 * Loads every attachment whose stored status equals the given status value, in one database call.
 */
package app.sync

import app.chat.status.AttachmentStatus

internal suspend fun MessageStore.sendRequestRunner(request: AttachmentStatus) =
    dataBase.withDatabase {
        attachmentTableQueries.getAttachmentsByStatus(request.value).executeAsList()
    }

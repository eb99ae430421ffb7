/*
 * Runs an AttachmentByUploadIdQuery for one upload id on the store's database.
 */
package app.sync

suspend fun MessageStore.clearCacheTask(uploadId: String) = dataBase.withDatabase(AttachmentByUploadIdQuery(uploadId))

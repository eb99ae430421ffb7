/*
 * Runs resetUploadingToPendingQuery inside MessageStore's withDatabase, suspending until it
 * returns.
 */
package app.sync

internal suspend fun MessageStore.resetUploadingCoroutine() {
    dataBase.withDatabase { it.resetUploadingToPendingQuery() }
}

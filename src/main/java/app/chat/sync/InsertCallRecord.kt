/*
 * Passes an UpdateCallDurationJob built from callName and callId to the repository's withDatabase.
 */
package app.chat.sync

suspend fun insertCallRecord(repository: CallRepository2, callId: Int, callName: String) {
    repository.database.withDatabase(UpdateCallDurationJob(callName, callId))
}

/*
 * Updates a call's duration and status through withDatabase, reordering arguments so callKey comes
 * first for updateCallDurationStatus.
 */
package app.chat.sync

import dataModel.CallStatus

suspend fun setCallStatus(repository: CallRepository2, durationSeconds: Int, callStatus: CallStatus, callKey: String) {
   repository.database.withDatabase { updateCallDurationStatus(callKey, durationSeconds, callStatus) }
}

/*
 * Forwards duration, final status and call id to the combined duration-and-status update inside
 * withDatabase.
 */
package app.sync

import dataModel.CallStatus

suspend fun CallRepository2.updateCallStatusDispatch(duration: Int, finalStatus: CallStatus, callId: String) {
    dataBase.withDatabase { updateCallDurationAndStatusAction(database = it, duration = duration, finalStatus = finalStatus, callId = callId) }
}

/*
 * Runs the call duration update inside the repository's withDatabase wrapper.
 */
package app.sync

suspend fun CallRepository2.updateCallDurationDispatch(duration: Int, callId: String) {
    dataBase.withDatabase { updateCallDurationAction(database = it, duration = duration, callId = callId) }
}

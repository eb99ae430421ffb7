/*
 * After 400 ms, looks up the phone only if no newer request id or phone edit has replaced it.
 */
package app.contact

import kotlinx.coroutines.delay

suspend fun NewContactPageViewModel.delayedContactCheck(requestId: Int, phone: String) {
    delay(400)
    if (requestId == this.requestId &&
        (uiState as NewContactState).phoneNumber == phone
    ) {
        lookupContactForPhone(phone, requestId)
    }
}

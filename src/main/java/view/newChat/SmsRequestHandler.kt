/*
 * Stores the phone number and message passed to this (String, String) callback in Compose state;
 * blank numbers are ignored.
 */
package view.newChat

class SmsRequestHandler(
    private val counter: androidx.compose.runtime.MutableIntState,
    private val expectedCounter: androidx.compose.runtime.MutableIntState,
    private val lastPhone: androidx.compose.runtime.MutableState<String?>,
    private val lastMessage: androidx.compose.runtime.MutableState<String?>
) : (String, String) -> Unit {

    override fun invoke(phoneNumber: String, message: String) {
        if (phoneNumber.isNotBlank()) {
            // A new request is only recorded once the previous one has been handled
            if (counter.intValue == expectedCounter.intValue) {
                lastPhone.value = phoneNumber
                lastMessage.value = message
                // After this increment, counter no longer equals expectedCounter, so further calls
                // are dropped until expectedCounter catches up.
                counter.intValue = counter.intValue + 1
            }
        }
    }
}

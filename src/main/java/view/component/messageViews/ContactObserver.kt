/*
 * Keeps contactName in step with the stored contact for a user id by collecting the repository's
 * flow until the coroutine is cancelled; each emission replaces the name.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import repository.ContactRepository

private class ContactObserver(
    private val rawUserId: String?,
    private val contactRepository: ContactRepository,
    private val contactName: MutableState<String?>
) {
    suspend fun run() {
        val userId = rawUserId?.takeIf { !it.isBlank() }
        // A null or blank id clears the name and starts no collection.
        if (userId == null) {
            contactName.value = null
            return
        }
        contactRepository.observeContactByUserId(userId)
            .collect { contact ->
                // Prefer saved contact name > sanitized username > null
                contactName.value = when {
                    // sanitizeValue runs once to test the value and again to produce it, so a name
                    // it rejects falls through to the username.
                    contact?.name?.let { MessageDefaults.sanitizeValue(it, userId) } != null -> {
                        MessageDefaults.sanitizeValue(contact?.name, userId)
                    }

                    contact?.username?.let { MessageDefaults.sanitizeValue(it, userId) } != null -> {
                        MessageDefaults.sanitizeValue(contact?.username, userId)
                    }

                    else -> null
                }
            }
    }
}

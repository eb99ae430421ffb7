/*
 * Collectors that turn flow emissions into Compose state. One stores the contact name that matches
 * a query, and the other clears a flag once a given id is emitted.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Contact
import kotlinx.coroutines.flow.FlowCollector

private class ContactNameCollector(
    private val query: String,
    private val resultState: MutableState<String?>
) : FlowCollector<Contact?> {
    override suspend fun emit(value: Contact?) {
        // A null contact clears the result; a contact matching on neither field also yields null.
        resultState.value = if (value == null) {
            null
        } else {
            // Prefer the display name, fall back to the mobile number
            matchingName(value.effectiveDisplayName, query) ?: matchingName(value.mobileNumber, query)
        }
    }
}

private class MatchingIdCollector(
    private val id: String,
    private val flagState: MutableState<Boolean>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Emissions of other ids, and null, leave the flag alone, and nothing sets it back to
        // true.
        if (value == id) {
            flagState.value = false
        }
    }
}

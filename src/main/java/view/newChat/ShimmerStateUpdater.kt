/*
 * Keeps a Compose MutableState holding the shimmer flag in step with a newly computed value, and
 * logs each change together with the inputs behind it. Invoking the instance writes showLoading
 * only when the value differs. A recomposition that leaves the value unchanged therefore neither
 * logs nor writes the state.
 */
package view.newChat

import androidx.compose.runtime.MutableState
import dataModel.Contact
import kotlinx.collections.immutable.ImmutableList
import useCase.ContactSyncSocketDiag

class ShimmerStateUpdater(
    val showLoadingNew: Boolean,
    val isLoadingNew: Boolean,
    val isLoadingPresenceNew: Boolean,
    val contactsNew: ImmutableList<Contact>,
    val searchingNew: Boolean,
    val showLoading: MutableState<Boolean?>
) : () -> Unit {

    override fun invoke() {
        val isLoadingPrev = showLoading.value
        // A null previous value counts as a change and is logged as false.
        if (isLoadingPrev != showLoadingNew) {
            ContactSyncSocketDiag.noteShimmer(
                "ContactsListSection.UI",
                "showLoading from isLoading=$isLoadingNew isLoadingPresence=$isLoadingPresenceNew contactsEmpty=${contactsNew.isEmpty()} searching=$searchingNew",
                "NewChatPage.ContactsListSection",
                isLoadingPrev ?: false,
                showLoadingNew,
                "UI.bind state.isLoading|isLoadingPresence"
            )
            showLoading.value = showLoadingNew
        }
    }
}

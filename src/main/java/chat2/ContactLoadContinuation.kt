/*
 * Stores the loaded contact, then either updates screen state with its last-seen visibility or,
 * for null, just ends loading.
 */
package chat2

import app.chat.ChatPageViewModel
import dataModel.Contact
import kotlin.jvm.internal.Ref
import app.lazy.LazyFactory

private suspend fun ChatPageViewModel.contactLoadContinuation(
    contact: Contact?,
    loadStarted: Ref.BooleanRef,
) {
    this.contact = contact
    if (contact != null) {
        // The shared flag limits reloadMessages to the first non-null contact.
        if (!loadStarted.element) {
            loadStarted.element = true
            reloadMessages()
        }
        val mode = userRepository.getLastSeenVisibilityLocally()
        val isSave = contact.isUserAddedContact()
        val presence = LazyFactory.resolveLastSeenVisibility(mode, isSave)
        // This argument is true when canViewLastSeen is null or true.
        updateState(ScreenEffectLambda(contact, this, !(canViewLastSeen == false), mode, presence))
        maybeShowShareHint()
    } else {
        updateState { copy(isLoading = false) }
    }
}

/*
 * Watches the contact for the view model's chat and keeps the view model in step with it. Each
 * emission is stored, the chat is refreshed once, and then the contact is applied with its
 * last-seen privacy level. When the contact becomes null, the page is closed instead.
 */
package app.chat

import app.support2.toPrivacyLevel
import kotlinx.coroutines.flow.collectLatest

/** Collects the contact of the direct chat and updates the view model on every emission. */
class DirectChatContactCollector(private val viewModel: ChatPageViewModel) {
    suspend operator fun invoke() {
        var isFirstEmission = true
        viewModel.contactRepository.getContactByDirectChatId(viewModel.chatId).collectLatest { contact ->
            viewModel.values = contact
            if (contact != null) {
                // Only the first non-null contact triggers refreshChat; a null emission before it
                // does not use up the flag.
                if (isFirstEmission) {
                    isFirstEmission = false
                    viewModel.refreshChat()
                }
                val localLastSeenVisibility = viewModel.userRepository.getLastSeenVisibilityLocally()
                val visibilityLevel = localLastSeenVisibility.toPrivacyLevel(contact.isUserAddedContact())
                val cachedResultAllowed = viewModel.cachedResult != false
                viewModel.runBlock {
                    viewModel.applyContact(contact, cachedResultAllowed, localLastSeenVisibility, visibilityLevel)
                }
            } else {
                viewModel.runBlock { viewModel.close() }
            }
        }
    }
}

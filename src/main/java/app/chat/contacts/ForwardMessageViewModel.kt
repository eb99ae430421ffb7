/*
 * Holds the state of the page that forwards stored messages to chosen contacts. The navigation
 * route in the SavedStateHandle supplies the message ids and an optional attachment id, and init
 * then launches ContactListLoader and ContactPermissionCheck. Loaded contacts arrive through
 * onContactsLoaded, which fills contactsState and the UI state and applies the current search
 * through filterContacts. On send, forwardMessages loads the messages, forwards each one to each
 * selected contact, and then shows an error if every attempt failed, or else opens a chat or goes
 * back. The isSending flag rejects a second send while one is running.
 */
package app.chat.contacts

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.messaging2.ForwardMessageUseCase
import app.base.BaseViewModel
import app.base.UiState
import app.model.ErrorMessage
import app.model.ErrorType
import app.navigation.NavigateToScreen
import co.touchlab.kermit.Logger
import dataModel.Contact
import dataModel.Message
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException
import navigation.destinations.ChatGraphDestinations.ChatDestination
import navigation.destinations.ChatGraphDestinations.ChatGraph
import navigation.destinations.ChatGraphDestinations.ForwardMessageDestination
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.UserRepository
import resources.Res
import resources.forward_failed
import useCase.ContactPermissionUseCase

/**
 * After forwarding, navigates directly to the direct chat of the first selected contact if it has one,
 * otherwise navigates back. When every forward failed it stays and shows an error instead.
 */
class ForwardMessageViewModel(
    savedStateHandle: SavedStateHandle,
    val contactRepository: ContactRepository,
    val chatRepository: ChatRepository,
    val attachmentRepository: AttachmentRepository,
    val forwardMessageUseCase: ForwardMessageUseCase,
    val contactPermissionUseCase: ContactPermissionUseCase,
    private val userRepository: UserRepository
) : BaseViewModel<ForwardMessageState>() {

    /**
     * Ids from the route; loadMessages walks them in this order and skips any id that has no
     * stored message.
     */
    val messageIds: List<String>

    /** Scoped to this attachment ID only. Null means forward the whole message. */
    val scopedAttachmentId: String?

    init {
        // Decodes the route arguments into ForwardMessageDestination, so messageIds and
        // scopedAttachmentId are fixed for the life of the view model.
        val destination = savedStateHandle.toRoute<ForwardMessageDestination>()
        messageIds = destination.messageIds
        scopedAttachmentId = destination.scopedAttachmentId
    }

    var pendingMessages: List<Message>? = null

    /**
     * Full contact list kept outside the UI state, so a search can refilter it and forwardMessages
     * can resolve selected contacts by id.
     */
    val contactsState = MutableStateFlow(emptyList<Contact>())
    /**
     * Last search text, which onContactsLoaded reapplies so that a list arriving after the user
     * has typed is still filtered.
     */
    val searchQueryState = MutableStateFlow("")

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block comes
     * after contactsState and searchQueryState are already set when the loaders are launched.
     */
    init {
        launchInViewModelScope { ContactListLoader() }
        launchInViewModelScope { ContactPermissionCheck() }
    }

    /**
     * Only myUserId is set here; every other field keeps ForwardMessageState's defaults until
     * updates arrive.
     */
    override fun getInitialState(): ForwardMessageState = ForwardMessageState(
        myUserId = userRepository.getUserIdValue()
    )

    /** Runs a page intent (search, pick, send, back …) through [handleIntent]. */
    fun sendEvent(intent: ForwardIntent) {
        // sendEvent does not suspend; the intent's work runs in the coroutine that
        // launchInViewModelScope starts.
        launchInViewModelScope { handleIntent(intent) }
    }

    /**
     * Takes the device contacts and the ids of the existing chats: contacts with one of those chats
     * are the recent targets, listed first; the search in force filters the list.
     */
    internal suspend fun onContactsLoaded(contacts: List<Contact>, chatIds: Set<String>) {
        contactsState.value = contacts
        // Uses the query typed so far, so results that land after the user began searching still
        // match the search box.
        val filtered = filterContacts(searchQueryState.value, contacts)
        // Example: contact A has directChatId c1, contact B has none, and chatIds is {c1}, so
        // recentChatTargetIds becomes {A.id}. A null directChatId never matches, because the set
        // holds only strings.
        updateState {
            copy(
                isLoading = false,
                contactsLoaded = true,
                hasContactPermission = true,
                contacts = contacts,
                filteredContacts = filtered,
                recentChatTargetIds = contacts.filter { it.directChatId in chatIds }.map { it.id }.toSet(),
            )
        }
    }

    companion object {
        /**
         * A blank query, empty or whitespace only, returns the list unchanged. Otherwise a contact
         * matches when its display name contains the query, ignoring case, or its mobile number
         * contains the query exactly as typed; "ann" matches "Joanna", but "555 1" does not match
         * "5551234". A contact with neither a name nor a number never matches a non-blank query.
         */
        fun filterContacts(
            query: String,
            contacts: List<Contact>
        ): List<Contact> = if (query.isBlank()) {
            contacts
        } else {
            contacts.filter { c ->
                c.effectiveDisplayName?.contains(query, ignoreCase = true) == true ||
                        c.mobileNumber?.contains(query) == true
            }
        }
    }

    /**
     * With a non-blank direct chat id, this opens that chat, popping back to the ChatGraph root
     * but keeping it. The title falls back to the mobile number when there is no display name.
     * With a null contact or a blank chat id, it clears isSending and goes back.
     */
    private suspend fun openChat(contact: Contact?) {
        val chatIdToLoad = contact?.directChatId
        if (contact != null && !chatIdToLoad.isNullOrBlank()) {
            emitNavigation(
                NavigateToScreen(
                    destination = ChatDestination(
                        chatId = chatIdToLoad,
                        userId = contact.userId,
                        chatTitle = contact.effectiveDisplayName ?: contact.mobileNumber,
                        phoneNumber = contact.mobileNumber
                    ),
                    popUpToRoute = ChatGraph::class,
                    inclusive = false,
                    launchSingleTop = false
                )
            )
        } else {
            updateState { copy(isSending = false) }
            navigateBack()
        }
    }

    /**
     * Returns messages in messageIds order, each a copy carrying the attachments fetched from
     * attachmentRepository. Ids with no stored message are logged and skipped, so the result can
     * be shorter than messageIds or empty.
     */
    internal suspend fun loadMessages(): List<Message> {
        Logger.w("Forward IDs = $messageIds")

        val result = mutableListOf<Message>()

        for (id in messageIds) {
            Logger.w("Loading message = $id")

            val originalMessage = chatRepository.getMessageById(id)

            if (originalMessage == null) {
                Logger.e("Message not found = $id")
                continue
            }

            Logger.w("Message found = ${originalMessage.id}")

            val allAttachments = attachmentRepository.getAttachmentsByMessageId(id)
            // With a scoped id, only that attachment is kept: attachments a1 and a2 with scope a2
            // give [a2]. A message that lacks that attachment is still forwarded, with no
            // attachments.
            val attachments = if (!scopedAttachmentId.isNullOrBlank()) {
                allAttachments.filter { it.id == scopedAttachmentId }
            } else {
                allAttachments
            }

            Logger.w("Forward message=${originalMessage.id}, attachments=${attachments.size}")

            result.add(
                originalMessage.copy(attachments = attachments)
            )
        }

        return result
    }

    suspend fun forwardMessages() {
        // This is a snapshot taken before isSending is set, and the selection and contact lists
        // below are read from it.
        val currentState = currentState as ForwardMessageState
        // With nothing selected, or while a forward runs, this returns without loading messages or
        // changing state.
        if (currentState.selectedContacts.isEmpty() || currentState.isSending) return
        updateState { copy(isSending = true) }

        // A loading failure clears isSending so the user can retry, then the failure is rethrown
        // to the caller.
        val messages = try {
            loadMessages()
        } catch (e: Exception) {
            updateState { copy(isSending = false) }
            throw e
        }
        // With nothing to forward, it clears isSending and stays on the page without showing any
        // message.
        if (messages.isEmpty()) {
            Logger.w("No messages")
            updateState { copy(isSending = false) }
            return
        }

        // Keeps one record per contact id, and the first source wins: filteredContacts, then
        // contactsState, then the state's contacts. Each selected contact is therefore swapped for
        // that record, and a selection whose id appears in none of the sources is dropped.
        val contactsById = linkedMapOf<String, Contact>()
        (currentState.filteredContacts + contactsState.value + currentState.contacts)
            .forEach { contact ->
                contactsById.putIfAbsent(contact.id, contact)
            }
        val selectedContactRecords =
            currentState.selectedContacts.mapNotNull { contactsById[it.id] }

        // This is chosen in selection order before any sending, so navigation targets that contact
        // whether or not its forwards succeed.
        val firstSelectedContactWithChat = selectedContactRecords.firstOrNull {
            !it.directChatId.isNullOrBlank()
        }

        // Counts failed (contact, message) pairs; every pair is still tried after earlier
        // failures.
        var failures = 0
        for (contact in selectedContactRecords) {
            messages.forEach { message ->
                try {
                    forwardMessageUseCase.forwardMessage(contact, message)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.e("ForwardMessagePageVM: failed to forward to ${contact.id}: $e")
                    failures++
                }
            }
        }

        // When every forward failed the user stays here, told so, and may send again.
        if (failures > 0 && failures == selectedContactRecords.size * messages.size) {
            updateState { copy(isSending = false) }
            showMessage(ErrorMessage(Res.string.forward_failed, ErrorType.ERROR))
            return
        }
        openChat(firstSelectedContactWithChat)
    }
}

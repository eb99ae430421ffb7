/*
 * Forwards a set of stored messages, named by ids in the navigation route, to contacts the user
 * selects, and keeps a searchable contact list in the screen state. Contacts are loaded once into
 * contactsFlow, and each new search query recomputes filteredContacts from that list. Screen
 * events enter through onEvent, and each is handled in its own coroutine. Forward loads the
 * messages, narrows their attachments, and sends each one to every selected contact. It then
 * either shows a restricted or failed message, or navigates to a chat. SubmitSearch checks the
 * typed text with checkSecretCode, and on a match it selects the contact named by the pending
 * unlock input.
 */
package contacts

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import co.touchlab.kermit.Logger
import dataModel.Contact
import dataModel.Message
import app.upload.ForwardMessageUseCase
import forwarding.ForwardResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.yield
import app.model.ErrorMessage
import app.model.ErrorType
import app.navigation.NavigateToScreen
import navigation.destinations.ChatGraphDestinations
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.UserRepository
import resources.Res
import resources.forward_failed
import resources.forward_restricted
import security.checkSecretCode
import unlock.UnlockNotifier
import useCase.ContactPermissionUseCase

class ForwardMessageViewModel(
    savedStateHandle: SavedStateHandle,
    private val contactRepository: ContactRepository,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val forwardMessageUseCase: ForwardMessageUseCase,
    private val contactPermissionUseCase: ContactPermissionUseCase,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository
) : BaseViewModel<ForwardMessageState>() {

    lateinit var cachedContacts: List<Contact>

    /**
     * Both values are read once from the route in the init block below and never change, so every
     * forward uses the message set the screen was opened with.
     */
    private val messageIds: List<String>
    private val scopedAttachmentId: String?

    init {
        val destination = savedStateHandle.toRoute<ChatGraphDestinations.ForwardMessageDestination>()
        messageIds = destination.messageIds
        scopedAttachmentId = destination.scopedAttachmentId
    }

    /**
     * These are declared before the init block that launches the loaders, because Kotlin runs
     * initializers in source order and those coroutines read these flows.
     */
    private val contactsFlow = MutableStateFlow<List<Contact>>(emptyList())
    private val searchQueryFlow = MutableStateFlow("")

    init {
        // The two loaders run in separate coroutines because observeSearch collects forever and
        // would never let a second call run.
        launchSafely { loadContacts() }
        launchSafely { observeSearch() }
    }

    private suspend fun loadContacts() {
        val contacts = contactRepository.getContacts()
        contactsFlow.value = contacts
    }

    private suspend fun observeSearch() {
        // A StateFlow emits its current value first, so the empty starting query fills
        // filteredContacts straight away, and it is recomputed whenever contactsFlow changes.
        searchQueryFlow.combine(contactsFlow) { query, contacts -> filterContacts(query, contacts) }
            .collect { filtered ->
                updateState { it.copy(filteredContacts = filtered) }
            }
    }

    override fun getInitialState() = ForwardMessageState(myUserId = userRepository.getUserIdValue())

    /**
     * Every event gets its own coroutine, so a slow forward does not hold up later events.
     */
    fun onEvent(event: ForwardMessageIntent) {
        launchSafely { handleIntent(event) }
    }

    private suspend fun handleIntent(event: ForwardMessageIntent) {
        when (event) {
            ForwardMessageIntent.Forward -> forwardMessages()
            ForwardMessageIntent.SubmitSearch -> submitComposedText()
            ForwardMessageIntent.ClearSelection -> clearSelection()
            else -> Unit
        }
    }

    private suspend fun clearSelection() {
        updateState { it.copy(selectedContacts = emptyList()) }
    }

    /**
     * isSubmitting stops a second submit while one is in progress. Text such as "  abc " is
     * trimmed to "abc", and text that is blank after trimming returns without changing state.
     */
    private suspend fun submitComposedText() {
        val state = uiState
        if (state.isSubmitting) return
        val query = state.searchText.trim()
        if (query.isEmpty()) return
        updateState { it.copy(isSubmitting = true) }
        // Suspends once, so the isSubmitting update can be seen and other coroutines can run
        // before the secret-code check.
        yield()
        val shouldOpenCode = userRepository.checkSecretCode(query)

        if (shouldOpenCode) {
            addToRecentContacts()
        } else {
            updateState { it.copy(isSubmitting = false) }
        }
    }

    /**
     * A blank query keeps the whole list. For the query "ann", the display name "Joanna" matches
     * because case is ignored, and "555" matches a mobile number that contains those digits.
     */
    private fun filterContacts(query: String, list: List<Contact>): List<Contact> {
        return if (query.isBlank()) list
        else list.filter {
            it.effectiveDisplayName?.contains(query, ignoreCase = true) == true ||
                    it.mobileNumber?.contains(query) == true
        }
    }

    private suspend fun addToRecentContacts() {
        UnlockNotifier.notifyUnlocked()
        // The input is captured before the update below clears it, and it is then matched against
        // contact ids rather than phone numbers.
        val phone = uiState.secretCodeUnlockInput
        updateState { it.copy(isSubmitting = false, secretCodeUnlockInput = null) }
        if (phone == null || phone.isBlank()) return
        // The first contact with that id across the three lists is used. If its id is already
        // selected, nothing is added, so the selection holds no duplicates.
        val contact = (contactsFlow.value + uiState.filteredContacts + uiState.contacts)
            .firstOrNull { it.id == phone } ?: return
        val updated = uiState.selectedContacts.toMutableList()
        if (!updated.contains(contact.id)) {
            updated.add(contact.id)
            updateState { state -> state.copy(selectedContacts = updated) }
        }
    }

    private suspend fun navigateToChat(contact: Contact?) {
        val chatId = contact?.directChatId
        // Navigation needs a non-blank directChatId. Otherwise isForwarding is cleared and the
        // user goes home.
        if (contact != null && chatId != null && !chatId.isBlank()) {
            // A contact counts as a group either when its id is in groupTargetIds or when its id
            // has the "group_" prefix.
            val isGroup = contact.id in uiState.groupTargetIds || contact.id.startsWith("group_")
            val dest = if (isGroup) {
                ChatGraphDestinations.GroupChatDestination(
                    conversationId = chatId,
                    name = contact.effectiveDisplayName
                )
            } else {
                ChatGraphDestinations.ChatDestination(
                    chatId = chatId,
                    otherParticipantId = contact.userId,
                    otherParticipantName = contact.effectiveDisplayName
                        ?: contact.mobileNumber,
                    otherParticipantPhone = contact.mobileNumber
                )
            }
            emitNavigation(NavigateToScreen(dest, ChatGraphDestinations.ChatGraph::class, false, false))
        } else {
            updateState { it.copy(isForwarding = false) }
            emitNavigateHome()
        }
    }

    private suspend fun forwardMessages() {
        val state = uiState
        if (state.isForwarding) return
        if (state.selectedContacts.isEmpty()) return
        updateState { it.copy(isForwarding = true) }
        val messagesToForward = try {
            loadForwardMessages()
        } catch (e: Exception) {
            updateState { it.copy(isForwarding = false) }
            throw e
        }
        if (messagesToForward.isEmpty()) {
            Logger.w("No messages")
            updateState { it.copy(isForwarding = false) }
            return
        }
        // The first contact seen for an id wins
        val contactMap = buildMap<String, Contact> {
            for (contact in state.contacts + (contactsFlow.value + state.filteredContacts)) {
                if (!containsKey(contact.id)) {
                    put(contact.id, contact)
                }
            }
        }
        // Selected ids with no matching contact are dropped, and the order of the selection is
        // kept.
        val targets = state.selectedContacts.mapNotNull { contactMap[it] }
        // The target to navigate to is chosen before sending: it is the first selected contact
        // with a non-blank directChatId.
        val chatToNavigate = targets.firstOrNull { !it.directChatId.isNullOrBlank() }
        updateState { it.copy(isForwarding = true) }
        var hasRestricted = false
        var hasFailed = false
        // Every message goes to every target, so 2 contacts and 3 messages make 6 calls. One
        // failure does not stop the remaining sends.
        for (contact in targets) {
            for (message in messagesToForward) {
                try {
                    when (forwardMessageUseCase.forwardMessage(contact, message)) {
                        ForwardResult.Sent, ForwardResult.Queued -> Unit
                        ForwardResult.Restricted -> {
                            hasRestricted = true
                        }
                        ForwardResult.Failed -> {
                            hasFailed = true
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it stops the loop instead of being counted
                    // as a failed forward.
                    throw e
                } catch (e: Exception) {
                    Logger.e("ForwardMessagePageVM: failed to forward to ${contact.id}: $e")
                    hasFailed = true
                }
            }
        }
        // A restriction takes precedence over a failure. Either outcome keeps the user on this
        // screen, and only a run where every send was Sent or Queued navigates away.
        if (hasRestricted) {
            updateState { it.copy(isForwarding = false) }
            emitShowMessage(ErrorMessage(Res.string.forward_restricted, ErrorType.INFO))
        } else if (hasFailed) {
            updateState { it.copy(isForwarding = false) }
            emitShowMessage(ErrorMessage(Res.string.forward_failed, ErrorType.ERROR))
        } else {
            navigateToChat(chatToNavigate)
        }
    }

    private suspend fun loadForwardMessages(): List<Message> {
        Logger.w("Forward IDs = $messageIds")
        val messages = mutableListOf<Message>()
        // The order of messageIds is kept, and ids with no stored message are skipped.
        messageIds.forEach { messageId ->
            Logger.w("Loading message = $messageId")
            val message = chatRepository.getMessageById(messageId) ?: run {
                Logger.e("Message not found = $messageId")
                null
            }
            if (message != null) {
                Logger.w("Message found = ${message.id}")
                val fullAttachments = attachmentRepository.getAttachmentsByMessageId(messageId)
                // With scoped id "x" and attachments "a" and "x", only "x" is kept, matching
                // either its id or its non-blank uploadId. When nothing matches, or when the
                // scoped id is null or blank, all attachments are kept.
                val filteredAttachments = scopedAttachmentId?.let { scoped ->
                    if (scoped.isBlank()) {
                        null
                    } else {
                        fullAttachments.filter { attachment ->
                            attachment.id == scoped || (!attachment.uploadId.isBlank() && attachment.uploadId == scoped)
                        }.takeIf { it.isNotEmpty() }
                    }
                } ?: fullAttachments
                Logger.w("Forward message=${message.id}, attachments=${filteredAttachments.size}")
                val scopedMessage = message.copy(attachments = filteredAttachments)
                messages.add(scopedMessage)
            }
        }
        return messages
    }
}

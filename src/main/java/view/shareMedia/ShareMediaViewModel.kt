/*
 * Drives a share-target picker for media handed to the app from outside, and sends the staged
 * share to the chosen chats. The starting state comes from the current value of
 * ShareIntentHandler's share flow. sendShare turns the selected ids into ShareRecipient values and
 * passes them to SendIncomingShareUseCase. prepareShare and onCleared decide whether the handler's
 * session is aborted, kept or cancelled when the page goes away. The shareStarted flag and the
 * isSending and activeSessionId fields of ShareMediaState are what tie these steps together.
 */
package view.shareMedia

import app.base.BaseViewModel
import app.chat.status.ChatType
import app.config.LogRegistry
import app.files.IncomingShare
import app.files.ShareIdle
import app.files.ShareIntentHandler
import app.files.ShareReady
import app.files.ShareSession
import app.model.ErrorMessage
import app.model.ErrorType
import app.upload.SendIncomingShareUseCase
import app.upload.ShareRecipient
import app.upload.ShareSendResult
import dataModel.Contact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.UserRepository
import resources.Res
import resources.share_failed
import resources.share_no_recipients
import resources.share_rejected
import resources.share_send
import java.util.concurrent.CancellationException

class ShareMediaViewModel(
    internal val contactRepository: ContactRepository,
    internal val chatRepository: ChatRepository,
    private val groupRepository: GroupRepository,
    internal val userRepository: UserRepository,
    private val sendIncomingShareUseCase: SendIncomingShareUseCase,
) : BaseViewModel<ShareMediaState>() {

    /** Every target the picker can offer; searches filter this list, not the shown one. */
    val allTargets = MutableStateFlow<List<Contact>>(emptyList())
    /**
     * Used only through tryLock, so a second sendShare call made while one is running returns at
     * once instead of queuing a duplicate send.
     */
    private val mutex = Mutex()

    // Set once the share has been handed off; onCleared then leaves the session alone.
    private var shareStarted: Boolean = false

    // ChatListCollector's share-state case: set once an idle state has sent the pending share.
    internal var shareRequested: Boolean = false

    /**
     * Maps the handler's three states to a starting state. ShareReady has the share in hand and
     * seeds the caption from its shared text. ShareSession knows the session id but has no share
     * yet, so the page starts loading. ShareIdle falls back to any pending share.
     */
    override fun getInitialState(): ShareMediaState {
        return when (val state = ShareIntentHandler.shareStateFlow.value) {
            is ShareReady -> {
                val share = state.share
                ShareMediaState(
                    isLoading = false,
                    incomingShare = share,
                    activeSessionId = share.sessionId,
                    caption = share.text ?: "",
                    myUserId = userRepository.getUserIdValue()
                )
            }
            is ShareSession -> ShareMediaState(
                isLoading = true,
                incomingShare = null,
                activeSessionId = state.sessionId,
                caption = "",
                myUserId = userRepository.getUserIdValue()
            )
            // With no pending share the session id is 0L, which the later checks read as "no
            // session": onCleared then never cancels anything, and sendShare skips its staleness
            // checks.
            ShareIdle -> {
                val share = ShareIntentHandler.pendingShare
                ShareMediaState(
                    isLoading = false,
                    incomingShare = share,
                    activeSessionId = share?.sessionId ?: 0L,
                    caption = share?.text ?: "",
                    myUserId = userRepository.getUserIdValue()
                )
            }
        }
    }

    init {
        // The collector gets this view model and runs in launchSafely from construction on, before
        // any user action.
        launchSafely { ShareMediaPageEffectCollector(this@ShareMediaViewModel).collectEffects() }
        // The picker's targets: stored contacts and chats, merged by ChatListCollector.
        launchSafely { ChatListLoader(this@ShareMediaViewModel) }
    }

    /**
     * Follows the handler's session: a new session id replaces the active one and its share (null
     * while the share is still being read, so the page shows loading); the caption is seeded from
     * a new share's text.
     */
    suspend fun openSession(sessionId: Long, share: IncomingShare?) {
        updateState {
            if (sessionId == activeSessionId && (share == null || incomingShare != null)) this
            else copy(
                activeSessionId = sessionId,
                incomingShare = share,
                isLoading = share == null,
                caption = share?.text ?: ""
            )
        }
    }

    /** The handler went idle: no session is active any more. */
    suspend fun clearSession() {
        updateState { copy(activeSessionId = 0L, isLoading = false) }
    }

    /** Each page action is carried out by [ShareMediaActionHandler] in the view model's scope. */
    fun onEvent(action: ShareMediaPagerAction) {
        launchSafely { ShareMediaActionHandler(this@ShareMediaViewModel).handleAction(action) }
    }

    // ── Filtering ─────────────────────────────────────────────────────────────

    /**
     * Keeps the contacts whose lower-cased
     *  - [Contact.getEffectiveDisplayName],
     *  - [Contact.getMobileNumber] or
     *  - [Contact.getUserSetDisplayName]
     * contains the trimmed, lower-cased [query]. A blank query keeps all contacts.
     */
    companion object {
        fun filterContacts(query: String, contacts: List<Contact>): List<Contact> {
            if (query.isBlank()) return contacts
            val lowerQuery = query.trim().lowercase()
            return contacts.filter { c ->
                c.effectiveDisplayName?.lowercase()?.contains(lowerQuery) == true ||
                    c.mobileNumber?.lowercase()?.contains(lowerQuery) == true ||
                    c.userSetDisplayName?.lowercase()?.contains(lowerQuery) == true
            }
        }
    }

    // ── Effects ───────────────────────────────────────────────────────────────

    suspend fun prepareShare() {
        // Returning while a send is running keeps the session from being aborted under an upload
        // that is still in flight.
        val state = currentState
        if (state.isSending) return
        // In search mode, only the search mode is updated.
        if (state.isSearchActive) { updateAfterSend(); return }
        // Mark started so onCleared does not cancel the session.
        shareStarted = true
        updateState { copy(isPreparingShare = true) }
        // shareStarted is set above, before this abort, so the later onCleared leaves the session
        // alone.
        ShareIntentHandler.abortSession()
        emitNavigateHome()
    }

    suspend fun sendShare() {
        // The early return is outside the try, so the finally block unlocks only a mutex that this
        // call actually locked.
        if (!mutex.tryLock()) return

        try {
            val state   = currentState
            // The staged share is preferred, with the handler's pending share as fallback. If
            // neither exists the send is dropped without a message.
            val share   = state.incomingShare ?: ShareIntentHandler.pendingShare ?: return
            val targets = state.targets

            if (state.selectedContactIds.isEmpty()) return

            // Selected ids that have no matching target are silently skipped by the lookup below.
            val contactById = targets.associateBy { it.id }
            val recipients = state.selectedContactIds.mapNotNull { contactId ->
                val contact = contactById[contactId] ?: return@mapNotNull null
                // A target needs a non-blank chat id to be sent to. For a group that chat id also
                // serves as the userId, and the contact is left null. For example, a selected
                // group "g" with chat "c9" becomes a recipient with chatId c9, userId c9 and type
                // GROUP. A direct contact with a blank userId is dropped.
                val recipientChatId = contact.directChatId?.takeIf { !it.isBlank() } ?: return@mapNotNull null
                val isGroup = contactId in state.groupTargetIds
                val recipientUserId = if (isGroup) {
                    recipientChatId
                } else {
                    contact.userId?.takeIf { !it.isBlank() } ?: return@mapNotNull null
                }
                ShareRecipient(
                    chatId = recipientChatId,
                    receiverId = recipientUserId,
                    contact = if (isGroup) null else contact,
                    isGroup = isGroup,
                    chatType = if (isGroup) ChatType.GROUP else ChatType.DIRECT
                )
            }

            // This is reached when every selected target was dropped. isSending has not been set
            // yet, so only the error is shown.
            if (recipients.isEmpty()) {
                emitShowMessage(ErrorMessage(Res.string.share_no_recipients, ErrorType.ERROR))
                return
            }

            // isSending is set before the suspending send, so prepareShare and onCleared can both
            // see that an upload is under way.
            updateState { copy(isSending = true) }
            // The session id is taken from the state read at entry. This lets a result that
            // arrives after a newer share has replaced the session be told apart below.
            val sendingSessionId = state.activeSessionId

            val resultCode = sendIncomingShareUseCase.sendShareToSelectedChats(
                share = share,
                message = state.caption,
                selections = recipients
            )
            // Results that arrive for a session that is no longer current are not shown.
            when (resultCode) {
                ShareSendResult.Sent -> {
                    // When the session is stale, the success only clears isSending. The pending
                    // share is not confirmed and the page does not navigate.
                    if (sendingSessionId != 0L && !ShareIntentHandler.isCurrentSession(sendingSessionId)) {
                        updateState { copy(isSending = false) }
                        return
                    }
                    // Setting shareStarted here stops onCleared from cancelling a session whose
                    // share has already been confirmed.
                    shareStarted = true
                    ShareIntentHandler.clearPending(clearSession = true)
                    updateState { copy(isSending = false) }
                    emitShowMessage(
                        ErrorMessage(
                            Res.string.share_send,
                            ErrorType.SUCCESS
                        )
                    )
                    emitNavigateHome()
                }
                ShareSendResult.NothingSent -> {
                    updateState { copy(isSending = false) }
                    if (sendingSessionId != 0L && !ShareIntentHandler.isCurrentSession(sendingSessionId)) return
                    emitShowMessage(ErrorMessage(Res.string.share_no_recipients, ErrorType.ERROR))
                }
                ShareSendResult.Failed -> {
                    updateState { copy(isSending = false) }
                    if (sendingSessionId != 0L && !ShareIntentHandler.isCurrentSession(sendingSessionId)) return
                    emitShowMessage(ErrorMessage(Res.string.share_failed, ErrorType.ERROR))
                }
                ShareSendResult.InvalidFileSize -> {
                    updateState { copy(isSending = false) }
                    if (sendingSessionId != 0L && !ShareIntentHandler.isCurrentSession(sendingSessionId)) return
                    emitShowMessage(ErrorMessage(Res.string.share_rejected, ErrorType.ERROR))
                }
            }
        } catch (e: CancellationException) {
            // On the JVM, kotlinx coroutine cancellation is this exception type. Rethrowing it
            // lets cancellation propagate instead of being reported as a failed send.
            throw e
        } catch (e: Exception) {
            LogRegistry.DEFAULT.e("ShareMediaPageVM: send failed — ${e.message}")
            // Any other exception, whether from building recipients or from the use case, clears
            // the sending flag and shows a generic send error.
            updateState { copy(isSending = false) }
            emitShowMessage(ErrorMessage(Res.string.share_failed, ErrorType.ERROR))
        } finally {
            mutex.unlock()
        }
    }

    suspend fun updateAfterSend() {
        // Acts as a toggle. An active search is closed and its text cleared, and an inactive one
        // is opened.
        if (currentState.isSearchActive) updateState { copy(isSearchActive = false, searchText = "") }
        else                             updateState { copy(isSearchActive = true) }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCleared() {
        // Cancel the session if the page is left before the share was handed off,
        // no send is running and the session is still the current one.
        val currentState = currentState
        val safeActiveId = currentState.activeSessionId
        val sessionStillActive = safeActiveId != 0L &&
                ShareIntentHandler.isCurrentSession(safeActiveId)
        // Cancels only when all three conditions hold. For example, with activeSessionId 5 still
        // current, nothing sending and nothing handed off, session 5 is cancelled.
        if (!shareStarted && !currentState.isSending && sessionStillActive) {
            ShareIntentHandler.cancelSession(currentState.activeSessionId)
        }
        super.onCleared()
    }
}

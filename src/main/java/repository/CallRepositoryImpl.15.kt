/*
 * Records finished calls in the history and resolves who an incoming caller is. Caller device ids
 * come from the socket first, then a cached directory, then a fetch through the contact's direct
 * chat. Caller names come from a chain of contact fields, a profile lookup and the socket name.
 * Saving runs in coroutines on the injected scope. The caller side publishes each call id's
 * call-log message at most once per repository instance, tracked in a shared concurrent set that
 * is cleared for an id when its save fails.
 */
package repository

import dataModel.Call
import dataModel.CallDirection
import dataModel.CallSession
import dataModel.CallStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog
import app.config.LogLevel2 as LogLevel
import repository.call.CallEventMapper

class CallRepositoryImpl(
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val peerDevicesDirectory: PeerDevicesDirectory,
    private val scope: CoroutineScope
) : CallRepository {

    // Ids of calls whose call-log message was already published.
    private val publishedCallLogIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    /**
     * Resolves the caller's device ids: the id given by the socket, then the cached directory entry,
     * then a fetch through the contact's direct chat.
     */
    private suspend fun resolveCallerDeviceIds(userId: String, fromSocket: String?): Collection<String> {
        // The `return` inside `let` leaves the whole function, so a non-blank socket id wins
        // outright; a null or blank one falls through to the directory.
        fromSocket?.takeIf { it.isNotBlank() }?.let { return listOf(it) }
        val cached = peerDevicesDirectory.getDeviceIds(userId)
        if (cached.isNotEmpty()) return cached
        val contact = contactRepository.getContactByUserId(userId)
        val chatId = contact?.directChatId
        // Reached only when the cache is empty. Without a direct chat id the fetch yields an empty
        // list instead of failing.
        return peerDevicesDirectory.ensureDeviceIds(userId) {
            if (chatId.isNullOrBlank()) {
                AppLogger.d("CallRepository", "fetchPeerDevices($userId): skip fetch (no chatId)")
                emptyList()
            } else {
                callerDeviceIdsBlock(chatId, userId, this)
            }
        }
    }

    /**
     * Caller name for an incoming call. A user-added contact shows its saved name, else the socket
     * `callerDisplayName`. Otherwise: the cached profile name -> the fetched profile name -> the socket
     * name or the contact's effective name, which is stored on the contact when it has no name yet.
     */
    private suspend fun resolveIncomingCallerDisplayName(
        callerId: String,
        socketDisplayName: String?
    ): String? {
        // Without a caller id no contact can be looked up, so only a non-blank socket name can be
        // returned.
        if (callerId.isBlank()) {
            return socketDisplayName?.takeIf { it.isNotBlank() }
        }

        val contact = contactRepository.getContactByUserId(callerId)

        // User-added contact: show the saved name (effectiveDisplayName).
        if (contact?.isUserAddedContact() == true) {
            val saved = contact.effectiveDisplayName?.takeIf { it.isNotBlank() }
            if (!saved.isNullOrBlank()) {
                return saved
            }
            return socketDisplayName?.takeIf { it.isNotBlank() }
        }

        // Cached profile name from a previous lookup.
        contact?.profileDisplayName?.takeIf { it.isNotBlank() }?.let { return it }

        // Not a contact yet: create a placeholder row for the caller.
        if (contact == null) {
            // The placeholder is created before the profile lookup, so the re-read further down
            // can find a row and store the fallback name on it.
            ensureCallerPlaceholder(callerId, socketDisplayName)
        }

        // Lookup failures are logged and treated as no name.
        val fetched = runCatching {
            contactRepository.getOrFetchProfileDisplayName(callerId)
        }.onFailure { error ->
            val message = "CallRepository: profile name lookup failed for $callerId - ${error.message}"
            val logger = AppLog.logger
            // The level check skips the log call for filtered levels, but the message string is
            // still built first.
            if (logger.config.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, message)
            }
        }.getOrNull()?.takeIf { it.isNotBlank() }
        if (fetched != null) {
            return fetched
        }

        // The socket name is preferred over the contact's effective name. The function returns
        // null only when both are null or blank.
        val fallback = socketDisplayName?.takeIf { it.isNotBlank() } ?: contact?.effectiveDisplayName
        if (fallback.isNullOrBlank()) {
            return null
        }

        // Store the fallback name only on a contact that has no profile or display name yet.
        val refreshedContact = contactRepository.getContactByUserId(callerId)
        val hasCachedProfileLabel = refreshedContact?.profileDisplayName?.isNotBlank() == true ||
            refreshedContact?.displayName?.isNotBlank() == true
        if (refreshedContact != null && !hasCachedProfileLabel) {
            contactRepository.updateContactDisplayName(callerId, fallback)
        }

        return fallback
    }

    /**
     * Saves the call to the history in the background. As callee only the local row is written; as
     * caller the call row is inserted once and a call-log message is published with the wire status.
     */
    private fun saveCallToHistory(
        session: CallSession,
        localStatus: CallStatus,
        wireStatus: CallStatus = localStatus
    ) {
        scope.launch {
            try {
                // A missing user id becomes blank and ends the coroutine, so nothing is saved or
                // published.
                val userId = userRepository.getUserIdValue() ?: ""
                if (userId.isBlank()) {
                    return@launch
                }
                // Any session not started by the current user is treated as incoming. Only the
                // local row is written, and nothing is added to the published set.
                if (session.callerId != userId) {
                    persistCalleeCallRow(session, localStatus, userId)
                    return@launch
                }
                // `add` returns false when the id is already present, so a repeated save of the
                // same outgoing call is logged and dropped before any row is inserted.
                if (!publishedCallLogIds.add(session.id)) {
                    val message = "CallRepository: skip call-log publish \u2014 already published callId=" + session.id
                    val logger = AppLog.logger
                    if (logger.config.minLevel <= LogLevel.Info) {
                        logger.log(LogLevel.Info, message)
                    }
                    return@launch
                }
                val receiverId = session.receiverId
                val contact = contactRepository.getContactByUserId(receiverId)
                val peerDisplayName = session.peerDisplayName?.takeIf { it.isNotBlank() }
                // A contact name equal to "Unknown" in any case is treated as missing. For
                // example, a contact named "UNKNOWN" with a peer name "Alex" gives contactName
                // "Alex". With neither name set it becomes the literal "Unknown".
                val contactName = contact?.effectiveDisplayName
                    ?.takeIf { it.isNotBlank() && !it.equals("Unknown", ignoreCase = true) }
                    ?: peerDisplayName
                    ?: "Unknown"
                // A peer display name is used as the number only when `isPhoneNumber` accepts it;
                // otherwise mobileNumber stays null.
                val mobileNumber = contact?.mobileNumber?.takeIf { it.isNotBlank() }
                    ?: peerDisplayName?.takeIf { isPhoneNumber(it) }
                val call = Call(
                    session.id,
                    receiverId,
                    contactName,
                    mobileNumber,
                    receiverId,
                    session.type,
                    CallDirection.OUTGOING,
                    localStatus,
                    session.duration.coerceAtLeast(0),
                    session.startedAt
                )
                // The row is inserted before publishing, so a publish failure still leaves the
                // local row. The catch then frees the id, and a later save would insert the row
                // again.
                insertCall(call)
                val message = "CallRepository: Call saved to history - id=" + session.id + " local=" + localStatus +
                    " wire=" + wireStatus + " direction=OUTGOING"
                val logger = AppLog.logger
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }
                publishCallLogMessage(session, wireStatus, receiverId, contactName, contact?.directChatId)
            } catch (e: Exception) {
                // Removing the id lets a later call for the same session try again after any
                // failure in this block.
                publishedCallLogIds.remove(session.id)
                val message = "CallRepository: Failed to publish call log - ${e.message}"
                val logger = AppLog.logger
                if (logger.config.minLevel <= LogLevel.Error) {
                    logger.log(LogLevel.Error, message)
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves a replayed incoming call to the history as missed, using the resolved caller name.
     */
    private fun saveReplayedIncomingAsMissed(call: TorleRoEvent.IncomingCall) {
        // Name resolution suspends, so it runs in its own coroutine. `saveCallToHistory` then
        // launches a second one on the same scope.
        scope.launch {
            val resolvedCallerName = resolveIncomingCallerDisplayName(
                callerId = call.callerId,
                socketDisplayName = call.callerDisplayName
            )
            val currentUserId = userRepository.getUserIdValue()
            // A null current user id becomes blank here, and `saveCallToHistory` then returns
            // without saving.
            val missedCall = CallEventMapper.createIncomingCallSession(
                callId = call.callRoomId,
                callerId = call.callerId,
                callTypeRaw = call.callType,
                currentUserId = currentUserId ?: "",
                callerDisplayName = resolvedCallerName
            )
            saveCallToHistory(missedCall, CallStatus.MISSED)
        }
    }

    /**
     * Saves a waiting incoming call to the history with the given status.
     */
    private fun saveWaitingCallToHistory(call: CallRepository.IncomingCall, status: CallStatus) {
        // Runs directly on the calling thread. The socket-provided display name is passed
        // unchanged, without the name resolution used for replayed calls.
        val currentUserId = userRepository.getUserIdValue()
        val session = CallEventMapper.createIncomingCallSession(
            callId = call.callId,
            callerId = call.callerId,
            callTypeRaw = call.callType.name,
            currentUserId = currentUserId ?: "",
            callerDisplayName = call.callerDisplayName
        )
        saveCallToHistory(session, status)
    }
}

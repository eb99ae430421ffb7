/*
 * Turns raw socket payloads about chat joins and presence into decoded models, updates the peer
 * device cache and starts background presence work. Each handler decodes with a lenient Json that
 * ignores unknown keys, and a payload that fails to decode is logged and dropped. A decoded
 * payload is handed to a task function launched in a new CoroutineScope on Dispatchers.IO with its
 * own exception handler, so the handler returns before that work finishes. The task functions
 * receive this instance, and MarkPeerOnlineAction uses its contactDataBase and canSeeLastSeen to
 * decide and write a peer's status.
 */
package app.messaging

import database.ContactDataBase
import datasource.UserLocalDataSource
import app.diagnostics.NoOpTaggedLogger
import app.diagnostics.TaggedLogger
import app.logging.Log2 as Log
import app.privacy.resolveLastSeenAccess
import dataModel.ChatJoinAck
import dataModel.Contact
import dataSource.socket.models.JoinAckData
import dataSource.socket.models.PresenceUpdateData
import dataSource.socket.models.UserPresenceContactsAckData
import dataSource.socket.models.UserPresenceUpdateResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext

/**
 * chatJoinListener is called on the caller's thread with the join ACK reduced to chat id, user id
 * and canViewLastSeen; contactDataBase is internal so other classes in the module can write
 * presence through it.
 */
internal class PresenceEventHandler(
    internal val contactDataBase: ContactDataBase,
    private val userLocalDataSource: UserLocalDataSource,
    private val presenceListener: (UserPresenceUpdateResponse) -> Unit,
    private val chatJoinListener: (ChatJoinAck) -> Unit
) {

    internal fun handleChatJoinAck(payload: String) {
        val joinAck = try {
            // A new Json instance is built on every call; any decode exception is caught, its
            // stack trace logged and null returned.
            Json { ignoreUnknownKeys = true }.decodeFromString<JoinAckData>(payload)
        } catch (e: Exception) {
            Log.e(e.stackTraceToString())
            null
        }

        if (joinAck == null) {

            // The Koin lookup is wrapped so that a missing container or binding falls back to
            // NoOpTaggedLogger instead of throwing; on this path no listener is called.
            runCatching { GlobalContext.get().get<TaggedLogger>() }
                .getOrDefault(NoOpTaggedLogger)
                .d("socket", "CHAT_JOIN failed")

            return
        }

        runCatching { GlobalContext.get().get<TaggedLogger>() }
            .getOrDefault(NoOpTaggedLogger)
            .d("socket", "CHAT_JOIN_ACK received")

        val cachedDevices = PeerDeviceLookup.getDeviceIds(joinAck.userId)
        // An empty `devices` list while the cache still holds devices is treated
        // as a backend wipe: keep the last-known-good devices instead of
        // overwriting them with [].
        val looksLikeBackendWipe = joinAck.devices.isEmpty() && cachedDevices.isNotEmpty()
        // Example: devices [] with 2 cached ids keeps the 2; devices [] with an empty cache, or
        // any non-empty list, replaces the cache.
        if (looksLikeBackendWipe) {
            Log.w("PresenceEventHandler: CHAT_JOIN_ACK for ${joinAck.userId} returned " +
                    "devices:[] but cache has ${cachedDevices.size} device(s) — " +
                    "preserving last-known-good (backend workaround)")
        } else {
            PeerDeviceLookup.updateDeviceIds(joinAck.userId, joinAck.devices)
            Log.i("PresenceEventHandler: Seeded PeerDevicesCache for ${joinAck.userId} with ${joinAck.devices.size} device(s)")
        }

        // The listener runs synchronously whichever device branch was taken, before any presence
        // snapshot task is launched.
        chatJoinListener(
            ChatJoinAck(
                chatId = joinAck.chatId,
                userId = joinAck.userId,
                canViewLastSeen = joinAck.canViewLastSeen
            )
        )

        Log.i("PresenceEventHandler: CHAT_JOIN_ACK chatId=${joinAck.chatId} userId=${joinAck.userId} canViewLastSeen=${joinAck.canViewLastSeen}")

        // Apply the presence snapshot embedded in the join ACK.
        joinAck.presence?.let { p ->
            CoroutineScope(Dispatchers.IO + ErrorLogExceptionHandler(CoroutineExceptionHandler.Key)).launch {
                // Launched only when the ACK carries a presence entry; failures inside go to
                // ErrorLogExceptionHandler, not to the caller.
                joinAckPresenceTask(
                    joinAck = joinAck,
                    colorDS = this@PresenceEventHandler,
                    entry = p
                )
            }
        }
    }


    internal fun handlePresenceUpdate(payload: String) {
        val presence = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<PresenceUpdateData>(payload)
        } catch (e: Exception) {
            Log.e(e.stackTraceToString())
            null
        }

        if (presence != null) {
            // Work is handed off only when decoding succeeded; a malformed payload ends here after
            // the log.
            CoroutineScope(Dispatchers.IO + GeneralExceptionHandler(CoroutineExceptionHandler.Key)).launch {
                presenceUpdateHandler(
                    colorDS = this@PresenceEventHandler,
                    presence = presence
                )
            }
        }
    }


    internal fun handleContactsAck(payload: String) {
        println("evet: USER_PRESENCE_CONTACTS_ACK $payload")
        val contactsAck = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<UserPresenceContactsAckData>(payload)
        } catch (e: Exception) {
            Log.e(e.stackTraceToString())
            null
        }

        if (contactsAck != null) {
            // As in the other handlers, only a decoded ACK is processed, asynchronously, with
            // ContactsAckErrorHandler in the context.
            CoroutineScope(Dispatchers.IO + ContactsAckErrorHandler(CoroutineExceptionHandler.Key)).launch {
                contactsPresenceAckCoroutine(
                    contactsAck = contactsAck,
                    colorDS = this@PresenceEventHandler
                )
            }
        }
    }


    internal fun handleUserPresenceUpdate(payload: String) {
        val presenceResponse = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<UserPresenceUpdateResponse>(payload)
        } catch (e: Exception) {
            Log.e(e.stackTraceToString())
            null
        }

        if (presenceResponse != null) {
            CoroutineScope(Dispatchers.IO + PresenceUpdateErrorHandler(CoroutineExceptionHandler.Key)).launch {
                userPresenceUpdateCoroutine(
                    colorDS = this@PresenceEventHandler,
                    presenceResponse = presenceResponse
                )
            }
        }
    }

    /**
     * Marks a single peer ONLINE when the socket itself shows the peer is live
     * (incoming typing or message).
     */
    internal fun markPeerOnline(peerId: String) {
        // An empty id returns before any coroutine is launched, so no store write happens.
        if (peerId.isEmpty()) return
        // Fire-and-forget: the call returns at once, and exceptions from the action are only
        // logged by LoggingExceptionHandler2.
        CoroutineScope(Dispatchers.IO + LoggingExceptionHandler2(CoroutineExceptionHandler.Key)).launch {
            MarkPeerOnlineAction(this@PresenceEventHandler, peerId).invoke()
        }
    }

    /**
     * Whether the own last-seen visibility setting lets this peer see presence,
     * depending on whether the peer is a user-added contact.
     */
    internal suspend fun canSeeLastSeen(peerId: String): Boolean {
        // A blank stored setting is read as "everyone" before access is resolved.
        val mine = userLocalDataSource.getLastSeenVisibility()
            .ifBlank { "everyone" }
        // A peer with no contact row counts as not user-added, the same as a row with
        // isUserAddedContact false.
        val pending: Contact? = contactDataBase.fetchByKey(peerId)
        return resolveLastSeenAccess(
            mine,
            pending != null && pending.isUserAddedContact
        ).canSee
    }

}

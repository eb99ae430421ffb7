/*
 * Turns presence-related socket JSON (chat join acks, per-user presence updates, contact presence
 * snapshots and group online counts) into writes to the local contact store and peer device cache,
 * and into events sent through the constructor callbacks. Each handler decodes with a lenient Json
 * decoder that ignores unknown keys, and returns early when decoding fails. User-level handlers
 * then do their database work in a new IO coroutine, so the caller returns before storage
 * finishes. Several handlers pass the counters from a ContactSyncSocketDiag start call to the
 * matching end call. A last-seen privacy rule, built from a stored setting and whether the peer is
 * a saved contact, decides whether some offline events are forwarded or the online flag is
 * cleared.
 */
package app.socket

import app.logging.Log2 as Logx
import app.messaging.DeviceRegistry
import app.telemetry.NetworkMonitor
import database.ContactDataBase
import dataModel.ChatJoinAck
import dataModel.GroupOnlinePresenceEvent
import dataSource.socket.models.GroupMembersOnlineData
import dataSource.socket.models.GroupPresenceUpdateData
import dataSource.socket.models.JoinAckData
import dataSource.socket.models.PresenceUpdateData
import dataSource.socket.models.UserPresenceContactsAckData
import dataSource.socket.models.UserPresenceUpdateResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import dataModel.UserPresence
import datasource.UserLocalDataSource
import useCase.ContactSyncSocketDiag

/**
 * The DAO is written by every user-level handler, and the local data source is only read for the
 * privacy setting. The callbacks are invoked in this class and its jobs (PresenceAckHandler,
 * PresenceUpdateHandler, handleUserPresenceUpdate, MarkPeerOnlineJob); onUserPresenceUpdate gets
 * the ids of a presence-contacts answer once it is applied.
 */
class PresenceEventHandler(
    internal val contactDataBase: ContactDataBase,
    private val userLocalDataSource: UserLocalDataSource,
    internal val onUserPresence: (Any) -> Unit,
    private val onChatJoinAck: (Any) -> Unit,
    private val onUserPresenceUpdate: (Any) -> Unit,
    private val onGroupPresence: (Any) -> Unit
) {

    /** Each handler's work runs in its own IO coroutine; failures are printed, not thrown. */
    private fun launchIo(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }).launch(block = block)
    }

    /**
     * Combines the stored LAST_SEEN_VISIBILITY setting with whether the peer is a saved contact:
     * "nobody" hides presence, "contacts" shows it only for a saved contact, anything else shows
     * it. It is suspend because of the DAO lookup, so callers invoke it only from inside their IO
     * coroutines.
     */
    internal suspend fun resolveLastSeenVisibility(contactKey: String): Boolean {
        // A stored empty or whitespace value falls back to the same default as a missing key.
        val setting = userLocalDataSource.getLastSeenVisibility().ifBlank { "everyone" }
        val saved = contactDataBase.fetchByKey(contactKey)
        // A peer counts as saved only when a row exists and it is flagged as user-added.
        val isSavedContact = saved != null && saved.isUserAddedContact
        return when (setting) {
            "nobody" -> false
            "contacts" -> isSavedContact
            else -> true
        }
    }

    /**
     * Decodes the ack, tags the monitor with the outcome and updates the peer device cache. It
     * then emits a ChatJoinAck and, when the ack carries a presence entry, applies it to the
     * contact store asynchronously (PresenceAckHandler).
     */
    fun handleChatJoinAck(jsonData: String) {
        val joinAck = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<JoinAckData>(jsonData)
        } catch (exception: Exception) {
            Logx.e(exception.stackTraceToString())
            null
        }
        if (joinAck == null) {
            // On a decoding failure no ChatJoinAck is emitted and no cache or database state changes.
            NetworkMonitor.getMonitor().recordValue("socket", "CHAT_JOIN failed")
            return
        }
        NetworkMonitor.getMonitor().recordValue("socket", "CHAT_JOIN_ACK received")

        // chat:join:ack can return `devices:[]` even when the peer has devices.
        // A non-empty cached device list is not overwritten with an empty one,
        // so the last-known-good devices for that peer are kept.
        val allDevices = DeviceRegistry.getDeviceIds(joinAck.userId)
        if (joinAck.devices.isEmpty() && allDevices.isNotEmpty()) {
            Logx.w(
                "PresenceEventHandler: CHAT_JOIN_ACK for " +
                    "${joinAck.userId} returned devices:[] but cache has ${allDevices.size} device(s) " +
                    "— preserving last-known-good (backend workaround)"
            )
        } else {
            DeviceRegistry.updateDeviceIds(joinAck.userId, joinAck.devices)
            Logx.i("PresenceEventHandler: Seeded PeerDevicesCache for ${joinAck.userId} with ${joinAck.devices.size} device(s)")
        }

        // The callback runs synchronously on the calling thread before the presence write below
        // is launched, so listeners can see the ack before the contact row is updated.
        onChatJoinAck(ChatJoinAck(chatId = joinAck.chatId, userId = joinAck.userId, canViewLastSeen = joinAck.canViewLastSeen))
        Logx.i("PresenceEventHandler: CHAT_JOIN_ACK chatId=${joinAck.chatId} userId=${joinAck.userId} canViewLastSeen=${joinAck.canViewLastSeen}")

        val presence = joinAck.presence ?: return
        launchIo { PresenceAckHandler(this@PresenceEventHandler, joinAck, presence).handle() }
    }

    /**
     * Emits a Snapshot only for a non-blank groupId with at least one member online. For example,
     * onlineCount=0 or groupId="" returns without emitting anything.
     */
    fun handleGroupMembersOnline(jsonData: String) {
        // The trailing elvis makes a decoding failure return immediately after printing the error.
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<GroupMembersOnlineData>(jsonData)
        } catch (exception: Exception) {
            Logx.e(exception.stackTraceToString())
            null
        } ?: return
        if (data.groupId.isBlank() || data.onlineCount < 1) return
        Logx.i(
            "PresenceEventHandler: group:members:online groupId=${data.groupId} onlineCount=${data.onlineCount}",
        )
        onGroupPresence(GroupOnlinePresenceEvent.Snapshot(data.groupId, data.onlineCount))
    }

    fun handleGroupPresenceUpdate(jsonData: String) {
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<GroupPresenceUpdateData>(jsonData)
        } catch (exception: Exception) {
            Logx.e(exception.stackTraceToString())
            null
        } ?: return
        if (data.groupId.isBlank()) return
        // Status is compared after uppercasing, so "online" maps to true and "Offline" to false.
        // Any other value logs a warning and returns without emitting.
        val isOnline = when (data.status.uppercase()) {
            "ONLINE" -> true
            "OFFLINE" -> false
            else -> {
                Logx.w(
                    "PresenceEventHandler: group:presence:update unknown status=${data.status}",
                )
                return
            }
        }
        Logx.i(
            "PresenceEventHandler: group:presence:update groupId=${data.groupId} status=${data.status}",
        )
        // A Delta carries only the direction of one member's change, not a count, so consumers
        // have to apply it to a prior Snapshot.
        onGroupPresence(GroupOnlinePresenceEvent.Delta(data.groupId, isOnline))
    }


    /**
     * Opens a diagnostics record before decoding. A decoding failure closes it synchronously as
     * failed; otherwise PresenceUpdateHandler closes it once the update is applied or skipped.
     */
    fun handlePresenceUpdate(jsonData: String) {
        val t0 = ContactSyncSocketDiag.noteHandlerStart("presence:update", "PresenceEventHandler", "handlePresenceUpdate")
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<PresenceUpdateData>(jsonData)
        } catch (exception: Exception) {
            Logx.e(exception.stackTraceToString())
            null
        }
        if (data == null) {
            ContactSyncSocketDiag.noteHandlerEnd("presence:update", "PresenceEventHandler", "handlePresenceUpdate", t0, false, "parseFailed")
            return
        }
        launchIo { PresenceUpdateHandler(this@PresenceEventHandler, data, t0).run() }
    }

    /** USER_PRESENCE_CONTACTS_ACK: each contact's presence is applied as a user:presence:update. */
    fun handleUserPresenceContactsAck(jsonData: String) {
        val t0 = ContactSyncSocketDiag.noteHandlerStart("user:presence:contacts:ack", "PresenceEventHandler", "handleUserPresenceContactsAck")
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<UserPresenceContactsAckData>(jsonData)
        } catch (exception: Exception) {
            Logx.e(exception.stackTraceToString())
            null
        }
        if (data == null) {
            ContactSyncSocketDiag.noteHandlerEnd("user:presence:contacts:ack", "PresenceEventHandler", "handleUserPresenceContactsAck", t0, false, "parseFailed")
            return
        }
        Logx.i("PresenceEventHandler: USER_PRESENCE_CONTACTS_ACK received entries=${data.presences.size}")
        launchIo {
            // Entries are applied in order inside one coroutine; then their ids are reported as
            // applied (observeUserPresenceContactsApplied), which ends the pages' presence waits.
            data.presences.forEach { handleUserPresenceUpdate(it, t0) }
            onUserPresenceUpdate(data.presences.map { it.userId })
        }
    }

    /** USER_PRESENCE_UPDATE: one user's presence, applied by handleUserPresenceUpdate. */
    fun handleUserPresenceUpdate(jsonData: String) {
        val t0 = ContactSyncSocketDiag.noteHandlerStart("user:presence:update", "PresenceEventHandler", "handleUserPresenceUpdate")
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<UserPresenceUpdateResponse>(jsonData)
        } catch (exception: Exception) {
            Logx.e(exception.stackTraceToString())
            null
        }
        if (data == null) {
            ContactSyncSocketDiag.noteHandlerEnd("user:presence:update", "PresenceEventHandler", "handleUserPresenceUpdate", t0, false, "parseFailed")
            return
        }
        launchIo { handleUserPresenceUpdate(data, t0) }
    }

    /** USER_PRESENCE_SUBSCRIBE_ACK: the server confirms a presence subscription; nothing is stored. */
    fun handlePresenceSubscribeAck(jsonData: String) {
        Logx.i("PresenceEventHandler: USER_PRESENCE_SUBSCRIBE_ACK $jsonData")
    }

    /** USER_PRESENCE_UNSUBSCRIBE_ACK: the server confirms the end of a subscription; nothing is stored. */
    fun handlePresenceUnsubscribeAck(jsonData: String) {
        Logx.i("PresenceEventHandler: USER_PRESENCE_UNSUBSCRIBE_ACK $jsonData")
    }

    /**
     * USER_LAST_SEEN_UPDATE: a user's last-seen time (userId, lastSeenAt as in PresenceUpdateData)
     * is stored unless the reciprocal privacy rule hides it; a payload without both is dropped.
     */
    fun handleLastSeenUpdate(jsonData: String) {
        val data = try {
            Json.parseToJsonElement(jsonData).jsonObject
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        } ?: return
        val userId = data["userId"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() } ?: return
        val lastSeenAt = data["lastSeenAt"]?.jsonPrimitive?.longOrNull?.takeIf { it > 0 } ?: return
        launchIo {
            if (!resolveLastSeenVisibility(userId)) return@launchIo
            contactDataBase.updateLastSeen(userId, lastSeenAt)
            onUserPresence(UserPresence(userId = userId, isOnline = false, lastSeen = lastSeenAt))
        }
    }

    /** A typing peer is live: marks it ONLINE (MarkPeerOnlineJob). An empty id is ignored. */
    fun onTyping(peerId: String) {
        if (peerId.isEmpty()) return
        launchIo { MarkPeerOnlineJob(this@PresenceEventHandler, peerId).run() }
    }

    fun handlePresenceBatch(jsonData: String) {
        
        // An empty payload returns before any coroutine is created.
        if (jsonData.isEmpty()) {
            
            return
        }
        
        
        
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler{ _, exception -> exception.printStackTrace() }).launch {
        }
    }

}

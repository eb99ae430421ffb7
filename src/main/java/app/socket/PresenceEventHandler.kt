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
import app.support2.toPrivacyLevel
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
import datasource.UserLocalDataSource
import useCase.ContactSyncSocketDiag

/**
 * The DAO is written by every user-level handler, and the local data source is only read for the
 * privacy setting. Among the callbacks, onUserPresence, onChatJoinAck and onGroupPresence are
 * invoked in this class.
 */
class PresenceEventHandler(
    internal val contactDataBase: ContactDataBase,
    private val userLocalDataSource: UserLocalDataSource,
    private val onUserPresence: SocketEventCallback,
    private val onChatJoinAck: SocketEventCallback,
    private val onUserPresenceUpdate: SocketEventCallback,
    private val onGroupPresence: SocketEventCallback
) {

    /**
     * Combines the stored LAST_SEEN_VISIBILITY setting with whether the peer is a saved contact,
     * and lets toPrivacyLevel pick the resulting PrivacyLevel. It is suspend because of the DAO
     * lookup, so callers invoke it only from inside their IO coroutines.
     */
    private suspend fun resolveLastSeenVisibility(
        contactKey: String
    ): PrivacyLevel {
        val raw = userLocalDataSource.getLastSeenVisibility()

        // A stored empty or whitespace value falls back to the same default as a missing key, so
        // toPrivacyLevel always receives a non-blank setting.
        val setting = raw.ifBlank { "everyone" }

        val saved = contactDataBase.fetchByKey(contactKey)

        // A peer counts as saved only when a row exists and it is flagged as user-added. A row
        // that exists without that flag is treated like no row at all.
        val isSavedContact = saved != null && saved.isUserAddedContact

        return toPrivacyLevel(
            setting = setting,
            isSavedContact = isSavedContact
        ).level
    }

    
    /**
     * Decodes the ack, tags the monitor with the outcome and updates the peer device cache. It
     * then emits a ChatJoinAck and, when the ack carries a presence entry, applies it to the
     * contact store asynchronously.
     */
    fun handleChatJoinAck(jsonData: String) {

        val joinAck = try {
            // A new decoder is built on each call. Any decoding exception is printed and turned
            // into null, so malformed input never escapes this method.
            Json { ignoreUnknownKeys = true }.decodeFromString<JoinAckData>(jsonData)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logx.e(Unit.toString())
            null
        }


        if (joinAck == null) {
            // On a decoding failure the method returns after tagging the monitor, so no
            // ChatJoinAck is emitted and no cache or database state changes.
            NetworkMonitor.getMonitor().setCustomKey("socket", "CHAT_JOIN failed")

            return
        } else {
            NetworkMonitor.getMonitor().setCustomKey("socket", "CHAT_JOIN_ACK received")
        }

        // chat:join:ack can return `devices:[]` even when the peer has devices.
        // A non-empty cached device list is not overwritten with an empty one,
        // so the last-known-good devices for that peer are kept.
        val allDevices = DeviceIdCache.getDevices(joinAck.userId)

        // For example, devices=[] with two cached entries logs a warning and keeps both entries.
        // devices=[] with nothing cached goes to the else branch and caches the empty list. A
        // non-empty list always replaces the cache.
        if (joinAck.devices.isEmpty() && allDevices.isNotEmpty()) {
            Logx.w(
                "PresenceEventHandler: CHAT_JOIN_ACK for " +
                    "${joinAck.userId} returned devices:[] but cache has ${allDevices.size} device(s) " +
                    "— preserving last-known-good (backend workaround)"
            )
        } else {
            DeviceIdCache.cacheDevices(
                joinAck.userId,
                joinAck.devices
            )

            Logx.i(
                "PresenceEventHandler: Seeded PeerDevicesCache for ${joinAck.userId} with ${joinAck.devices.size} device(s)"
            )
        }

        // The callback runs synchronously on the calling thread before the presence writes below
        // are launched, so listeners can see the ack before the contact row is updated.
        onChatJoinAck(
            ChatJoinAck(
                chatId = joinAck.chatId,
                userId = joinAck.userId,
                canViewLastSeen = joinAck.canViewLastSeen
            )
        )

        Logx.i(
            "PresenceEventHandler: CHAT_JOIN_ACK chatId=${joinAck.chatId} userId=${joinAck.userId} canViewLastSeen=${joinAck.canViewLastSeen}"
        )

        val presence = joinAck.presence

        if (presence != null) {
            // Each call creates its own scope that is not tied to any lifecycle. The exception
            // handler prints uncaught failures from the DAO or privacy lookup instead of letting
            // them propagate.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler
            { _, exception -> exception.printStackTrace() }).launch {

                    val type = presence.type
                    // A presence entry without a userId is dropped silently, because there is no
                    // row to update.
                    val userId = presence.userId ?: return@launch

                    when (type) {
                        PresenceType.ONLINE -> {

                            contactDataBase.updateOnlineStatus(
                                userId,
                                true
                            )
                        }

                        // Offline always stores lastSeen, but clears the online flag only when the
                        // peer's last-seen visibility is private. Otherwise the online flag is
                        // left as it was.
                        PresenceType.OFFLINE -> {

                            val isPrivate = resolveLastSeenVisibility(
                                userId
                            ).isPrivate

                            contactDataBase.updateLastSeen(
                                userId,
                                presence.lastSeen
                            )

                            if (isPrivate) {
                                contactDataBase.updateOnlineStatus(
                                    userId,
                                    false
                                )
                            }
                        }

                        else -> Unit
                    }
            }

        }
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
            exception.printStackTrace()
            Logx.e(Unit.toString())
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
            exception.printStackTrace()
            Logx.e(Unit.toString())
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
     * Opens a diagnostics record before decoding. A decoding failure closes it synchronously with
     * reason parseFailed, and success is recorded at the end of the launched coroutine.
     */
    fun handlePresenceUpdate(jsonData: String) {
        val counters = ContactSyncSocketDiag.noteHandlerStart(
            event = "presence:update",
            handlerTag = "PresenceEventHandler",
            step = "handlePresenceUpdate",
        )
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<PresenceUpdateData>(jsonData)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logx.e(Unit.toString())
            null
        }

        if (data == null) {
            ContactSyncSocketDiag.noteHandlerEnd(
                "presence:update",
                "PresenceEventHandler",
                "handlePresenceUpdate",
                counters = counters,
                success = false,
                reason = "parseFailed",
            )
            return
        }
        
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler{ _, exception -> exception.printStackTrace() }).launch {
            // Forward-fill the peer device cache from sender-scoped fields if present.
            if (!data.deviceId.isNullOrBlank()) {
                DeviceIdCache.cacheDevice(data.userId, data.deviceId)

                Logx.d("PeerDeviceId cached: userId=${data.userId} deviceId=${data.deviceId}")

            }
            val userId = data.userId
            // Privacy is resolved once, before branching, so the ONLINE and OFFLINE paths use the
            // same snapshot of the setting and contact row.
            val privacy =

                resolveLastSeenVisibility(
                    userId
                )

            when (data.type) {
                PresenceType.ONLINE -> {
                    contactDataBase.updateOnlineStatus(
                        userId,
                        true
                    )

                    // Going online clears the stored last-seen to null, so an online contact has
                    // no stale timestamp.
                    contactDataBase.updateLastSeen(
                        userId,
                        null
                    )

                    // canViewLastSeen comes from the local privacy rule here, not from the
                    // payload.
                    onUserPresence(
                        UserOnlineStatus(
                            userId = userId,
                            isOnline = true,
                            lastSeen = null,
                            canViewLastSeen = privacy.isAllowed
                        )
                    )

                    Logx.i(
                        "PresenceEventHandler: PRESENCE_UPDATE userId=$userId status=ONLINE privacyAllowed=${privacy.isAllowed}"
                    )
                }
                
                PresenceType.OFFLINE -> {
                    // A missing lastSeen throws IllegalArgumentException before any write. The
                    // coroutine ends, the exception handler prints the error and the success
                    // record below is not reached.
                    val ts = requireNotNull(data.lastSeen) {
                        "PRESENCE_UPDATE OFFLINE payload missing timestamp for user $userId"
                    }

                    contactDataBase.updateOnlineStatus(
                        userId,
                        false
                    )

                    contactDataBase.updateLastSeen(
                        userId,
                        ts
                    )

                    // For a private peer the database is still updated, but no event is sent to
                    // listeners.
                    if (!privacy.isPrivate) {
                        onUserPresence(
                            UserOnlineStatus(
                                userId = userId,
                                isOnline = false,
                                lastSeen = ts,
                                canViewLastSeen = true
                            )
                        )
                    }

                    Logx.i(
                        "PresenceEventHandler: PRESENCE_UPDATE userId=$userId status=OFFLINE lastSeenTs=${data.lastSeen} private=${privacy.isPrivate}"
                    )
                }
            }
            // This point is reached only when the branch above finished without throwing.
            ContactSyncSocketDiag.noteHandlerEnd(
                event = "presence:update",
                handlerTag = "PresenceEventHandler",
                step = "handlePresenceUpdate",
                counters = counters,
                success = true,
            )
        }
    }

    /**
     * Applies a map of contact userId to presence status, writing each entry to the store and
     * emitting one UserOnlineStatus per applied entry.
     */
    fun handleUserPresenceContactsAck(jsonData: String){

        println("evet: USER_PRESENCE_CONTACTS_ACK ${jsonData}")

        val counters = ContactSyncSocketDiag.noteHandlerStart(
            event = "user:presence:contacts:ack",
            handlerTag = "PresenceEventHandler",
            step = "handleUserPresenceContactsAck",
        )
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<UserPresenceContactsAckData>(jsonData)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logx.e(Unit.toString())
            null
        }

        if (data == null) {
            ContactSyncSocketDiag.noteHandlerEnd(
                "user:presence:contacts:ack",
                "PresenceEventHandler",
                "handleUserPresenceContactsAck",
                counters = counters,
                success = false,
                reason = "parseFailed",
            )
            return
        }

        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler
        { _, exception -> exception.printStackTrace() }).launch {
            val contactsMap = data.contactsPresence
            Logx.i("PresenceEventHandler: USER_PRESENCE_CONTACTS_ACK received entries=${contactsMap.size}")

            contactsMap.forEach { (userId, presence) ->

                val status = presence.status
                // An entry without lastSeen is skipped entirely, online or not, so it gets no
                // database write and no event.
                val ts = presence.lastSeen ?: return@forEach
                val canViewLastSeen = presence.canViewLastSeen

                // Any status other than "online", in any case, is treated as offline. For example,
                // "away" stores online=false and the entry's lastSeen.
                val isOnline = status.equals("online", ignoreCase = true)

                contactDataBase.updateOnlineStatus(userId, isOnline)

                if (isOnline) {
                    contactDataBase.updateLastSeen(userId, null)
                } else {
                    contactDataBase.updateLastSeen(userId, ts)
                }

                // The event always carries ts, even for online contacts whose stored last-seen was
                // just set to null. canViewLastSeen is taken from the payload.
                onUserPresence(
                    UserOnlineStatus(
                        userId = userId,
                        isOnline = isOnline,
                        lastSeen = ts,
                        canViewLastSeen = canViewLastSeen
                    )
                )

                Logx.i(
                    "PresenceEventHandler: USER_PRESENCE_CONTACTS_ACK $userId status=$status isOnline=$isOnline ts=$ts",
                )
            }

            // Marks success once every map entry has been processed without an exception.
            ContactSyncSocketDiag.noteHandlerEnd(
                "user:presence:contacts:ack",
                "PresenceEventHandler",
                "handleUserPresenceContactsAck",
                counters = counters,
                success = true,
            )
        }
    }

    /**
     * Emits per-userId presence (and last-seen snapshot) from USER_PRESENCE_UPDATE.
     */
    fun handleUserPresenceUpdate(jsonData: String) {
        // Opens a diagnostics record that is closed with parseFailed on a decoding failure, or
        // with success after the launched loop finishes.
        val counters = ContactSyncSocketDiag.noteHandlerStart(
            event = "user:presence:update",
            handlerTag = "PresenceEventHandler",
            step = "handleUserPresenceUpdate",
        )
        val data = try {
            Json { ignoreUnknownKeys = true }.decodeFromString<UserPresenceUpdateResponse>(jsonData)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logx.e(Unit.toString())
            null
        }

        if (data == null) {
            ContactSyncSocketDiag.noteHandlerEnd(
                "user:presence:update",
                "PresenceEventHandler",
                "handleUserPresenceUpdate",
                counters = counters,
                success = false,
                reason = "parseFailed",
            )
            return
        }

        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler
        { _, exception -> exception.printStackTrace() }).launch {

            Logx.i(
                "PresenceEventHandler: USER_PRESENCE_UPDATE count=${data.count} contactsPresence=${data.contactsPresence.keys}"
            )

                // Entries are processed in order inside one coroutine, so an exception on one
                // entry stops the entries after it.
                data.contactsPresence.forEach { (userId, presence) ->

                    val status = presence.status
                    val ts = presence.lastSeen
                    val canViewLastSeen = presence.canViewLastSeen

                    // Status matching ignores case. "online" and "offline" write and emit, and any
                    // other status only logs a warning, with no database change.
                    if (status.equals("online", ignoreCase = true)) {

                        contactDataBase.updateOnlineStatus(
                            userId,
                            true
                        )

                        contactDataBase.updateLastSeen(
                            userId,
                            null
                        )

                        onUserPresence(
                            UserOnlineStatus(
                                userId = userId,
                                isOnline = true,
                                lastSeen = null,
                                canViewLastSeen = canViewLastSeen
                            )
                        )

                        Logx.i(
                            "PresenceEventHandler: USER_PRESENCE_UPDATE $userId ONLINE privacyAllowed=$canViewLastSeen"
                        )

                    } else if (status.equals("offline", ignoreCase = true)) {

                        // An offline entry without lastSeen throws here. That ends the loop and
                        // skips the success record.
                        val lastSeen = requireNotNull(ts) {
                            "Offline user $userId missing lastSeen"
                        }

                        contactDataBase.updateOnlineStatus(
                            userId,
                            false
                        )

                        contactDataBase.updateLastSeen(
                            userId,
                            lastSeen
                        )

                        // Unlike handlePresenceUpdate, offline events here are always emitted,
                        // with canViewLastSeen taken from the payload rather than the local
                        // privacy rule.
                        onUserPresence(
                            UserOnlineStatus(
                                userId = userId,
                                isOnline = false,
                                lastSeen = lastSeen,
                                canViewLastSeen = canViewLastSeen
                            )
                        )

                        Logx.i(
                            "PresenceEventHandler: USER_PRESENCE_UPDATE $userId OFFLINE lastSeen=$lastSeen"
                        )

                    } else {

                        Logx.w(
                            "PresenceEventHandler: USER_PRESENCE_UPDATE unknown status '$status' for $userId"
                        )
                    }
                }

            ContactSyncSocketDiag.noteHandlerEnd(
                "user:presence:update",
                "PresenceEventHandler",
                "handleUserPresenceUpdate",
                counters = counters,
                success = true,
            )
        }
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

/*
 * Dispatches each value collected from a flow to one of seventeen handlers chosen by the
 * constructor's tag, casting both the emitted value and the bound target to the types that handler
 * expects. A wrong pairing of tag, target and flow fails with a ClassCastException at the first
 * emission, not at construction. Most handlers end by pushing a new immutable state copy through
 * the target's updateState, so the screen sees one change per emission. A few keep mutable state
 * on the target between emissions instead: the playback active flag, the proximity wake lock and
 * the upload notification throttle fields. The collector itself holds only its two vals.
 */
package app.chats

import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.core.app.NotificationCompat
import app.apkdownload.DownloadComplete
import app.apkdownload.DownloadFailed
import app.update.DownloadProgress
import app.apkdownload.DownloadReady
import utils.mediaDownload.DownloadState
import app.appupdate.AppUpdateViewModel
import app.auth.AuthViewModel
import app.callDetail.CallDetailViewModel
import app.callDetail.CallSortComparator
import app.calls.CallBean
import app.calls.CallsViewModel
import app.callservice.CallProximityController
import app.chat.status.ChatType
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.contactdetails.ContactDetailsViewModel
import app.content.ContentStatus
import app.image.ImageHolder
import app.notify.RingtonePlayer
import app.notify.ScreenAwakeController
import app.notify.WakeReason
import app.selectcontact.SelectContactForCallViewModel
import app.setting.ChatListTypeEnum
import ui.chatlists.EditChatListMembersViewModel
import ui.chatlists.ManageChatListsViewModel
import app.socket.ChatSocketDataSource
import app.upload.UploadProgress
import view.archivedChats.ArchivedChatsViewModel
import app.view.archivedChats.ChatBean
import com.seiko.imageloader.model.ImageResult
import contacts.ForwardContactsResult
import contacts.ForwardMessageViewModel
import dataModel.Call
import dataModel.Chat
import dataModel.Contact
import dataModel.SavedMessages
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import usecase.AndroidFileUploadService
import image.decode.DrawableResult
import image.decode.BitmapResult
import com.google.accompanist.drawablepainter.DrawablePainter

/**
 * [FlowCollector] shared by several screens: [tag] selects the collect body and [target] is the
 * object that body works on.
 *
 * - 0: refresh voice playback availability
 * - 1: forward the lifecycle state to the socket data source
 * - 2: merge contacts and chats into the forward candidates
 * - 3: turn an image result into a painter
 * - 4: begin/end the audio playback activity
 * - 5: mark the flag when a content status arrives
 * - 6: acquire/release the call proximity wake lock
 * - 7: show the upload progress notification
 * - 8: update the contacts of the select-contact-for-call screen
 * - 9: refresh the session
 * - 10: sort and group the calls list
 * - 11: apply the app update download state
 * - 12: filter and sort the chats list
 * - 13: select the call and its history on the call detail screen
 * - 14: load the contact details
 * - 15: update the selected chat list members
 * - else: update the chat lists
 */
class ChatListCollector(
    val target: Any,
    val tag: Int,
) : FlowCollector<Any?> {
    /**
     * Casts to generic List, Pair and Triple types only check the raw class at runtime, so a list
     * with the wrong element type fails later, where an element is first used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Dispatch is on the fixed tag, never on the runtime type of the value, so the else branch
        // takes every tag above 15 and any negative tag.
        when (tag) {
            0 -> run {
                val w = target as ZalveRioController
                // updateAvailability runs while holding the controller's own lock, so it cannot
                // interleave with other code that synchronizes on that same lock.
                synchronized(w.lock) {
                    w.updateAvailability()
                }
            }
            1 -> run {
                val enabled = value as Boolean
                val w = target as ChatSocketDataSource
                // The same Boolean is passed for both flag arguments, and the event name is always
                // lifecycle.
                w.emitAppState("lifecycle", enabled, enabled)
            }
            2 -> run {
                val w1 = target as ForwardMessageViewModel
                // Order matters: the first list is contacts, the second is merged in as others,
                // and the third, chats, is also the only list used later to decide which contacts
                // already have a chat.
                val (contacts, others, chats) = value as Triple<List<Contact>, List<Chat>, List<Chat>>
                // distinctBy keeps the first occurrence, and chats comes before others, so a chat
                // present in both keeps its version from chats.
                val directChats =
                    (chats + others).distinctBy { it.id }

                val myId = w1.userRepository.getUserIdValue()

                // === 1. Build quick-match maps ===
                val contactsWithUserId = contacts.filter { it.hasAccount }
                // associateBy keeps the last contact for each key, so two account contacts sharing
                // a directChatId resolve to the later one.
                val contactByChatId = contactsWithUserId.associateBy { it.directChatId }
                // Contacts with a null or blank userId are dropped first, which is what makes the
                // non-null assertion below hold.
                val contactByUserId = contactsWithUserId
                    .filter { !it.userId.isNullOrBlank() }
                    .associateBy { it.userId!! }

                // Ids of the contacts built from group chats
                val groupContactIds = HashSet<String>()
                // Only private chats pass the filter, sorted online first and then by title, and
                // merged keeps that order. Each chat is matched to an existing contact by chat id,
                // then by receiver id; failing both, a contact with an id prefixed chat_ is built,
                // or the chat is dropped when it has no receiver id.
                val merged = directChats
                    .filter { it.type == ChatType.PRIVATE }
                    .sortedWith(compareByDescending<Chat> { it.isOnline }.thenBy { it.title })
                    .mapNotNull { chat ->
                        when (chat.type) {
                            ChatType.PRIVATE -> {
                                // Prefer chat.id match (sorted list), then chat.receiverId
                                contactByChatId[chat.id]
                                    ?: contactByUserId[chat.receiverId]
                                    ?: if (!chat.receiverId.isNullOrBlank()) {
                                        // Example: chat 42 with receiverId u7, a blank title and
                                        // online status gives Contact id chat_42, userId u7,
                                        // displayName null, directChatId 42, statusLabel ONLINE.
                                        Contact(
                                            id = "chat_${chat.id}",
                                            userId = chat.receiverId,
                                            displayName = chat.title.ifBlank { null },
                                            directChatId = chat.id,
                                            statusLabel = if (chat.isOnline) "ONLINE" else "OFFLINE",
                                        )
                                    } else null
                            }

                            // Group chats become contacts whose userId is the chat id itself, and
                            // each one built is recorded in groupContactIds.
                            ChatType.GROUP -> run {
                                if (chat.id.isBlank()) null
                                else Contact(
                                    id = "group_${chat.id}",
                                    userId = chat.id,
                                    displayName = chat.title.ifBlank { null },
                                    directChatId = chat.id,
                                )
                            }?.also { groupContactIds.add(it.id) }

                            ChatType.CHANNEL -> null
                        }
                    }


                // Two chats can match the same existing contact, so duplicates are removed here,
                // keeping the first, which by the sort above is the online or earlier-titled one.
                val uniqueMerged = merged.distinctBy { it.id }
                val mergedIds = uniqueMerged.mapTo(HashSet()) { it.id }
                // Account contacts not already produced from a chat are kept separately, so no
                // contact from merged is listed twice.
                val remaining = contactsWithUserId.filter { c ->
                    c.id !in mergedIds
                }
                // Inside remaining, ascending order on a Boolean puts false first, so the own user
                // sorts last there, then by name, userId and phone with null read as empty. The
                // outer sort is stable: it moves every self entry to the front and otherwise keeps
                // remaining ahead of uniqueMerged.
                val ownUserId = w1.userRepository.getUserIdValue()
                // === 7. Bring self to top ===
                val finalList = (remaining.sortedWith(
                    compareBy<Contact> { it.userId == ownUserId }.thenBy { it.displayName ?: "" }
                        .thenBy { it.userId ?: "" }.thenBy { it.phone ?: "" }) + uniqueMerged)
                    .sortedWith(
                        compareByDescending<Contact> {
                            SavedMessages.isSelf(it, myId)
                        })
                // Self entries are added to mergedIds as well; this mutates the very set that is
                // handed to ForwardContactsResult next.
                finalList.filter { SavedMessages.isSelf(it, myId) }.mapTo(mergedIds) { it.id }
                val result = ForwardContactsResult(finalList, mergedIds, groupContactIds)

                w1.forwardContacts.value = result.contacts

                // Only the chats list counts as remote here; others supplied candidates but does
                // not grant existing-chat status.
                val remoteChatIds = chats.mapTo(HashSet()) { it.id }
                val remoteReceiverIds = chats.mapNotNullTo(HashSet()) { it.receiverId?.ifBlank { null } }
                // A contact counts as having a chat when its directChatId is one of those chat
                // ids, or else its userId is one of their receiver ids; blank ids never match.
                // Example: directChatId 42 with chat 42 present marks the contact even when its
                // userId is blank.
                val contactsForChat = result.contacts.mapNotNullTo(HashSet()) { c ->
                    val directChatId = c.directChatId
                    val userId = c.userId
                    when {
                        !directChatId.isNullOrBlank() && directChatId in remoteChatIds -> c.id

                        !userId.isNullOrBlank() && userId in remoteReceiverIds -> c.id

                        else -> null
                    }
                }

                // === 8. Update UI ===
                w1.updateState {
                    copy(
                        forwardModel = forwardModel.copy(
                            filteredUsers = result.contacts,
                            contactWithExistingChat = contactsForChat
                        )
                    )
                }
            }
            3 -> run {
                val result = value as X3.c_2
                val w = target as ImageHolder
                // The when has no else, so it must cover every result subtype; each branch yields
                // the painter to show, using the holder's placeholder for one case and its error
                // painter for two.
                val painter = when (result) {
                    is X3.h_2 -> w.placeholder
                    is ImageResult.OfPainter -> result.painter
                    is BitmapResult -> BitmapPainter(
                        image = result.bitmap.asImageBitmap(),
                        filterQuality = DrawScope.DefaultFilterQuality,
                    )

                    is DrawableResult -> DrawablePainter(result.image.drawable)
                    is X3.l -> w.errorPainter
                    is X3.n_2 -> w.errorPainter
                }
                // When the chosen painter is null, the holder keeps its current painter.
                painter?.let(w::setPainter)
            }
            4 -> run {
                val state = value as PlaybackState
                val w = target as RingtonePlayer
                // The active flag makes begin and end strictly alternate: repeated playing or
                // stopped states do nothing, so each beginActivity is matched by exactly one
                // endActivity.
                if (state.playing && !w.active) {
                    w.active = true
                    (w.currentRingtone as ScreenAwakeController).beginActivity(WakeReason.AudioPlayback)
                } else if (!state.playing && w.active) {
                    w.active = false
                    (w.currentRingtone as ScreenAwakeController).endActivity(WakeReason.AudioPlayback)
                }
            }
            5 -> run {
                val w = target as Ref.BooleanRef
                // Any ContentStatus sets the flag and nothing here resets it, so it records
                // whether at least one status arrived; other values are ignored.
                if (value is ContentStatus) w.element = true
            }
            6 -> run {
                val enabled = value as Boolean
                val w = target as CallProximityController
                if (enabled) {
                    val existing = w.wakeLock
                    // A lock that is still held is left alone, so repeated true emissions do not
                    // create a second lock.
                    if (existing == null || !existing.isHeld) {
                        try {
                            val level = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
                            // Reference counting is turned off, so a single release frees the lock
                            // however many times acquire ran.
                            val lock = w.powerManager
                                ?.newWakeLock(level, "messenger:call-proximity")
                                ?.apply { setReferenceCounted(false) }
                            // The timeout is 4 × 60 × 60 × 1000 = 14,400,000 ms, four hours, after
                            // which the lock is released even if no false arrives. A null
                            // powerManager leaves lock null, which is stored as no lock.
                            lock?.acquire(4 * 60 * 60 * 1000L)
                            w.wakeLock = lock
                        } catch (e: Exception) {
                            // Go on without the proximity lock when it can't be acquired.
                            Log.w("CallProximity", "proximity wake lock acquire failed", e)
                            // Clearing the field lets the next true emission try to acquire again.
                            w.wakeLock = null
                        }
                    }
                } else {
                    w.releaseWakeLock()
                }
            }
            7 -> run {
                val upload = value as UploadProgress
                val w = target as AndroidFileUploadService
                // Updates are posted only while the service runs in the foreground and the upload
                // is below 100 percent; reaching 100 leaves the last posted notification as it is.
                if (upload.progress < 100 && w.foregroundStarted) {
                    val now = SystemClock.elapsedRealtime()
                    val progress = upload.progress
                    // Throttle: a notification is posted only when the percentage changed and at
                    // least 500 ms of elapsed realtime passed. Example: 40% posted at 1000 ms, 41%
                    // at 1300 ms is skipped, 42% at 1600 ms is posted.
                    if (progress != w.lastStartId && now - w.lastStartTime >= 500) {
                        w.lastStartId = progress
                        w.lastStartTime = now
                        val notification = NotificationCompat.Builder(w, "upload_channel")
                            .setContentTitle("Sending file...")
                            .setContentText("${progress}%")
                            .setSmallIcon(android.R.drawable.stat_sys_upload)
                            .setOngoing(true)
                            .setProgress(100, progress, false)
                            .build()
                        // Notification id 1 is reused, so each update replaces the same
                        // notification instead of adding new ones.
                        w.notificationManagerLazy.value.notify(1, notification)
                    }
                }
            }
            8 -> run {
                val w = target as SelectContactForCallViewModel
                // updateContacts runs outside the mutex; only the presence request is serialized.
                val processed = w.updateContacts(value as List<Contact>, showSavedMessages = false)

                w.mutex.withLock {
                    // Until contactsLoaded is set, no presence request is made; return@withLock
                    // leaves only the locked block.
                    if (!w.contactsLoaded) return@withLock
                    // An empty pendingUserIds is taken to mean this is the first load.
                    val isFirstLoad = w.pendingUserIds.isEmpty()
                    w.requestPresenceUpdate(processed, isFirstLoad)
                }
            }
            9 -> run {
                val w = target as AuthViewModel
                w.refreshSession()
            }
            10 -> run {
                val w = target as CallsViewModel
                // The sorted list is published to state before grouping, so the raw list and the
                // grouped calls share one order.
                val callSessions = (value as List<Call>).sortedWith(CallBean(0))
                w.state.value = callSessions

                val groupedCalls = w.groupCalls(callSessions)
                w.updateState {
                    copy(
                        isLoading = false,
                        calls = groupedCalls,
                    )
                }
            }
            11 -> run {
                val w = target as AppUpdateViewModel
                // DownloadComplete is matched by equality as a single object, the other three
                // states by type.
                when (val state = value as DownloadState) {
                    is DownloadProgress -> w.updateState { copy(downloadState = state) }

                    DownloadComplete -> w.updateState { copy(downloadState = DownloadComplete) }

                    is DownloadReady -> {
                        val message = "AppUpdatePageVM: download ready \u2014 " + state.path
                        val logger = LogRegistry.logger
                        // The message is built before the severity check but logged only when the
                        // configured minimum severity is at or below Info; the state update below
                        // happens regardless.
                        if ((logger.config as LogSettings).minSeverity <= LogLevel2.Info) {
                            logger.log(LogLevel2.Info, message)
                        }
                        w.updateState { copy(downloadState = state) }
                    }

                    is DownloadFailed -> {
                        val message = "AppUpdatePageVM: download failed \u2014 " + state.message
                        val logger = LogRegistry.logger
                        if ((logger.config as LogSettings).minSeverity <= LogLevel2.Error) {
                            logger.log(LogLevel2.Error, message)
                        }
                        w.updateState { copy(downloadState = state) }
                    }
                }
            }
            12 -> run {
                val w = target as ArchivedChatsViewModel
                // Groups and channels are dropped and every other chat type is kept before sorting
                // with ChatBean.
                val filtered = (value as List<Chat>).filter {
                    it.type != ChatType.GROUP && it.type != ChatType.CHANNEL
                }

                val finalList = filtered
                    .sortedWith(ChatBean())
                w.updateState {
                    copy(chats = finalList)
                }
            }
            13 -> run {
                val w = target as CallDetailViewModel
                // The neighbour scan below only finds session calls that sit next to the selected
                // call in this order.
                val calls = (value as List<Call>).sortedWith(CallSortComparator(2))
                var index = calls.indexOfFirst { it.id == w.selectedCallId }
                if (index == -1) {
                    w.updateState { copy(isLoading = false) }
                    // This return leaves emit entirely, not just the branch, so nothing else is
                    // set for this emission.
                    return
                }
                val selected = calls[index]
                val contact = w.contactRepository.getContactByUserId(selected.userId)

                // Widen the range to the neighbouring calls of the same session
                var start = index
                // Example: sorted calls A, B, C, D with C selected at index 2, B and D in its
                // session and A not: start falls to 1, index rises to 3, and history is subList(1,
                // 4), which is B, C, D.
                while (start > 0 && w.isSameSession(calls[start - 1], selected)) {
                    start--
                }
                while (index < calls.lastIndex && w.isSameSession(calls[index + 1], selected)) {
                    index++
                }
                // history is sorted again with CallSortComparator(1), so its order can differ from
                // the scan order.
                val history = calls.subList(start, index + 1).sortedWith(CallSortComparator(1))

                val message = "CallDetailPageVM: selected=" + selected.userName + ", status=" +
                    selected.status + ", historyCount=" + history.size
                val logger = LogRegistry.logger
                if ((logger.config as LogSettings).minSeverity <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }

                w.updateState {
                    copy(call = selected, history = history, contact = contact)
                }
            }
            14 -> run {
                val w = target as ContactDetailsViewModel
                // A null contact gives isBlocked false, a null chatId, an unlocked chat and
                // forwarding allowed by default.
                val targetContact = value as Contact?
                val isBlocked = targetContact?.isBlocked == true

                // Query shared groups
                val sharedGroups = w.groupRepository.getSharedGroups(
                    currentUserId = w.userId,
                    targetUserId = targetContact?.userId ?: w.userId
                )

                // A blank directChatId becomes null, so no chat lookup is made and isLocked stays
                // false.
                val chatId = targetContact?.directChatId?.takeIf { it.isNotBlank() }

                // Directly query the lock status for the target chatId
                val isLocked = chatId?.let { id ->
                    w.chatRepository.getChatById(id)?.isLocked == true
                } ?: false

                w.updateState {
                    copy(
                        contact = targetContact,
                        isBlocked = isBlocked,
                        sharedGroups = sharedGroups,
                        chatId = chatId,
                        isForwardAllowed = targetContact?.isForwardAllowed ?: true,
                        isChatLocked = isLocked
                    )
                }
            }
            15 -> run {
                val w = target as EditChatListMembersViewModel
                // selectedIds holds Longs while contact userIds are Strings, so each userId is
                // parsed; a non-numeric userId parses to null, which the Long list cannot contain,
                // so it is never selected. The kept String ids are deduplicated by toSet.
                val (contacts, selectedIds) = value as Pair<List<Contact>, List<Long>>
                w.updateState {
                    copy(selectedUserIds = contacts.mapNotNull { p ->
                        val isSelected = selectedIds.contains(p.userId?.toLongOrNull())
                        if (isSelected) p.userId else null
                    }.toSet())
                }
            }
            else -> run {
                val w = target as ManageChatListsViewModel
                val chatLists = value as List<ChatListTypeEnum>
                // The emitted list replaces chatLists whole; nothing is merged with the previous
                // value.
                w.updateState { copy(chatLists = chatLists) }
            }
        }
    }
}

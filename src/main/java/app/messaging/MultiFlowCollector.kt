/*
 * Applies each value from a flow to an owner object, using the integer kind given at construction
 * to pick the branch. Each branch casts both the value and the owner to the types it expects,
 * derives state from the value, and usually pushes it into the owner through updateState with a
 * small reducer object. Kind 10 hands the list to showCallDetail, which finds the selected call,
 * widens it to neighbouring entries of the same call, and emits the group. The collector keeps no
 * state of its own. Only the owner's fields carry state between emissions, as in the upload
 * notification and wake lock branches.
 */
package app.messaging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import android.os.PowerManager
import android.os.SystemClock
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.core.app.NotificationCompat
import app.avatar.HttpWebRequestHelper
import app.call.viewmodel.CallsFunction
import app.camera.review.ActionHandler
import app.chat.contacts.ContactLoadResult
import app.chat.contacts.ForwardMessageViewModel
import app.client.DataClient
import app.contactcall.ContactsViewModel
import app.contactcall.DispatchingLambda
import app.contacts.ContactComparator
import app.base.ContentSlot
import app.flow2.FlowEmitter
import app.messaging2.UploadProgress
import app.model.chat.ProfileActionHandler
import app.model.chat.UserProfileViewModel
import app.playback.PlaybackStateReducer
import app.presence.UserPresenceHandler
import app.profile.ProfilePictureViewModel
import callguard.ProximityController
import app.database.ReadyState
import app.update.DownloadEvent
import app.update.DownloadIdle
import app.update.DownloadProgress
import app.update.Failed
import app.update.Ready
import app.zalverio.ZalveRioState
import com.seiko.imageloader.model.ImageResult
import dataModel.Call
import dataModel.Contact
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.newgroup.ContactNameComparator
import ui.newgroup.NewGroupViewModel
import usecase.AndroidFileUploadService
import view.CallsViewModel
import view.SortComparator
import view.StateUpdateLambda
import view.appUpdate.AppUpdatePageViewModel
import app.content.UpdateStateReducer
import view.archivedChats.ArchivedChatsViewModel
import view.archivedChats.ChatRecencyComparator
import view.callDetail.CallCreatedAtComparator
import view.callDetail.CallDetailViewModel
import app.call.CallStateUpdater
import image.decode.DrawableResult
import image.decode.BitmapResult
import com.google.accompanist.drawablepainter.DrawablePainter

/**
 * Flow collector whose [kind] selects how an emitted value is applied to [owner].
 */
class MultiFlowCollector(
    val owner: Any,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Each branch depends on kind matching the runtime types of value and owner. A mismatched pair
     * makes the as casts throw ClassCastException, which ends the collection.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // This is a non-null cast, so a null emission throws here.
                val isForeground = value as Boolean
                val vm = owner as DataViewModel
                // The same foreground flag is passed as both the second and third argument.
                vm.emitAppState("lifecycle", isForeground, isForeground)
            }
            1 -> {
                val avatarUrl = value as String
                val vm = owner as ProfilePictureViewModel
                vm.updateState(HttpWebRequestHelper(avatarUrl, 18))
            }
            2 -> {
                // Only contacts with an account are kept. The owner's state gets the copy sorted
                // by ContactComparator(1), while CallsFunction receives the filtered list in its
                // original order.
                val appFeaturedContacts = (value as List<Contact>).filter { it.hasAccount }
                val vm = owner as ContactsViewModel
                vm.appFeaturedContacts.value = appFeaturedContacts.sortedWith(ContactComparator(1))
                vm.updateState(CallsFunction(6, vm, appFeaturedContacts))
            }
            3 -> {
                val vm = owner as DataClient
                // This branch ignores the emitted value; any emission just schedules a refresh.
                vm.scheduleRefresh()
            }
            4 -> {
                val progress = (value as UploadProgress).progress
                // Progress of 100 or more returns before the service is touched, so no ongoing
                // progress notification is posted for it.
                if (progress >= 100) return
                val vm = owner as AndroidFileUploadService
                if (vm.isForeground) {
                    val now = SystemClock.elapsedRealtime()
                    // Only update the notification when the percentage changed and at most every 500 ms
                    if (progress != vm.lastStartId && now - vm.lastTimestamp >= 500L) {
                        // lastStartId holds the last percentage shown and lastTimestamp holds when
                        // it was shown. For example, 40% shown at 1000 ms means 45% at 1300 ms is
                        // skipped (only 300 ms have passed), and 45% at 1600 ms is shown.
                        vm.lastStartId = progress
                        vm.lastTimestamp = now

                        val notification = NotificationCompat.Builder(vm, "upload_channel")
                            .setContentTitle("Sending file...")
                            .setContentText("$progress%")
                            .setSmallIcon(android.R.drawable.stat_sys_upload)
                            .setOngoing(true)
                            .setProgress(100, progress, false)
                            .build()
                        // Posting with the fixed id 1 replaces the previous progress notification
                        // instead of adding a new one.
                        vm.notificationManager.value.notify(1, notification)
                    }
                }
            }
            5 -> {
                // The contact may be null, in which case isBlocked falls back to false.
                val contact = value as Contact?
                val isBlocked = contact?.isBlocked ?: false
                val vm = owner as UserProfileViewModel
                vm.updateState(ProfileActionHandler(contact, isBlocked, vm, 0))
            }
            6 -> {
                // The calls are sorted once; both the sorted list and its grouped form go to the
                // reducer, and the sorted list is also published directly.
                val rawCalls = (value as List<Call>).sortedWith(SortComparator(0))
                val vm = owner as CallsViewModel
                vm.uiState.value = rawCalls
                val current = CallsViewModel.groupCalls(rawCalls)
                vm.updateState(DispatchingLambda(vm, current, rawCalls, 4))
            }
            7 -> {
                val evt = value as DownloadEvent
                val vm = owner as AppUpdatePageViewModel
                when (evt) {
                    is DownloadProgress -> vm.updateState(UpdateStateReducer(evt, 0))
                    DownloadIdle        -> vm.updateState(StateUpdateLambda(21))
                    is Ready            -> {
                        val message = "AppUpdatePageVM: download ready — ${evt.apkAbsolutePath}"
                        // Log at Info level when the logger's minimum severity allows it
                        val logger = Logger
                        val severity = Severity.Info
                        // Kermit severities are ordered, so Info is emitted only when the
                        // configured minimum is Verbose, Debug or Info.
                        if (logger.config.minSeverity <= severity) {
                            logger.processLog(severity, logger.tag, null, message)
                        }
                        vm.updateState(UpdateStateReducer(evt, 1))
                    }
                    is Failed           -> {
                        val message = "AppUpdatePageVM: download failed — ${evt.reason}"
                        // Log at Error level when the logger's minimum severity allows it
                        val logger = Logger
                        val severity = Severity.Error
                        if (logger.config.minSeverity <= severity) {
                            logger.processLog(severity, logger.tag, null, message)
                        }
                        vm.updateState(UpdateStateReducer(evt, 2))
                    }
                }
            }
            8 -> {
                // The sort yields a new ordered copy, which is what the reducer receives.
                val activeChats = (value as List<Any?>).sortedWith(ChatRecencyComparator())
                val vm = owner as ArchivedChatsViewModel
                vm.updateState(ChatRepository2(activeChats, 2))
            }
            9 -> {
                val res = value as V3.a_2
                val vm = owner as Y3.g_2
                // The painter is chosen by result type: bitmaps and drawables are wrapped, painter
                // results are used directly, and the remaining types take a property of the owner.
                val painter = when (res) {
                    is V3.f_2 -> vm.T
                    is ImageResult.OfPainter -> res.painter
                    is BitmapResult -> {
                        BitmapPainter(
                            image = res.bitmap.asImageBitmap(),
                            filterQuality = DrawScope.DefaultFilterQuality,
                        )
                    }
                    is DrawableResult -> DrawablePainter(res.image.drawable)
                    is V3.j_2 -> vm.U
                    is V3.l -> vm.U
                }
                // A null painter is not forwarded to the owner.
                painter?.let { vm.b(it) }
            }
            10 -> {
                val rawCalls = value as List<Call>
                showCallDetail(rawCalls)
            }
            11 -> {
                // Only a ReadyState sets the shared flag; other values leave it unchanged, and
                // nothing here resets it to false.
                if (value is ReadyState) {
                    (owner as Ref.BooleanRef).element = true
                }
            }
            12 -> {
                val enabled = value as Boolean
                val vm = owner as ProximityController
                if (enabled) {
                    val existing = vm.wakeLock
                    // A lock that is still held is kept, so repeated true emissions do not create
                    // a second lock.
                    if (existing == null || !existing.isHeld) {
                        try {
                            // If powerManager is null the safe calls leave wakeLock null without
                            // acquiring anything.
                            vm.wakeLock = vm.powerManager
                                ?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "messenger:call-proximity")
                                ?.apply {
                                    // A non-reference-counted lock is freed by a single release,
                                    // however many times it was acquired.
                                    setReferenceCounted(false)
                                    // The timeout is 4 × 60 × 60 × 1000 = 14,400,000 ms, so the
                                    // lock ends on its own after four hours.
                                    acquire(4 * 60 * 60 * 1000L)
                                }
                        } catch (e: Exception) {
                            android.util.Log.w("CallProximity", "proximity wake lock acquire failed", e)
                            // After a failed acquire the field is cleared, so the next true
                            // emission tries again.
                            vm.wakeLock = null
                        }
                    }
                } else {
                    vm.releaseWakeLock()
                }
            }
            13 -> {
                // The value is ignored; the launch runs in a new scope and emit returns without
                // waiting for it.
                val vm = owner as ContentSlot
                // Fire and forget on the default dispatcher.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch { FlowEmitter(vm).emit() }
            }
            14 -> {
                val result = value as ContactLoadResult
                val vm = owner as ForwardMessageViewModel
                // The contact list is published before the reducer runs with the full result.
                vm.contactsState.value = result.contacts
                vm.updateState(ActionHandler(14, result, vm))
            }
            15 -> {
                val event = value as ZalveRioState
                val vm = owner as UserPresenceHandler
                vm.updateState(PlaybackStateReducer(event, 1))
            }
            else -> {
                // This branch handles every kind outside 0 to 15. It keeps contacts with a
                // non-blank directChatId, publishes them sorted by name, and passes the unsorted
                // filtered list to ActionHandler.
                val appFeaturedContacts = (value as List<Contact>).filter {
                    !it.directChatId.isNullOrBlank()
                }
                val vm = owner as NewGroupViewModel
                vm.allContacts.value = appFeaturedContacts.sortedWith(ContactNameComparator())
                vm.updateState(ActionHandler(18, vm, appFeaturedContacts))
            }
        }
    }

    /**
     * Finds the call with the view model's call id and emits it together with the
     * adjacent calls that belong to the same call and the caller's contact.
     */
    suspend fun showCallDetail(rawCalls: List<Call>) {
        // This first sort orders the list for the neighbour search; the resulting group is sorted
        // again below with CallCreatedAtComparator(1).
        val sorted = rawCalls.sortedWith(CallCreatedAtComparator(2))
        val vm = owner as CallDetailViewModel

        // Find selected event
        val selectedIdx = sorted.indexOfFirst { it.id == vm.callId }
        if (selectedIdx == -1) {
            // When no call matches callId, CallStateUpdater(29) is sent and nothing else is
            // emitted.
            vm.updateState(CallStateUpdater(29))
            return
        }

        val selected = sorted[selectedIdx]
        // The contact is looked up from the selected call's userId, not from the other entries in
        // the group.
        val contact      = vm.contactRepository.getContactByUserId(selected.userId)

        // Expand outward over adjacent entries that belong to the same call
        var from = selectedIdx
        // The widening stops at the first neighbour that is not the same call, so a matching entry
        // beyond a gap is left out. Example: selected index 3, with indices 1, 2 and 4 matching
        // but 0 and 5 not, gives from 1 and to 4.
        while (from > 0 && vm.isSameCall(sorted[from - 1], selected)) from--
        var to = selectedIdx
        // With to equal to 4 in that example, subList(1, 5) yields four calls, including the
        // selected one.
        while (to < sorted.lastIndex && vm.isSameCall(sorted[to + 1], selected)) to++

        val history = sorted.subList(from, to + 1).sortedWith(CallCreatedAtComparator(1))

        // historyCount includes the selected call itself, so it is at least 1.
        val message = "CallDetailPageVM: selected=${selected.userName}, status=${selected.status}, historyCount=${history.size}"
        // Log at Info level when the logger's minimum severity allows it
        val logger = Logger
        val severity = Severity.Info
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, message)
        }

        // The reducer receives the selected call, the re-sorted group and the contact, which may
        // be whatever the repository returned.
        vm.updateState(
            DispatchingLambda(selected, history, contact, 9),
        )
    }
}

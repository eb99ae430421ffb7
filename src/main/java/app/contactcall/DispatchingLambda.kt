/*
 * Implements one single-argument function whose behaviour is chosen by an integer branch, so many
 * different callbacks can share one class. Each `invoke` arm casts the stored captures and the
 * argument to the types it expects. Several arms return a modified copy of a screen state: storage
 * management, calls, call, call detail, chat and group chat. Others fill lazy lists or grids,
 * register listeners and return a disposable, create video renderers, or run side effects and
 * return `Unit`. The captures are fixed at construction and never reassigned, and a capture of the
 * wrong type makes its arm throw `ClassCastException` when invoked.
 */
package app.contactcall

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.app.ActivityCompat
import androidx.media3.exoplayer.ExoPlayer
import app.model.NetworkMediaSettings
import app.model.NetworkType
import app.call.CallState
import app.call.CallViewModel
import app.call.SwitchLambda
import app.camera.review.ActionHandler
import app.camera.review.PhotoItem
import app.camera.review.PlaybackEndedListener
import app.camera.review.ReviewItem
import app.camera.review.VideoItem
import app.camera2.ShutdownController
import app.chat.ui.ChatScreenCallbacks
import app.chat2.ChatAction
import app.chat.ChatPageViewModel
import app.chat2.ChatState
import app.chat4.ChatUiState
import app.chat4.FilePickerManagers
import app.chat4.GroupChatState
import app.groupchat.GroupChatViewModel
import app.chat4.MenuDismissed
import app.chat4.OnAttachmentOptionSelected
import app.core.BitmapToJpeg
import app.core.DeepLinkHandler
import app.core.IncomingShare
import app.core.ShareIntentHandler
import app.di.DefinitionDispatcher2
import app.dispatch.ActionRunner
import app.chat2.ChatListKeyProvider
import app.logging.Log2
import app.config.LogLevel2
import app.media.MediaCategory
import app.media.io.ExifReader
import app.media5.RecentMediaLoader2
import app.messaging.MultiCaseLambda
import app.navhost.SnapshotDisposable
import app.navhost.SnapshotStore
import androidx.navigation.NavBackStackEntry
import app.chat3.ScrollState2
import app.startup.WaitForReadyPreDrawListener
import app.tasks.DispatchRunnable
import app.threading.toSafeString
import app.core.AppUtils
import view.CallsState
import view.CallsViewModel
import view.archivedChats.ArchivedChatsState
import view.archivedChats.DeleteDialogComposables
import view.callDetail.BlockActionCallbacks
import view.callDetail.CallDetailState
import view.component.DeliveryState
import view.component.EmojiCategory
import view.component.EmojiGridItem
import view.components.VideoRendererView
import view.privacy.ListGetLambda
import view.storageManagement.StorageManagementState
import coil3.compose.AsyncImagePainter
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import dataModel.Call
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.Contact
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.KoinConfiguration
import org.koin.dsl.includes
import org.webrtc.EglBase
import repository.CallMediaManager
import repository.CallRepository
import unnamed.CleanupDisposable
import java.io.ByteArrayInputStream
import java.util.concurrent.Executor

/**
 * Single-argument function shared by several call sites: [branch] selects the behaviour,
 * the three captures hold the values that behaviour works with.
 */
class DispatchingLambda : Function1<Any?, Any?> {
    /**
     * Chooses the `invoke` arm. Values 0 to 28 each have their own arm, and every other value,
     * negative ones included, runs the group-chat state arm.
     */
    @JvmField
    val branch: Int

    /**
     * Typed `Any?` so one field can serve every arm; its meaning is fixed per branch, and each arm
     * casts it on every call.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(branch: Int, firstCapture: Function1<*, *>?, secondCapture: Any?, thirdCapture: Any?) {
        // Stores the captures in declaration order. `firstCapture` is declared as a function type
        // here, but the field keeps it as `Any?`.
        this.branch = branch
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Always produces branch 16. Arguments are assigned by name, not position, so the second
     * argument becomes `thirdCapture` and the third becomes `secondCapture`.
     */
    constructor(firstCapture: Function1<*, *>?, thirdCapture: Function1<*, *>?, secondCapture: Function1<*, *>?) {
        this.branch = 16
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
        this.secondCapture = secondCapture
    }

    /**
     * Same fields as the first constructor, with the branch passed last and `secondCapture` first.
     */
    constructor(secondCapture: Any?, firstCapture: Any?, thirdCapture: Any?, branch: Int) {
        this.branch = branch
        this.secondCapture = secondCapture
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Always produces branch 6: the archived chat list, the archived state and the per-item
     * action.
     */
    constructor(secondCapture: List<*>?, thirdCapture: ArchivedChatsState?, firstCapture: Function1<*, *>?) {
        this.branch = 6
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.firstCapture = firstCapture
    }

    /**
     * Each arm casts `p1` to its own expected type. The result is a state copy, `Unit`, a
     * disposable or a view, depending on the branch.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        // Adds one lazy-list item per element of the list in `secondCapture`. The key provider and
        // the content-type provider both get that same list, so keys and types follow the item
        // index. Each item's content is delegated to `ContactListLambda` with both callbacks.
        0 -> {
            val onFirstAction = firstCapture as Function1<*, *>
            val onSecondAction = thirdCapture as Function1<*, *>
            (p1 as LazyListScope).items(
                count = (secondCapture as List<*>).size,
                key = ChatListKeyProvider(1, DefinitionFactory(0), secondCapture),
                contentType = ListGetLambda(secondCapture, 2),
            ) { index ->
                ContactListLambda(secondCapture, onFirstAction, onSecondAction, 0).Invoke(index)
            }
        }

        // Opens the sheet by returning a copy with its visibility, category, network type and
        // current settings set together. All other fields are unchanged.
        1 -> (p1 as StorageManagementState).copy(
            isSheetVisible = true,
            sheetMediaCategory = secondCapture as MediaCategory,
            sheetNetworkType = firstCapture as NetworkType,
            sheetCurrentSettings = thirdCapture as NetworkMediaSettings,
        )

        // Configures the Koin application in this order: Android context, then logger level, then
        // the included configuration.
        2 -> {
            val application = p1 as KoinApplication
            application.androidContext(secondCapture as Context)
            application.androidLogger(firstCapture as Level)
            application.includes(thirdCapture as KoinConfiguration)
            Unit
        }

        // Replaces the search text and both group lists in one copy, so the filtered groups never
        // pair with stale text.
        3 -> (p1 as CallsState).copy(
            searchText = secondCapture as String,
            callGroups = firstCapture as List<*>,
            filteredCallGroups = thirdCapture as List<*>,
        )

        // Filters with the search text already in the state, not a captured one. A query typed
        // while loading therefore still applies when `isLoading` turns false.
        4 -> {
            val state = p1 as CallsState
            val callGroups = firstCapture as List<*>
            val filteredGroups = (secondCapture as CallsViewModel).filterCalls(
                state.searchText,
                callGroups
            )
            state.copy(
                isLoading = false,
                calls = thirdCapture as List<*>,
                callGroups = callGroups,
                filteredCallGroups = filteredGroups,
            )
        }

        // `p1` is a success flag. When it is false, `onResult` gets null and the content resolver
        // is never touched.
        5 -> {
            val onResult = firstCapture as Function1<Any?, Any?>
            val contentResolver = secondCapture as ContentResolver
            val uri = thirdCapture as MutableState<Uri>
            if (p1 as Boolean) {
                var bitmap: Bitmap? = null
                try {
                    val stream = contentResolver.openInputStream(uri.value)
                    // `openInputStream` can return null; `bitmap` then stays null and `onResult`
                    // still runs below.
                    if (stream != null) {
                        // The whole stream is read into memory once, because the bytes are decoded
                        // twice and the resolver's stream cannot be rewound.
                        val bytes = stream.use { input -> input.readBytes() }
                        val decoded = ByteArrayInputStream(bytes).use { BitmapFactory.decodeStream(it) }
                        if (decoded != null) {
                            // A fresh `ByteArrayInputStream` is needed because the decoder has
                            // already consumed the first one. The orientation read from the EXIF
                            // data then rotates the decoded bitmap.
                            val orientation = ByteArrayInputStream(bytes).use { ExifReader(it).getIntAttribute(1, "Orientation") }
                            bitmap = AppUtils.rotateBitmapForExif(decoded, orientation)
                        }
                    }
                } catch (e: Exception) {
                    val message = "getBitmapFromUri Exception: ${e.message}"
                    val logger = Log2.logger
                    // The message is built before this check, but the log call is skipped when the
                    // minimum level is above `Error`.
                    if (logger.config.minLevel <= LogLevel2.Error) {
                        logger.log(LogLevel2.Error, message)
                    }
                }
                // Runs even after an exception or a failed decode, in which case `BitmapToJpeg`
                // receives null.
                onResult(BitmapToJpeg(bitmap))
            } else {
                onResult(null)
            }
            Unit
        }

        // Lists archived chats and then adds one fixed trailing item. Its string key shares the
        // key space with the chat keys, so a chat key equal to that string would clash.
        6 -> {
            val archivedState = thirdCapture as ArchivedChatsState
            val onItemAction = firstCapture as Function1<*, *>
            (p1 as LazyListScope).items(
                count = (secondCapture as List<*>).size,
                key = ChatListKeyProvider(4, DefinitionDispatcher2(29), secondCapture),
                contentType = ListGetLambda(secondCapture, 9),
            ) { index ->
                ContactListLambda(secondCapture, archivedState, onItemAction, 1).Invoke(index)
            }
            // Added after all chat items, so the notice always comes last in the list.
            p1.item(
                key = "e2e_encryption_notice",
                content = DeleteDialogComposables.deleteDialogLambda,
            )
            Unit
        }

        // Builds the state for an outgoing call. The call type is read from the view model at
        // invocation time, and `isVideoPrimary` is true only for `VIDEO`.
        7 -> {
            val state = p1 as CallState
            val repository = secondCapture as CallViewModel
            val callType = repository.callType
            state.copy(
                sessionStatus = CallSessionStatus.INITIATING,
                callType = callType,
                calleeId = firstCapture as String,
                calleeName = thirdCapture as String,
                isVideoPrimary = callType == CallType.VIDEO,
                isLoading = true,
                isEnded = false,
                isOutgoing = true,
            )
        }

        8 -> {
            val state = p1 as CallState
            val incomingCall = thirdCapture as CallRepository.IncomingCall
            // An empty captured name falls back to the caller id. For example, name "" with
            // callerId "555" gives remoteName "555".
            val resolvedName = (secondCapture as String).ifEmpty { incomingCall.callerId }
            state.copy(
                remoteName = resolvedName,
                phoneNumber = (firstCapture as String?) ?: incomingCall.callerId,
                callType = incomingCall.callType,
            )
        }

        9 -> {
            // A missing contact counts as not blocked.
            val isBlocked =
                (thirdCapture as Contact?)?.isBlocked
                    ?: false
            (p1 as CallDetailState).copy(
                isLoading = false,
                call = secondCapture as Call,
                historyCalls = firstCapture as List<*>,
                isBlocked = isBlocked
            )
        }

        // Attaches a pre-draw listener built from the flag holder, the view and the ready state.
        // The returned `CleanupDisposable` is given the same view and listener.
        10 -> {
            val allRendered = firstCapture as kotlin.jvm.internal.Ref.BooleanRef
            val ready = thirdCapture as State<Boolean>
            val content = secondCapture as View
            val preDrawListener = WaitForReadyPreDrawListener(allRendered, content, ready)
            content.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            CleanupDisposable(4, content, preDrawListener)
        }

        // Wraps the string argument in a runnable and hands it to the captured executor, so
        // `invoke` returns without waiting for it to run.
        11 -> {
            val uiRunnable = DispatchRunnable(
                firstCapture as ShutdownController,
                thirdCapture as ChatScreenCallbacks,
                p1 as String,
                15,
            )
            (secondCapture as Executor).execute(uiRunnable)
            Unit
        }

        // Grid version of the list pattern: one cell per element of `secondCapture`, default span,
        // with the selection and picker-visibility states passed to each cell.
        12 -> {
            val selectedCategory = firstCapture as MutableState<*>
            val showPicker = thirdCapture as MutableState<Boolean>
            (p1 as LazyGridScope).items(
                count = (secondCapture as List<*>).size,
                key = ChatListKeyProvider(6, BlockActionCallbacks(17), secondCapture),
                span = null,
                contentType = ListGetLambda(secondCapture, 10),
            ) { index ->
                ContactListLambda(
                    secondCapture,
                    selectedCategory,
                    showPicker,
                    3
                ).Invoke(index)
            }
            Unit
        }

        // One grid cell per emoji of the captured category; no content type is supplied.
        13 -> {
            val category = secondCapture as EmojiCategory
            val showPickerState = thirdCapture as MutableState<Boolean>
            val pickerState = firstCapture as Function1<*, *>
            (p1 as LazyGridScope).items(
                count = category.emojis.size,
                key = SwitchLambda(category, 11),
            ) { index ->
                EmojiGridItem(category, pickerState, showPickerState).Invoke(index)
            }
            Unit
        }

        // When permission is granted, clears the denied flag and the captured flag, then
        // increments `refreshKey` so anything reading it sees a new value.
        14 -> {
            val activity = secondCapture as Context
            val showRationale = firstCapture as MutableState<Boolean>
            if (RecentMediaLoader2.hasPermission(activity)) {
                RecentMediaLoader2.permissionDenied = false
                showRationale.value = false
                val refreshKey = thirdCapture as MutableIntState
                refreshKey.intValue++
            } else {
                // Walks the chain of wrapped base contexts until an `Activity` appears. The
                // sequence ends when a context is not a `ContextWrapper`, and the result is then
                // null.
                val hostActivity = generateSequence(activity) { (it as? ContextWrapper)?.run { it.baseContext } }
                    .firstOrNull { it is Activity } as? Activity
                // With no Activity found, or no media permission for which the system would show a
                // rationale, `shouldShowRationale` is false. Both flags below then become true.
                val shouldShowRationale = hostActivity != null &&
                        RecentMediaLoader2.mediaPermissions().any {
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                hostActivity,
                                it
                            )
                        }
                RecentMediaLoader2.permissionDenied = !shouldShowRationale
                showRationale.value = !shouldShowRationale
            }
            Unit
        }

        15 -> {
            val handleState = p1 as AsyncImagePainter.State
            // The painters are passed on in the order second, first, third, followed by the state.
            val commonPainter = firstCapture as Painter?
            val overridePainter = secondCapture as Painter?
            val fallbackPainter = thirdCapture as Painter?
            coil3.compose.internal.b(
                overridePainter,
                commonPainter,
                fallbackPainter,
                handleState
            )
        }

        16 -> {
            val state = p1 as AsyncImagePainter.State
            // Passed on in field order first, third, second, then the state, matching how the
            // constructor taking three functions fills the fields.
            val onDisplay = firstCapture as Function1<AsyncImagePainter.State.Success, Unit>?
            val display = thirdCapture as Function1<AsyncImagePainter.State, Unit>?
            val onDrawWithCrossfade = secondCapture as Function1<AsyncImagePainter.State.Success, Unit>?

            coil3.compose.internal.a(
                onDisplay,
                display,
                onDrawWithCrossfade,
                state
            )
        }

        17 -> {
            val exoPlayer = secondCapture as ExoPlayer
            val clearPlayerState = firstCapture as Function1<Any?, Unit>
            // The player is passed to the captured callback before the listener is added.
            clearPlayerState(exoPlayer)
            val playbackEndedListener =
                PlaybackEndedListener(exoPlayer, thirdCapture as Function0<Unit>)
            exoPlayer.addListener(playbackEndedListener)
            // The disposable is given the player and the listener that was just added.
            CleanupDisposable(6, exoPlayer, playbackEndedListener)
        }

        18 -> {
            val filter = p1 as String
            // Photos go to the callback in `secondCapture` and videos to the one in
            // `firstCapture`, each with the item path and the filter. No item means nothing is
            // called.
            when (val mediaItem = (thirdCapture as MutableState<ReviewItem?>).value) {
                is PhotoItem -> (secondCapture as (String, String) -> Unit)(mediaItem.path, filter)
                is VideoItem -> (firstCapture as (String, String) -> Unit)(mediaItem.path, filter)
                null -> Unit
            }

            Unit
        }

        // Registers the deep-link listener first, then replays any stored URI through it.
        19 -> {
            val uriState = firstCapture as MutableState<Uri?>
            val scope = secondCapture as CoroutineScope
            val uriListener = ActionHandler(2, scope, uriState)
            DeepLinkHandler.uriListener = uriListener
            DeepLinkHandler.lastUri?.let { uriListener(it) }
            // Clearing after the replay ensures the stored URI is delivered only once.
            DeepLinkHandler.lastUri = null

            val sharedRequestState = thirdCapture as MutableState<IncomingShare?>
            val requestListener = ActionRunner(29, scope, sharedRequestState)
            ShareIntentHandler.onShareRequested = requestListener

            // A pending share is acted on right away only if `hasContent` returns true for it.
            ShareIntentHandler.pendingShare?.takeIf(IncomingShare::hasContent)?.let {
                requestListener.invoke()
            }

            // Both listeners are handed to the returned disposable.
            CleanupDisposable(8, uriListener, requestListener)
        }

        20 -> io.ktor.client.plugins.cache.a(
            secondCapture as OutgoingContent,
            firstCapture as Function1<*, *>,
            thirdCapture as Function1<*, *>,
            p1 as String
        )

        21 -> {
            val editCode = p1 as String
            // The shortened code is passed to the callback on every edit, whatever its length.
            val emojiCode = app.util.StringUtils.takeFirst(6, editCode.toSafeString())
            val focusFilterEmojiCode = firstCapture as (String) -> Unit
            focusFilterEmojiCode(emojiCode)

            // Only at exactly six characters are the keyboard hidden and focus cleared; "12345"
            // keeps the keyboard open and "123456" closes it. A null keyboard controller is
            // skipped, but focus is still cleared.
            if (emojiCode.length == 6) {
                val keyboardController =
                    secondCapture as SoftwareKeyboardController?
                keyboardController?.hide()
                val focusManager = thirdCapture as FocusManager
                focusManager.clearFocus()
            }
            Unit
        }

        22 -> {
            val ctx = p1 as Context
            // Creates the remote renderer unmirrored and wires a frame-resolution callback that
            // receives the captured flag state.
            VideoRendererView(ctx).apply {
                initialize(secondCapture as EglBase.Context)
                setMirror(false)
                onFrameResolutionChanged = MultiCaseLambda(
                    thirdCapture as MutableState<Boolean>,
                    11
                )
            }.also { (firstCapture as MutableState<VideoRendererView?>).value = it }
        }

        23 -> {
            val ctx = p1 as Context
            // Creates the local renderer mirrored, stores it, then registers it with the media
            // manager under the id "local".
            VideoRendererView(ctx).apply {
                initialize(secondCapture as EglBase.Context)
                setMirror(true)
            }.also { renderer ->
                (firstCapture as MutableState<VideoRendererView?>).value = renderer
                (thirdCapture as CallMediaManager).registerLocalVideoRenderer("local", renderer)
            }
        }

        24 -> {
            val tcs = thirdCapture as TaskCompletionSource<Any?>
            val cancellationTokenSource = secondCapture as CancellationTokenSource
            val deferred = firstCapture as Deferred<*>
            // A null throwable is passed through as null.
            val throwable = p1 as Throwable?
            kotlinx.coroutines.tasks.a(
                cancellationTokenSource,
                deferred,
                tcs,
                throwable,
            )
        }

        // Recomputes the active pinned index against the new pinned list through the view model.
        // It also clears the pending horizontal scroll and the pulse flag.
        25 -> {
            val s = p1 as ChatState
            val viewModel = thirdCapture as ChatPageViewModel
            val pinnedMessages = firstCapture as List<*>
            val resolvedActiveIndex =
                viewModel.findPinnedIndex(s.activePinnedIndex, pinnedMessages)
            s.copy(
                messages = secondCapture as List<*>,
                pendingInitialScrollHorizontal = emptyList(),
                isJumpPulseScheduled = false,
                pinnedMessages = pinnedMessages,
                activePinnedIndex = resolvedActiveIndex,
            )
        }

        // The unread separator is cleared only when the event reports the end of the list;
        // otherwise the existing separator is kept.
        26 -> {
            val s = p1 as ChatState
            val scrollState = secondCapture as ScrollState2
            val viewModel = firstCapture as ChatPageViewModel
            val unreadCount = viewModel.unreadTracker.unreadCount()
            val event = thirdCapture as ChatAction.ScrollPositionChanged
            s.copy(
                unreadSeparatorBeforeMessageId = if (event.isAtEnd) null else s.unreadSeparatorBeforeMessageId,
                isUserScrollable = scrollState.isUserAtEndOfList,
                pendingScrollUnreadCount = unreadCount,
                isUserAtEndOfList = event.isNearEnd,
            )
        }

        27 -> {
            val entry = firstCapture as NavBackStackEntry
            val stack = secondCapture as SnapshotStateList<NavBackStackEntry>
            // The entry is added to the stack as soon as the arm runs, and the store, entry and
            // stack are then given to the returned disposable.
            stack.add(entry)
            val store = thirdCapture as SnapshotStore
            SnapshotDisposable(store, entry, stack)
        }

        28 -> {
            val delivery = p1 as DeliveryState
            val uiState = secondCapture as ChatUiState
            // The picker is hidden and the UI state reset before the choice is handled, so they
            // close whichever option was picked.
            uiState.showPicker.value = false
            uiState.reset()
            val onUiEvent = firstCapture as (Any?) -> Unit
            val managers = thirdCapture as FilePickerManagers
            // Ordinal 1 dismisses the menu, 2 to 4 launch the audio, video and file pickers, and 5
            // forwards the option itself. Ordinal 0 and any higher ordinal do nothing.
            when (delivery.ordinal) {
                1 -> onUiEvent(MenuDismissed)
                2 -> managers.audio.launch2()
                3 -> managers.video.launch2()
                4 -> managers.file.launch2()
                5 -> onUiEvent(OnAttachmentOptionSelected(delivery))
                else -> Unit
            }
            Unit
        }

        else -> {
            // Group chat update. A non-null separator id in the reference replaces the state's
            // separator and forces `isUserAtEndOfList` to false. For example, "m42" gives
            // separator "m42" and false; null keeps both values from the state.
            val s = p1 as GroupChatState
            val state = firstCapture as Ref.ObjectRef<String?>
            val incomingSeparatorMsgId = state.element
            val unreadSeparatorBeforeMessageId = incomingSeparatorMsgId
                ?: s.unreadSeparatorBeforeMessageId
            val vm = thirdCapture as GroupChatViewModel
            // Stays true once set in the state, and is also true whenever the view model is
            // loading more.
            val isInitialListAnchorReady = vm.isLoadingMore
                    || s.isInitialListAnchorReady
            val isUserAtEndOfList = if (incomingSeparatorMsgId == null) s.isUserAtEndOfList else false
            s.copy(
                messages = secondCapture as List<*>,
                unreadSeparatorBeforeMessageId = unreadSeparatorBeforeMessageId,
                isInitialListAnchorReady = isInitialListAnchorReady,
                isUserAtEndOfList = isUserAtEndOfList,
            )
        }
    }
}

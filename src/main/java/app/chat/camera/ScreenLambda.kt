@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Implements one function object that many screens reuse as a one-argument callback. Three
 * captured values and a case number, all fixed at construction, decide which of about thirty
 * bodies `invoke` runs. The bodies fall into a few kinds. Reducers take an old state and return a
 * copy built from the captured values. Event handlers write to captured Compose state or launch
 * pickers. Effect setups register a listener or observer and return an object that holds what must
 * be removed later. Factories build video renderer views, and builders add items to a
 * LazyListScope or routes to a NavGraphBuilder. The secondary constructors only reorder their
 * arguments into the captured fields, so the meaning of capturedX, capturedY and capturedW changes
 * from case to case, and every cast in `invoke` must match the call site that built the instance.
 */
package app.chat.camera

import app.navigation.transitions.enterOf
import app.navigation.transitions.exitOf

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import app.startup.WaitForReadyPreDrawListener
import app.startup2.StartState
import view.component.ChatOption
import app.base.NavigationAction
import app.chat.ChatState
import app.chat.ChatPageViewModel
import app.chat.OnScrollPositionChanged
import app.config.LogLevel2
import app.config.LogRegistry
import app.core.FileUtils
import app.core.DeepLinkHandler
import app.files.ShareIntentHandler
import app.groupchat.FilePickerManagers
import app.groupchat.GroupChatState
import app.groupchat.GroupChatUiState
import app.groupchat.GroupChatViewModel
import app.groupchat.OnAttachmentOptionSelected
import app.groupchat.PickerDismissed
import app.navigation.LifecycleEventHandler
import app.navigation.transitions.AttachmentComposables
import app.navigation.transitions.ChatEnterTransitionAlt
import app.navigation.transitions.ChatExitTransition2
import app.navigation.transitions.ChatExitTransitionAlt
import app.navigation.transitions.ChatHostScreen
import app.navigation.transitions.ChatScreenRoute
import app.navigation.transitions.ChatSlideInTransition
import app.navigation.transitions.ChatSlideInTransitionB
import app.navigation.transitions.ChatSlideInTransitionC
import app.navigation.transitions.ChatSlideOutTransition
import app.navigation.transitions.ChatSlideOutTransitionB
import app.navigation.transitions.ChatSlideOutTransitionC
import app.navigation.transitions.DocumentViewerScreen
import app.navigation.transitions.EnterTransitionFactory
import app.navigation.transitions.EnterTransitionFactory as EnterTransitionFirst
import app.navigation.transitions.EnterTransitionFactory as EnterTransitionFourth
import app.navigation.transitions.EnterTransitionSelector
import app.navigation.transitions.EnterTransitionSelectorAlt
import app.navigation.transitions.EnterTransitionFactory as EnterTransitionThird
import app.navigation.transitions.ExitTransitionFactory as ExitTransitionSecond
import app.navigation.transitions.ExitTransitionSelector
import app.navigation.transitions.ExitTransitionFactory as ExitTransitionSeventh
import app.navigation.transitions.ExitTransitionFactory as ExitTransitionSixth
import app.navigation.transitions.ExitTransitionFactory as ExitTransitionThird
import app.navigation.transitions.IndexedTransition
import app.navigation.transitions.LocationViewerScreen
import app.navigation.transitions.NavEnterTransition1
import app.navigation.transitions.NavEnterTransition2
import app.navigation.transitions.NavEnterTransition5
import app.navigation.transitions.NavEnterTransition7
import app.navigation.transitions.NavExitTransition2
import app.navigation.transitions.NavExitTransition3
import app.navigation.transitions.NavExitTransition5
import app.navigation.transitions.NavExitTransition7
import app.navigation.transitions.NavSlideInLeftTransition3
import app.navigation.transitions.NavSlideInLeftTransition4
import app.navigation.transitions.NavSlideInLeftTransition6
import app.navigation.transitions.NavSlideInLeftTransition8
import app.navigation.transitions.NavSlideOutLeftTransition1
import app.navigation.transitions.NavSlideOutLeftTransition4
import app.navigation.transitions.NavSlideOutLeftTransition6
import app.navigation.transitions.PhotoViewerComposable
import app.navigation.transitions.PopEnterTransition
import app.navigation.transitions.PopExitTransition
import app.navigation.transitions.ReducedMotionEnter
import app.navigation.transitions.ReducedMotionEnterAlt
import app.navigation.transitions.ReducedMotionEnterAlt3
import app.navigation.transitions.EnterTransitionFactory as ReducedMotionEnterTransitionB
import app.navigation.transitions.EnterTransitionFactory as ReducedMotionEnterTransitionC
import app.navigation.transitions.EnterTransitionFactory as ReducedMotionEnterTransitionE
import app.navigation.transitions.EnterTransitionFactory as ReducedMotionEnterTransitionF
import app.navigation.transitions.EnterTransitionFactory as ReducedMotionEnterTransitionH
import app.navigation.transitions.ReducedMotionExitAlt
import app.navigation.transitions.ReducedMotionExitAlt2
import app.navigation.transitions.ExitTransitionFactory as ReducedMotionExitTransition
import app.navigation.transitions.ExitTransitionFactory as ReducedMotionExitTransitionD
import app.navigation.transitions.ExitTransitionFactory as ReducedMotionExitTransitionE
import app.navigation.transitions.ExitTransitionFactory as ReducedMotionExitTransitionG
import app.navigation.transitions.ExitTransitionFactory as ReducedMotionExitTransitionH
import app.navigation.transitions.ScreenEnterTransition
import app.navigation.transitions.ScreenEnterTransitionAlt
import app.navigation.transitions.ScreenEnterTransitionAltFour
import app.navigation.transitions.ScreenEnterTransitionAltThree
import app.navigation.transitions.ScreenExitTransitionAlt
import app.navigation.transitions.ScreenExitTransitionAltFive
import app.navigation.transitions.ScreenExitTransitionAltSeven
import app.navigation.transitions.ScreenExitTransitionAltSix
import app.navigation.transitions.ScreenExitTransitionAltTwo
import app.navigation.transitions.SecondChatScreenRoute
import app.navigation.transitions.SlideInFromRightEnterAlt
import app.navigation.transitions.SlideInLeftEnter
import app.navigation.transitions.SlideInLeftEnterAlt2
import app.navigation.transitions.SlideInLeftEnterAlt3
import app.navigation.transitions.SlideInLeftTransition
import app.navigation.transitions.SlideInTransitionFactory as SlideInLeftTransition2
import app.navigation.transitions.SlideInLeftTransitionAlt
import app.navigation.transitions.SlideInTransitionFactory as SlideInLeftTransitionAlt2
import app.navigation.transitions.SlideInTransitionFactory as SlideInLeftTransitionC
import app.navigation.transitions.SlideInTransitionFactory as SlideInLeftTransitionD
import app.navigation.transitions.SlideInTransitionFactory as SlideInLeftTransitionF
import app.navigation.transitions.SlideInTransitionFactory as SlideInLeftTransitionG
import app.navigation.transitions.SlideInTransitionFactory as SlideIntoLeftEighth
import app.navigation.transitions.SlideInTransitionFactory as SlideIntoLeftFifth
import app.navigation.transitions.SlideInTransitionFactory as SlideIntoLeftSecond
import app.navigation.transitions.SlideInTransitionFactory as SlideIntoLeftSeventh
import app.navigation.transitions.SlideInTransitionFactory as SlideIntoLeftThird
import app.navigation.transitions.SlideOutLeftExit
import app.navigation.transitions.SlideOutLeftExitAlt
import app.navigation.transitions.SlideOutLeftExitAlt3
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftSecond
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftSixth
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftThird
import app.navigation.transitions.SlideOutLeftTransition
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftTransition7
import app.navigation.transitions.SlideOutLeftTransitionAlt
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftTransitionB
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftTransitionC
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftTransitionE
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftTransitionF
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftTransitionH
import app.navigation.transitions.SlideOutLeftTransition3 as SlideOutLeftTransitionI
import app.navigation.transitions.SlideOutToLeftExit
import app.navigation.transitions.SlideOutToLeftExitAlt
import app.navigation.transitions.SlideOutToLeftExitThird
import app.navigation.transitions.VideoPlayerComposable
import app.common.createDeepLink
import app.support2.addComposableRoute
import app.notify.PrivateIntent
import app.notify.KeepScreenOnController
import app.notify.KeepScreenOnDisposer
import androidx.navigation.NavHostController
import app.base.transparentStatusBarContent
import app.core.AppUtils
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.onStateOf
import coil3.compose.internal.transformOf
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import dataModel.CallType
import entity.ResultState
import entity.response.ProfileEntity
import io.ktor.client.plugins.cache.mergedHeadersLookup
import io.ktor.http.content.OutgoingContent
import java.io.ByteArrayInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.NavBackStackEntry
import app.appcontent.NavGraphBuilderLambda
import navigation.destinations.ChatGraphDestinations
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.KoinConfiguration
import org.koin.dsl.includes
import org.webrtc.EglBase
import repository.CallMediaManager
import repository.CallRepository
import app.util.ComparisonUtils
import view.CallsState
import view.CallsViewModel
import view.archivedChats.ArchivedChatsState
import app.model.ErrorType
import view.file.StatusBanner
import view.lockedChats.LockedChatsState
import app.chat.contacts.ForwardMessageState
import app.chat.contacts.ForwardMessageViewModel
import dataModel.Contact
import dataModel.Message
import view.incomingCall.IncomingCallDialogState
import view.incomingCall.FromDeepLink
import view.lockedChats.LockedChatsMarker
import view.lockedChats.LockedChatsEvent
import view.lockedChats.LockedChatUiState
import view.lockedChats.OnClickConversation
import view.lockedChats.OnLongPressConversation
import view.lockedChats.LinkedDevicesBanner
import view.lockedChats.LockedChatViewItem
import view.component.EncryptionNoticeListFooter
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.compose.providers.Dimens
import androidx.compose.runtime.DisposableEffectResult
import androidx.exifinterface.media.ExifInterface
import app.core.BitmapToJpeg
import app.groupsettings.GroupSettingsState
import app.profile.ProfileState
import kotlinx.coroutines.launch
import view.archivedChats.ArchivedChatUiState
import view.archivedChats.ArchivedChatViewItem
import view.archivedChats.ArchivedChatsEvent
import view.components.VideoRendererView
import app.camera.review.PhotoItem
import app.camera.review.VideoItem
import co.touchlab.kermit.Logger
import kotlin.math.abs
import app.chat.PinnedChatMessage


/**
 * Single-argument lambda shared by many screens; [caseIndex] selects which body runs
 * with the captured values.
 */
class ScreenLambda(
    val capturedX: Any?,
    val capturedY: Any?,
    val capturedW: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Puts the MutableState into capturedW and keeps the given caseIndex. Cases such as 0, 1, 4,
     * 5, 19 and 28 read capturedW back as a MutableState, so their callers must pass the state
     * here, not in the other two slots.
     */
    constructor(caseIndex: Int, state: MutableState<*>, capturedX: Any?, capturedY: Any?) : this(
        capturedX,
        capturedY,
        state,
        caseIndex,
    )

    /**
     * Fixes caseIndex to 1. The string state goes into capturedW and the two int states into
     * capturedX and capturedY, which are the slots case 1 casts back.
     */
    constructor(state: MutableState<*>, first: MutableIntState, second: MutableIntState) : this(
        first,
        second,
        state,
        1,
    )

    /**
     * Fixes caseIndex to 2, storing the action in capturedX, the owner in capturedY and the scope
     * in capturedW. These are exactly the slots case 2 reads when it builds the lifecycle
     * observer.
     */
    constructor(owner: LifecycleOwner, scope: CoroutineScope, action: Function2<*, *, *>) : this(
        action,
        owner,
        scope,
        2,
    )

    /**
     * Each branch casts arg and the captured fields to the types its call site supplied. A
     * mismatch between the constructor arguments and caseIndex shows up only here, as a
     * ClassCastException on the first call. Branches return Unit for pure side effects, a new
     * state copy for reducers, or an object bundling what later cleanup needs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // caseIndex never changes after construction, so every call on one instance takes the same
        // branch. Any value not listed, including negatives and anything above 28, falls through
        // to the final branch that fills the archived chats list.
        when (caseIndex) {
            // Routes entered text to one of two two-string callbacks. The callback is chosen by
            // the captured photo or video currently held in capturedW, and it receives that item's
            // path first and the text second.
            0 -> {
                val text = arg as String
                // The target is read at call time, not at construction, so the text follows
                // whatever target the state holds when it arrives. For example, a captured photo
                // at path "a" with text "hi" calls capturedY("a", "hi"), while a captured video at
                // the same path calls capturedX("a", "hi").
                when (val target = (capturedW as MutableState<FilePathProvider?>).value) {
                    is VideoItem -> {
                        (capturedX as (String, String) -> Unit).invoke(target.path, text)
                    }

                    is PhotoItem -> {
                        (capturedY as (String, String) -> Unit).invoke(target.path, text)
                    }

                    // With no target set, the text is dropped and neither callback runs.
                    null -> {}
                }
                return Unit
            }
            // Stores the selected key and then resets both captured int states to 0, whatever they
            // held. Calling twice with the same key still performs both resets.
            1 -> {
                val key = arg as String
                (capturedW as MutableState<String>).value = key
                (capturedX as MutableIntState).intValue = 0
                (capturedY as MutableIntState).intValue = 0
                return Unit
            }
            // Effect setup: wraps the captured scope and two-argument action in a
            // LifecycleEventHandler, which receives 0 as its first argument.
            2 -> {
                val observer = LifecycleEventHandler(
                    0,
                    capturedW as CoroutineScope,
                    capturedX as Function2<*, *, *>,
                )
                val owner = capturedY as LifecycleOwner
                // AndroidX Lifecycle replays past events to an observer added late. If the owner
                // is already started, this observer receives ON_CREATE and ON_START during
                // addObserver itself.
                owner.lifecycle.addObserver(observer)
                // Returns the effect's cleanup (ResourceDisposer's kind 2, written as its plain
                // code): the observer stays on the owner's lifecycle until the effect is disposed,
                // which removes that same instance.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        owner.lifecycle.removeObserver(observer)
                    }
                }
            }
            // Normalizes the raw input and keeps at most its first 6 characters before passing the
            // result to the callback in capturedX.
            3 -> {
                val raw = arg as String
                // take(6) never throws on shorter input. If normalize returns "12", the callback
                // gets "12"; if it returns "1234567", the callback gets "123456".
                val sanitized = ComparisonUtils.normalize(raw).take(6)
                (capturedX as (String) -> Unit).invoke(sanitized)
                // Only a value of exactly 6 characters hides the keyboard and clears focus;
                // shorter input leaves both alone so typing can go on. The keyboard controller may
                // be null, in which case only focus is cleared.
                if (sanitized.length == 6) {
                    (capturedY as SoftwareKeyboardController?)?.hide()
                    (capturedW as FocusManager).clearFocus()
                }
                return Unit
            }
            // Factory for an unmirrored renderer. It builds a fresh VideoRendererView for the
            // given Context, sets it up with the captured EGL context, and publishes it into the
            // state in capturedW.
            4 -> {
                val context = arg as Context
                return VideoRendererView(context).apply {
                    // initRenderer runs before any other property is set and before the view is
                    // published. Code that reads capturedW therefore only ever sees a view already
                    // initialized with the shared EGL context.
                    initRenderer(capturedX as EglBase.Context)
                    // Mirroring stays off here, unlike case 5, which builds the same kind of view
                    // with mirroring on.
                    setMirror(false)
                    // Frame resolution changes update the aspect-ratio state in capturedY (the
                    // remote-aspect handler, SwitchFunction2's kind 3, written as its plain code).
                    val remoteAspect = capturedY as MutableState<Float?>
                    onFrameResolutionChanged = { width, height ->
                        // Ignore sizes too small to be a real video frame.
                        if (width >= 320) {
                            // For example, 1280x720 gives 1.7778.
                            val newRatio = width.toFloat() / height
                            val old = remoteAspect.value
                            // Only update (and log) on a real change.
                            if (old == null || abs(old - newRatio) > 0.01f) {
                                Logger.i("VideoCallView: remote aspect ${width}x$height → $newRatio${if (old == null) " (first)" else " (was $old)"}")
                                remoteAspect.value = newRatio
                            }
                        }
                    }
                    (capturedW as MutableState<VideoRendererView?>).value = this
                }
            }
            // Same setup as case 4 but mirrored. The view is also registered with the
            // CallMediaManager in capturedY under the key "local" after it is published into
            // capturedW.
            5 -> {
                val context = arg as Context
                return VideoRendererView(context).apply {
                    initRenderer(capturedX as EglBase.Context)
                    setMirror(true)
                    (capturedW as MutableState<VideoRendererView?>).value = this
                    (capturedY as CallMediaManager).registerLocalVideoRenderer("local", this)
                }
            }
            // Reducer for ChatState. It replaces the pinned messages, clears the message selection
            // and recomputes the active pinned index against the new id list.
            6 -> {
                val state = arg as ChatState
                val pinnedIds = capturedY as List<String>
                // The old activePinnedIndex is passed together with the new ids, not the old ones.
                // Whatever range clampIndex enforces is therefore taken from the list being
                // installed.
                val activeIndex = (capturedW as ChatPageViewModel).clampIndex(state.activePinnedIndex, pinnedIds)
                // Every ChatState field not named in this copy keeps its previous value. The ids are
                // not stored apart: the built ChatState reads them from the pinned messages.
                return state.copy(
                    pinnedMessages = capturedX as List<PinnedChatMessage>,
                    selectedMessages = emptySet(),
                    activePinnedIndex = activeIndex,
                )
            }
            // Reducer run on a scroll-position event. It decides whether the unread separator
            // survives and records whether the list can scroll. (The built ChatState keeps no
            // jump ids, so the scroll state in capturedX and the view model in capturedY are not
            // read.)
            7 -> {
                val state = arg as ChatState
                val uiAction = capturedW as OnScrollPositionChanged
                return state.copy(
                    unreadSeparatorBeforeMessageId = if (!uiAction.isAtEnd) {
                        state.unreadSeparatorBeforeMessageId
                    } else {
                        null
                    },
                    isChatListScrollable = uiAction.isScrollable,
                )
            }
            // Reducer for ContactsUiState once forward-message args are available. It stops
            // loading and fills messages, selected contacts and content type from the args, and
            // selected ids from capturedW.
            8 -> {
                val oldState = arg as ForwardMessageState
                val selectedContacts = capturedX as List<Contact>
                val viewModel = capturedY as ForwardMessageViewModel
                // Contacts are read from contactsState when the reducer runs and are filtered with
                // the current search query. The shown list therefore matches the query active now,
                // not the one active when this instance was created.
                val contacts = viewModel.contactsState.value
                return oldState.copy(
                    isLoading = false,
                    filteredContacts = ForwardMessageViewModel.filterContacts(
                        viewModel.searchQueryState.value,
                        contacts,
                    ),
                    selectedContacts = selectedContacts,
                )
            }
            // Handles a chosen attachment option. It always closes the attachment menu and resets
            // the pickers first, then acts on the option's ordinal.
            9 -> {
                val option = arg as ChatOption
                val uiState = capturedX as GroupChatUiState
                // Hiding the menu and resetting the pickers happen before dispatch, so any picker
                // launched below starts from the reset state even when the option does nothing.
                uiState.isAttachmentMenuOpen.value = false
                uiState.resetPickers()
                val onEvent = capturedY as (Any?) -> Unit
                // Dispatch goes by ordinal. Ordinal 1 sends PickerDismissed, ordinals 2 to 4
                // launch the video, audio or file picker from capturedW, and ordinal 5 forwards
                // the option wrapped in OnAttachmentOptionSelected. Ordinal 0 and anything above 5
                // only close the menu, so reordering ChatOption entries changes which action each
                // option triggers.
                when (option.ordinal) {
                    1 -> onEvent.invoke(PickerDismissed)
                    2 -> (capturedW as FilePickerManagers).video.runAction()
                    3 -> (capturedW as FilePickerManagers).audio.runAction()
                    4 -> (capturedW as FilePickerManagers).file.runAction()
                    5 -> onEvent.invoke(OnAttachmentOptionSelected(option))
                }
                return Unit
            }
            // Reducer for GroupChatState. It installs the messages and, when the captured ref
            // holds a pinned id, moves the unread separator to that id.
            10 -> {
                val state = arg as GroupChatState
                val pinnedRef = capturedY as Ref.ObjectRef<String?>
                // The ref is read when the reducer runs, so a value written into it after this
                // instance was built still takes effect.
                val pinnedId = pinnedRef.element
                // isInitialListAnchorReady only ever turns on. It becomes true when the view model's
                // state reports isTyping or when it was already true, and no path here sets it
                // back to false.
                return state.copy(
                    messages = capturedX as List<Message>,
                    unreadSeparatorBeforeMessageId = pinnedId ?: state.unreadSeparatorBeforeMessageId,
                    isInitialListAnchorReady = (capturedW as GroupChatViewModel).state.value.isTyping ||
                            state.isInitialListAnchorReady,
                    isUserAtEndOfList = if (pinnedId != null) {
                        // A non-null pinned id forces isUserAtEndOfList to false; with a null id,
                        // both that flag and the separator keep their old values.
                        false
                    } else {
                        state.isUserAtEndOfList
                    },
                )
            }
            // Reducer for the incoming call dialog. It builds an IncomingCall from the deep-link
            // args and the captured call type, and sets the shown caller name from capturedW.
            11 -> {
                val oldState = arg as IncomingCallDialogState
                val args = capturedX as FromDeepLink
                val callType = capturedY as CallType
                // The IncomingCall arguments go in the order call id, caller id, call type,
                // caller display name.
                val call = CallRepository.IncomingCall(args.callRoomId, args.callerId, callType, args.callerDisplayName)
                return oldState.copy(
                    incomingCall = call,
                    callerName = capturedW as String,
                )
            }
            // Fills the locked chats list in a fixed order: an optional banner item, one item per
            // chat, then a notice item at the bottom.
            12 -> {
                val lazyListScope = arg as LazyListScope
                val state = capturedX as LockedChatsState
                val onAction = capturedW as (LockedChatsMarker) -> Unit
                // The banner appears only when the state asks for it and selection mode is off.
                // Entering selection mode removes the banner from the list, and leaving it brings
                // the banner back.
                if (state.showLinkedDevicesBanner && !state.isSelectionMode) {
                    // A fixed key keeps this item's identity across recompositions. No chat key
                    // produced below may equal it, because LazyColumn rejects duplicate keys.
                    lazyListScope.item(key = "linked_devices_banner") {
                        LinkedDevicesBanner(
                            onDismiss = { onAction(LockedChatsEvent.OnDismissLinkedDevicesBanner) },
                            onLinkedDevicesClick = { onAction(LockedChatsEvent.OnCreateSecretCode) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.horizontalPadding)
                                .padding(bottom = Dimens.bottomPadding),
                        )
                    }
                }
                val chats = capturedY as List<LockedChatUiState>
                // items receives the chat count, a key and a content type over the same list, plus
                // one composable that renders each index. All three read the same chats instance,
                // which keeps keys, content types and content aligned per index.
                lazyListScope.items(
                    chats.size,
                    key = { index -> chats[index].id },
                    contentType = { "locked_chat" },
                ) { index ->
                    LockedChatViewItem(
                        item = chats[index],
                        isSelectionMode = state.isSelectionMode,
                        selectedChatIds = state.selectedChatIds,
                        onClick = { onAction(OnClickConversation(it)) },
                        onLongClick = { onAction(OnLongPressConversation(it)) },
                    )
                }
                // The notice is added after the chats with its own fixed key, so it appears even
                // when the chats list is empty.
                lazyListScope.item(key = "e2e_encryption_notice") {
                    EncryptionNoticeListFooter()
                }
                return Unit
            }
            // Effect setup for keeping the screen awake. It registers a lifecycle observer,
            // applies the current mode once, and returns an object holding what later cleanup
            // needs.
            13 -> {
                val keepScreenOnController = capturedY as KeepScreenOnController
                val stateHolder = capturedW as PrivateIntent
                // This LifecycleEventHandler gets 2 as its first argument and captures both the
                // controller and the state holder, unlike the scope and action in case 2.
                val observer = LifecycleEventHandler(2, keepScreenOnController, stateHolder)
                val owner = capturedX as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // The same captured object (the screen-awake controller's PrivateIntent) gives the
                // observer's values and the ones applied now.
                val screenAwakeController = stateHolder
                // The mode is applied at once from the current wake and dimmed values, so the
                // screen reflects them before any lifecycle event reaches the observer.
                keepScreenOnController.applyMode(
                    screenAwakeController.wakeState.value,
                    screenAwakeController.dimmed.value,
                )
                // The disposer receives the owner, the observer and the controller, which are
                // everything it needs to reach later, with 0 as its final argument.
                return KeepScreenOnDisposer(owner, observer, keepScreenOnController, 0)
            }
            // Registers every chat-graph destination on the given NavGraphBuilder. Each is a
            // composable route with one generated deep link, four transitions and content wrapped
            // by transparentStatusBarContent.
            14 -> {
                val builder = arg as NavGraphBuilder
                // Only the one-to-one chat destination gets this fixed URI pattern in addition to
                // its generated link. The chatId placeholder in the pattern is filled from the
                // matched URI.
                val chatDeepLinks = listOf(
                    navDeepLink { uriPattern = "messenger://chat?chatId={chatId}" },
                )
                // The app graph captures the chat navigator (NavGraphBuilderLambda case 1) in
                // capturedX, the NavHostController in capturedY and the back action in capturedW.
                val navigationAction = capturedX as NavGraphBuilderLambda
                val entryResolver = capturedW as NavigationAction
                val graphLambda = capturedY as NavHostController

                // Every route repeats one shape: the route class, a deep link built by
                // createDeepLink for that class, enter, exit, pop-enter and pop-exit
                // transitions, and content. The class named in route must be the same one passed
                // twice to createDeepLink. Each route also passes a different empty deep-link block as the third
                // argument.
                // The route classes below are called through their class type inside the wrapper: the
                // Compose compiler gives them no bridge for the plain function interface.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.ChatDestination::class,
                    deepLinks = chatDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.ChatDestination::class,
                            ChatGraphDestinations.ChatDestination::class,
                            IndexedTransition.variant2,
                        ),
                    ),
                    enterTransition = NavSlideInLeftTransition6,
                    exitTransition = SlideOutToLeftExit,
                    popEnterTransition = PopEnterTransition,
                    popExitTransition = exitOf(ScreenExitTransitionAltSix.instance),
                    content = ChatScreenRoute(entryResolver, navigationAction, graphLambda).let { route -> transparentStatusBarContent { route(this, it) } },
                )
                // Every route after the first starts from this empty list, so its only deep link
                // is the one routeDeepLink builds.
                val noDeepLinks = emptyList<NavDeepLink>()
                // The group chat route uses its own composable but the same resolver, navigation
                // action and graph lambda as the one-to-one chat.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.GroupChatDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.GroupChatDestination::class,
                            ChatGraphDestinations.GroupChatDestination::class,
                            IndexedTransition.variant25,
                        ),
                    ),
                    enterTransition = SlideIntoLeftFifth,
                    exitTransition = SlideOutLeftTransition7,
                    popEnterTransition = EnterTransitionSelectorAlt,
                    popExitTransition = exitOf(ScreenExitTransitionAltFive.instance),
                    content = SecondChatScreenRoute(entryResolver, navigationAction, graphLambda).let { route -> transparentStatusBarContent { route(this, it) } },
                )
                // The photo viewer, the video player and both chat routes get all three captured
                // values. The document and location viewers below are built from the entry
                // resolver alone.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.PhotoViewerDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.PhotoViewerDestination::class,
                            ChatGraphDestinations.PhotoViewerDestination::class,
                            IndexedTransition.variant2,
                        ),
                    ),
                    enterTransition = SlideInLeftTransitionG,
                    exitTransition = SlideOutLeftTransitionH,
                    popEnterTransition = EnterTransitionFirst,
                    popExitTransition = ExitTransitionThird,
                    content = PhotoViewerComposable(entryResolver, navigationAction, graphLambda).let { route -> transparentStatusBarContent { route(this, it) } },
                )
                // The video player follows the same shape with its own transitions and option 13.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.VideoPlayerDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.VideoPlayerDestination::class,
                            ChatGraphDestinations.VideoPlayerDestination::class,
                            IndexedTransition.variant2,
                        ),
                    ),
                    enterTransition = SlideIntoLeftSecond,
                    exitTransition = SlideOutLeftSecond,
                    popEnterTransition = EnterTransitionThird,
                    popExitTransition = ExitTransitionSixth,
                    content = VideoPlayerComposable(entryResolver, navigationAction, graphLambda).let { route -> transparentStatusBarContent { route(this, it) } },
                )
                // The document viewer content is built only from the entry resolver; the
                // navigation action and graph lambda are not passed in.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.DocumentViewerDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.DocumentViewerDestination::class,
                            ChatGraphDestinations.DocumentViewerDestination::class,
                            IndexedTransition.variant2,
                        ),
                    ),
                    enterTransition = SlideIntoLeftSeventh,
                    exitTransition = SlideOutLeftSixth,
                    popEnterTransition = NavEnterTransition1,
                    popExitTransition = NavExitTransition2,
                    content = DocumentViewerScreen(entryResolver).let { route -> transparentStatusBarContent { route(this, it) } },
                )
                // The location viewer, like the document viewer, is built from the entry resolver
                // alone.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.LocationViewerDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.LocationViewerDestination::class,
                            ChatGraphDestinations.LocationViewerDestination::class,
                            IndexedTransition.variant16,
                        ),
                    ),
                    enterTransition = NavSlideInLeftTransition3,
                    exitTransition = NavSlideOutLeftTransition4,
                    popEnterTransition = NavEnterTransition5,
                    popExitTransition = NavExitTransition5,
                    content = LocationViewerScreen(entryResolver).let { route -> transparentStatusBarContent { route(this, it) } },
                )
                // The location picker renders ChatHostScreen with the resolver and graph lambda
                // but without navigationAction, unlike the chat routes above.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.LocationPickerDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.LocationPickerDestination::class,
                            ChatGraphDestinations.LocationPickerDestination::class,
                            IndexedTransition.variant17,
                        ),
                    ),
                    enterTransition = NavSlideInLeftTransition8,
                    exitTransition = exitOf(SlideOutLeftExit),
                    popEnterTransition = enterOf(ReducedMotionEnter),
                    popExitTransition = exitOf(ReducedMotionExitAlt),
                    content = ChatHostScreen(entryResolver, graphLambda).let { route -> transparentStatusBarContent { route(this, it) } },
                )
                // From this route on, content comes from prebuilt composables in
                // AttachmentComposables, and none of the captured values reach them through this
                // builder.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.NewChatScreen::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.NewChatScreen::class,
                            ChatGraphDestinations.NewChatScreen::class,
                            IndexedTransition.variant18,
                        ),
                    ),
                    enterTransition = enterOf(SlideInLeftEnterAlt2),
                    exitTransition = exitOf(SlideOutLeftExitAlt3),
                    popEnterTransition = enterOf(ReducedMotionEnterAlt3),
                    popExitTransition = ExitTransitionSelector,
                    content = transparentStatusBarContent(
                        AttachmentComposables.newChatContent,
                    ),
                )
                // The new group screen is wrapped the same way as the new chat screen but uses a
                // separate set of four transitions.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.NewGroupScreen::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.NewGroupScreen::class,
                            ChatGraphDestinations.NewGroupScreen::class,
                            IndexedTransition.variant19,
                        ),
                    ),
                    enterTransition = SlideInFromRightEnterAlt,
                    exitTransition = SlideOutToLeftExitThird,
                    popEnterTransition = EnterTransitionFactory,
                    popExitTransition = ChatExitTransition2,
                    content = transparentStatusBarContent(
                        AttachmentComposables.newGroupContent,
                    ),
                )
                // The group info, user profile, group settings, edit group and member list routes
                // each use their own transition set and options 20 to 24.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.GroupInfoDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.GroupInfoDestination::class,
                            ChatGraphDestinations.GroupInfoDestination::class,
                            IndexedTransition.variant20,
                        ),
                    ),
                    enterTransition = ChatSlideInTransition,
                    exitTransition = ChatSlideOutTransition,
                    popEnterTransition = ChatEnterTransitionAlt,
                    popExitTransition = PopExitTransition,
                    content = transparentStatusBarContent(
                        AttachmentComposables.groupInfoContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.UserProfileDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.UserProfileDestination::class,
                            ChatGraphDestinations.UserProfileDestination::class,
                            IndexedTransition.variant21,
                        ),
                    ),
                    enterTransition = ChatSlideInTransitionC,
                    exitTransition = ChatSlideOutTransitionC,
                    popEnterTransition = enterOf(ScreenEnterTransitionAlt.instance),
                    popExitTransition = exitOf(ScreenExitTransitionAltTwo.instance),
                    content = transparentStatusBarContent(
                        AttachmentComposables.userProfileContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.GroupSettingsDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.GroupSettingsDestination::class,
                            ChatGraphDestinations.GroupSettingsDestination::class,
                            IndexedTransition.variant22,
                        ),
                    ),
                    enterTransition = enterOf(SlideInLeftTransitionAlt.instance),
                    exitTransition = exitOf(SlideOutLeftTransitionAlt.instance),
                    popEnterTransition = enterOf(ScreenEnterTransitionAltFour.instance),
                    popExitTransition = ReducedMotionExitTransition,
                    content = transparentStatusBarContent(
                        AttachmentComposables.groupSettingsContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.EditGroupDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.EditGroupDestination::class,
                            ChatGraphDestinations.EditGroupDestination::class,
                            IndexedTransition.variant23,
                        ),
                    ),
                    enterTransition = SlideInLeftTransitionAlt2,
                    exitTransition = SlideOutLeftTransitionC,
                    popEnterTransition = ReducedMotionEnterTransitionC,
                    popExitTransition = ReducedMotionExitTransitionE,
                    content = transparentStatusBarContent(
                        AttachmentComposables.editGroupContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.GroupMembersDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.GroupMembersDestination::class,
                            ChatGraphDestinations.GroupMembersDestination::class,
                            IndexedTransition.variant24,
                        ),
                    ),
                    enterTransition = SlideInLeftTransitionC,
                    exitTransition = SlideOutLeftTransitionE,
                    popEnterTransition = ReducedMotionEnterTransitionE,
                    popExitTransition = ReducedMotionExitTransitionG,
                    content = transparentStatusBarContent(
                        AttachmentComposables.groupMembersContent,
                    ),
                )
                // The forward message route uses option 26, while option 25 belongs to the group
                // chat route registered earlier.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.ForwardMessageDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.ForwardMessageDestination::class,
                            ChatGraphDestinations.ForwardMessageDestination::class,
                            IndexedTransition.variant26,
                        ),
                    ),
                    enterTransition = SlideInLeftTransitionF,
                    exitTransition = SlideOutLeftTransitionI,
                    popEnterTransition = ReducedMotionEnterTransitionH,
                    popExitTransition = ExitTransitionSecond,
                    content = transparentStatusBarContent(
                        AttachmentComposables.forwardMessageContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.ShareMediaDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.ShareMediaDestination::class,
                            ChatGraphDestinations.ShareMediaDestination::class,
                            IndexedTransition.variant2,
                        ),
                    ),
                    enterTransition = SlideIntoLeftThird,
                    exitTransition = SlideOutLeftThird,
                    popEnterTransition = EnterTransitionFourth,
                    popExitTransition = ExitTransitionSeventh,
                    content = transparentStatusBarContent(
                        AttachmentComposables.shareMediaContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.MessageInfoDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.MessageInfoDestination::class,
                            ChatGraphDestinations.MessageInfoDestination::class,
                            IndexedTransition.variant2,
                        ),
                    ),
                    enterTransition = SlideIntoLeftEighth,
                    exitTransition = NavSlideOutLeftTransition1,
                    popEnterTransition = NavEnterTransition2,
                    popExitTransition = NavExitTransition3,
                    content = transparentStatusBarContent(
                        AttachmentComposables.messageInfoContent,
                    ),
                )
                // The shared media route passes its own empty deep-link block as the third
                // createDeepLink argument.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.SharedMediaDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.SharedMediaDestination::class,
                            ChatGraphDestinations.SharedMediaDestination::class,
                            IndexedTransition.variant3,
                        ),
                    ),
                    enterTransition = NavSlideInLeftTransition4,
                    exitTransition = NavSlideOutLeftTransition6,
                    popEnterTransition = NavEnterTransition7,
                    popExitTransition = NavExitTransition7,
                    content = transparentStatusBarContent(
                        AttachmentComposables.sharedMediaContent,
                    ),
                )
                // Chat search and hashtag search take their third argument from IndexedTransition
                // variants 0 and 1.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.ChatSearchDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.ChatSearchDestination::class,
                            ChatGraphDestinations.ChatSearchDestination::class,
                            IndexedTransition.variant0,
                        ),
                    ),
                    enterTransition = enterOf(SlideInLeftEnter),
                    exitTransition = exitOf(SlideOutLeftExitAlt),
                    popEnterTransition = enterOf(ReducedMotionEnterAlt),
                    popExitTransition = exitOf(ReducedMotionExitAlt2),
                    content = transparentStatusBarContent(
                        AttachmentComposables.chatSearchContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.HashtagSearchDestination::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.HashtagSearchDestination::class,
                            ChatGraphDestinations.HashtagSearchDestination::class,
                            IndexedTransition.variant1,
                        ),
                    ),
                    enterTransition = enterOf(SlideInLeftEnterAlt3),
                    exitTransition = SlideOutToLeftExitAlt,
                    popEnterTransition = EnterTransitionSelector,
                    popExitTransition = ChatExitTransitionAlt,
                    content = transparentStatusBarContent(
                        AttachmentComposables.hashtagSearchContent,
                    ),
                )
                // The archived chats, locked chats and chat lock routes use options 8 to 11, below
                // the 12 to 28 used by the routes above.
                builder.addComposableRoute(
                    route = ChatGraphDestinations.ArchivedChatsScreen::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.ArchivedChatsScreen::class,
                            ChatGraphDestinations.ArchivedChatsScreen::class,
                            IndexedTransition.variant2,
                        ),
                    ),
                    enterTransition = ChatSlideInTransitionB,
                    exitTransition = ChatSlideOutTransitionB,
                    popEnterTransition = enterOf(ScreenEnterTransition.instance),
                    popExitTransition = exitOf(ScreenExitTransitionAlt.instance),
                    content = transparentStatusBarContent(
                        AttachmentComposables.archivedChatsContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.LockedChatsScreen::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.LockedChatsScreen::class,
                            ChatGraphDestinations.LockedChatsScreen::class,
                            IndexedTransition.variant9,
                        ),
                    ),
                    enterTransition = enterOf(SlideInLeftTransition.instance),
                    exitTransition = exitOf(SlideOutLeftTransition.instance),
                    popEnterTransition = enterOf(ScreenEnterTransitionAltThree.instance),
                    popExitTransition = exitOf(ScreenExitTransitionAltSeven.instance),
                    content = transparentStatusBarContent(
                        AttachmentComposables.lockedChatsContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.ChatLockSettingsScreen::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.ChatLockSettingsScreen::class,
                            ChatGraphDestinations.ChatLockSettingsScreen::class,
                            IndexedTransition.variant10,
                        ),
                    ),
                    enterTransition = SlideInLeftTransition2,
                    exitTransition = SlideOutLeftTransitionB,
                    popEnterTransition = ReducedMotionEnterTransitionB,
                    popExitTransition = ReducedMotionExitTransitionD,
                    content = transparentStatusBarContent(
                        AttachmentComposables.chatLockSettingsContent,
                    ),
                )
                builder.addComposableRoute(
                    route = ChatGraphDestinations.CreateChatLockSecretCodeScreen::class,
                    deepLinks = noDeepLinks + listOf(
                        createDeepLink(
                            ChatGraphDestinations.CreateChatLockSecretCodeScreen::class,
                            ChatGraphDestinations.CreateChatLockSecretCodeScreen::class,
                            IndexedTransition.variant11,
                        ),
                    ),
                    enterTransition = SlideInLeftTransitionD,
                    exitTransition = SlideOutLeftTransitionF,
                    popEnterTransition = ReducedMotionEnterTransitionF,
                    popExitTransition = ReducedMotionExitTransitionH,
                    content = transparentStatusBarContent(
                        AttachmentComposables.createChatLockSecretCodeContent,
                    ),
                )
                // All routes are added straight to the builder in the order written, and nothing
                // is returned to the caller.
                return Unit
            }
            // Effect setup: attaches a WaitForReadyPreDrawListener to the captured view's tree observer
            // and returns the view and the listener together.
            15 -> {
                val view = capturedX as View
                val preDrawListener = WaitForReadyPreDrawListener(
                    capturedY as kotlin.jvm.internal.Ref.BooleanRef,
                    view,
                    capturedW as State<StartState>,
                )
                // Android calls a pre-draw listener before each frame of the view tree is drawn,
                // and a false return cancels that draw. Drawing of this view tree therefore
                // depends on what the listener returns while it stays attached.
                view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
                // Removing a pre-draw listener needs the same view and the same listener instance,
                // so both are kept together in the returned object.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                    }
                }
            }
            // Passes the three captured painters and the current AsyncImagePainter state to coil's
            // placeholder/error/fallback transform and returns its result unchanged.
            16 -> {
                val state = arg as AsyncImagePainter.State
                return transformOf(
                    capturedX as Painter?,
                    capturedY as Painter?,
                    capturedW as Painter?,
                ).invoke(state)
            }
            // Like case 16, but passes three captured one-argument functions with the state to
            // coil's loading/success/error dispatch.
            17 -> {
                val state = arg as AsyncImagePainter.State
                onStateOf(
                    capturedX as ((AsyncImagePainter.State.Loading) -> Unit)?,
                    capturedY as ((AsyncImagePainter.State.Success) -> Unit)?,
                    capturedW as ((AsyncImagePainter.State.Error) -> Unit)?,
                )?.invoke(state)
                return Unit
            }
            // Effect setup that connects deep links and share intents to this scope. It first
            // handles anything that arrived before the hooks were installed.
            18 -> {
                val deepLinkState = capturedW as MutableState<String?>
                val scope = capturedX as CoroutineScope
                val uriListener: (String) -> Unit = { uri ->
                    val message = "detectedDeepLink => " + uri
                    val logger = LogRegistry.logger
                    val level = LogLevel2.Info
                    // The line is logged only when the logger's minimum level is at or below Info.
                    if (logger.settings.minLevel <= level) {
                        logger.log(level, message)
                    }
                    // The state is written in a coroutine on the captured scope, after this call
                    // has returned.
                    scope.launch {
                        deepLinkState.value = uri
                    }
                }
                // The listener is installed before lastUri is read, so a link stored before this
                // point is delivered once through the same listener that handles later links.
                DeepLinkHandler.uriListener = uriListener
                val pending = DeepLinkHandler.lastUri
                if (pending != null) {
                    uriListener.invoke(pending)
                }
                // lastUri is cleared whether or not one was present, so this setup replays a
                // stored link at most once.
                DeepLinkHandler.lastUri = null
                val shareState = capturedY as MutableState<Boolean>
                val commitCallback: () -> Any? = {
                    val logger = LogRegistry.logger
                    val level = LogLevel2.Info
                    if (logger.settings.minLevel <= level) {
                        logger.log(level, "App: incoming share requested ShareMedia")
                    }
                    // The flag is set inside a coroutine on the captured scope, not directly here.
                    scope.launch {
                        shareState.value = true
                    }
                }
                // The share commit callback is installed the same way, but the pending share is
                // only checked here, not cleared. The callback runs at once only when a pending
                // share exists and hasContent is true.
                ShareIntentHandler.onCommitAutoSendCallback = commitCallback
                val pendingShare = ShareIntentHandler.pendingShare
                if (pendingShare != null && pendingShare.hasContent()) {
                    commitCallback.invoke()
                }
                // Each registry is cleared on dispose only if it still holds this effect's own
                // callback, so one installed later by another screen is left in place.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        if (DeepLinkHandler.uriListener === uriListener) DeepLinkHandler.uriListener = null
                        if (ShareIntentHandler.onCommitAutoSendCallback === commitCallback) ShareIntentHandler.onCommitAutoSendCallback = null
                    }
                }
            }
            // Tries to open the saved file location and shows an error banner when opening returns
            // false or throws.
            19 -> {
                val fileUtils = capturedX as FileUtils
                val errorText = capturedY as String
                val bannerState = capturedW as MutableState<StatusBanner?>
                val location = arg as String
                // An exception is logged with only its class name, not its message, and is then
                // treated the same as a false result.
                val opened = try {
                    fileUtils.openSavedFileLocation(location)
                } catch (e: Exception) {
                    val message = "App: openSavedFileLocation failed exception=${e::class.simpleName}"
                    val logger = LogRegistry.logger
                    val level = LogLevel2.Error
                    // The error line is written only when the logger's minimum level is at or
                    // below Error, so a stricter setting drops it.
                    if (logger.settings.minLevel <= level) {
                        logger.log(level, message)
                    }
                    false
                }
                // The banner, built from the captured error text with ErrorType.ERROR, is set only
                // on failure. A successful open leaves the current banner untouched.
                if (!opened) {
                    bannerState.value = StatusBanner(true, errorText, ErrorType.ERROR, null, null)
                }
                return Unit
            }
            // Forwards the header name and the three captured values to ktor's cache header lookup
            // and returns its result.
            20 -> {
                val urlString = arg as String
                return mergedHeadersLookup(
                    capturedX as OutgoingContent,
                    capturedY as (String) -> String?,
                    capturedW as (String) -> List<String>?,
                ).invoke(urlString)
            }
            // Reducer for the profile screen after the profile loaded. It ends loading, copies the
            // fetched profile into both the editable and the initial fields, and stores the
            // server's email. After it runs, each initial field equals its editable counterpart.
            21 -> {
                val state = arg as ProfileState
                // The caller passes the server's email (null when blank), the success result and
                // the user id read before loading began.
                val email = capturedX as String?
                val profileData = capturedY as ResultState.Success<*>
                // The profile inside the success result may be null. In that case the picture id,
                // display name, username and bio all become null instead of keeping their old
                // values.
                val profile = profileData.data as ProfileEntity.Profile?
                // A null user id keeps the state's own.
                val userId = capturedW as String? ?: state.userId
                return state.copy(
                    isLoading = false,
                    profilePicture = profile?.profilePictureId,
                    userId = userId,
                    displayName = profile?.displayName,
                    username = profile?.username,
                    bio = profile?.bio,
                    initialDisplayName = profile?.displayName,
                    initialUsername = profile?.username,
                    initialBio = profile?.bio,
                    email = email,
                )
            }
            // Completes the task from the finished deferred (kotlinx-coroutines-play-services'
            // asTask): a cancellation cancels the token source, a failure becomes the task's
            // exception, otherwise the deferred's value is the task's result.
            22 -> {
                val completionSource = capturedW as TaskCompletionSource<Any?>
                val cause = arg as Throwable?
                if (cause is CancellationException) {
                    (capturedX as CancellationTokenSource).cancel()
                    return Unit
                }
                val deferred = capturedY as Deferred<Any?>
                val failure = deferred.getCompletionExceptionOrNull()
                if (failure == null) {
                    completionSource.setResult(deferred.getCompleted())
                } else {
                    completionSource.setException(failure as? Exception ?: RuntimeExecutionException(failure))
                }
                return Unit
            }
            // Reducer that fills blank form fields from captured defaults and then recomputes
            // whether the required input is present.
            23 -> {
                val form = arg as GroupSettingsState
                // A blank name takes capturedX unless capturedX is empty, in which case the blank
                // name is kept. For example, name "  " with capturedX "Team" becomes "Team", and
                // with capturedX "" it stays "  ".
                val resolvedFormattedText = if (form.groupName.isBlank()) {
                    (capturedX as String).takeIf { it.isNotEmpty() } ?: form.groupName
                } else {
                    form.groupName
                }
                // The description follows the same rule, using capturedY as its default.
                val resolvedFormattedData = if (form.groupDescription.isBlank()) {
                    (capturedY as String).takeIf { it.isNotEmpty() } ?: form.groupDescription
                } else {
                    form.groupDescription
                }
                // canSave, which the copy recomputes, depends on the resolved name only: "  "
                // gives false and " a " gives true, whatever the description holds.
                return form.copy(
                    groupName = resolvedFormattedText,
                    groupDescription = resolvedFormattedData,
                )
            }
            // Appends the captured back stack entry to the shared snapshot list and returns an
            // object holding the navigator, the entry and the list for later cleanup.
            24 -> {
                val entry = capturedY as NavBackStackEntry
                val entries = capturedX as SnapshotStateList<NavBackStackEntry>
                // add appends unconditionally, so each run of this branch appends the entry again,
                // and observers of the snapshot list see the change.
                entries.add(entry)
                return KeepScreenOnDisposer(capturedW as DialogNavigator, entry, entries, 2)
            }
            // Configures the application with the captured context, log level and Koin
            // configuration (koin-compose's multiplatform application setup on Android).
            25 -> {
                val application = arg as KoinApplication
                application.androidContext(capturedX as Context)
                application.androidLogger(capturedY as Level)
                application.includes(capturedW as KoinConfiguration)
                return Unit
            }
            // Reducer that replaces the search text, the call groups and the filtered call groups
            // with captured values. No filtering happens here, so the caller must supply a
            // filtered list that matches the query.
            26 -> {
                val state = arg as CallsState
                return state.copy(
                    searchText = capturedX as String,
                    callGroups = capturedY as List<Nothing>,
                    filteredCallGroups = capturedW as List<Nothing>,
                )
            }
            // Reducer run after the calls load. The new call groups are filtered with the search
            // text already in the state, so the filtered list matches the query on screen.
            27 -> {
                val callsState = arg as CallsState
                val callGroups = capturedY as List<Nothing>
                val filteredCallGroups = (capturedX as CallsViewModel).filterCallGroups(callsState.searchText, callGroups)
                return callsState.copy(
                    isLoading = false,
                    calls = capturedW as List<Nothing>,
                    callGroups = callGroups,
                    filteredCallGroups = filteredCallGroups,
                )
            }
            // Handles a camera capture result. On true it reads the image at the captured URI,
            // decodes it and rotates it by its EXIF orientation; on false it reports null.
            28 -> {
                val onResult = capturedX as (Any?) -> Unit
                val contentResolver = capturedY as ContentResolver
                val photoUri = capturedW as MutableState<Uri>
                if (arg as Boolean) {
                    // The URI is read from state when the result arrives, so it is whatever value
                    // the state holds at that moment.
                    val uri = photoUri.value
                    var bitmap: Bitmap? = null
                    try {
                        // openInputStream may return null, which skips decoding entirely and
                        // leaves the bitmap null.
                        val input = contentResolver.openInputStream(uri)
                        if (input != null) {
                            // The bytes are read once so they can be scanned twice, once for
                            // pixels and once for EXIF, because reading a stream consumes it.
                            val imageBytes = input.use { it.readBytes() }
                            val decodedBitmap = ByteArrayInputStream(imageBytes).use {
                                // decodeStream returns null for data it cannot decode. In that
                                // case no orientation is read and the bitmap stays null.
                                BitmapFactory.decodeStream(it)
                            }
                            if (decodedBitmap != null) {
                                val orientation = ByteArrayInputStream(imageBytes).use {
                                    // The orientation is read from a fresh stream over the same
                                    // bytes, so the position left by the bitmap decode does not
                                    // matter.
                                    ExifInterface(it).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
                                }
                                // The rotated result is assigned last, so any exception thrown
                                // along the way leaves the bitmap null.
                                bitmap = AppUtils.rotateBitmapForExif(decodedBitmap, orientation)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception during reading, decoding or rotation is logged with its
                        // message and is not rethrown, so execution continues to the callback.
                        val message = "getBitmapFromUri Exception: ${e.message}"
                        val logger = LogRegistry.logger
                        val level = LogLevel2.Error
                        if (logger.settings.minLevel <= level) {
                            logger.log(level, message)
                        }
                    }
                    // On success and on every failure after a true result, the callback receives a
                    // BitmapToJpeg, possibly holding a null bitmap. Only a false capture result
                    // sends plain null.
                    onResult.invoke(BitmapToJpeg(bitmap))
                } else {
                    onResult.invoke(null)
                }
                return Unit
            }
            else -> {
                // Fills the archived chats list: one row per chat, then the encryption notice under
                // the same fixed key that case 12 uses.
                val lazyListScope = arg as LazyListScope
                val chats = capturedX as List<*>
                val state = capturedY as ArchivedChatsState
                val onAction = capturedW as (Any?) -> Unit
                // The count, the key and the row all read the same chats list, keeping keys and
                // content aligned per index; each row is keyed by its chat id.
                lazyListScope.items(
                    chats.size,
                    key = { index -> (chats[index] as ArchivedChatUiState).id },
                ) { index ->
                    val item = chats[index] as ArchivedChatUiState
                    ArchivedChatViewItem(
                        item = item,
                        selectionMode = state.isSelectionMode,
                        selectedIds = state.selectedChatIds,
                        // As on the archived chats page, a tap toggles the chat in selection mode
                        // and opens it otherwise; a long press toggles it in both modes.
                        onClick = { chatId ->
                            if (state.isSelectionMode) {
                                onAction(ArchivedChatsEvent.ToggleChatSelection(chatId))
                            } else {
                                onAction(ArchivedChatsEvent.ChatSelected(chatId))
                            }
                        },
                        onLongClick = { chatId -> onAction(ArchivedChatsEvent.ToggleChatSelection(chatId)) },
                    )
                }
                // The notice goes last with a fixed key, so it sits below every chat and still
                // appears when there are none.
                lazyListScope.item(key = "e2e_encryption_notice") {
                    EncryptionNoticeListFooter()
                }
                return Unit
            }
        }
    }
}

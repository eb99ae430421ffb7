/*
 * Bundles twelve composable content blocks into one function object: invoke switches on kind (0 to
 * 10, plus a fallback for any other value) and runs the matching block against the given Composer.
 * Each branch casts first and second back to the types it needs, so whoever builds the object must
 * pair a kind with values of exactly those types, or invoke throws ClassCastException. Every
 * branch follows the same order: skip the group when allowed, open a trace section while tracing
 * runs, build or reuse callbacks from the composer's remembered slots, call the screen composable,
 * then close the trace. The second constructor fixes kind to 7 for dialog navigation destinations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bottomSheet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.call.CallViewModel
import app.call.ClearPendingCallEffect
import app.call.ComposeSlot
import app.camera.review.ChatCaptureCameraScreen
import app.camera.review.MediaType
import app.chat4.ChatUiState
import app.chat4.GroupChatAction
import app.chat4.PairCallback
import app.compose.providers.ComposeProviders
import app.composegroups.ReplaceGroups
import app.composeutil.GroupChecks
import app.generated.StringRes
import app.model.newgroup.ActionAdapter
import app.model.webview.WebViewState
import app.navstate.StateProviders
import app.resources.StringResources
import chat2.ChatActionCallback
import chat2.ChatScreenState
import chat2.PathActionHandler
import kotlinx.coroutines.CoroutineScope
import ui.newgroup.NewGroupState
import ui.newgroup.TopBarCounterContent
import view.HomeViewModel
import view.MediaResultHandler
import view.NullaryActionDispatcher
import view.actions.ActionForwarder
import view.actions.ActionInvoker
import view.archivedChats.ArchivedChatsState
import view.archivedChats.ArchivedChatsTopBar
import view.component.CustomTopAppBar
import view.state.StateAction

/**
 * Composable content blocks of several screens, selected by [kind]; [first] and [second] hold the captured values.
 */
class ContentLambda : (Composer, Int) -> Unit {
    /**
     * Chooses the branch in invoke; 0 to 10 each select their own block, and any other number,
     * such as 11 or -1, falls through to the new-group top bar.
     */
    val kind: Int
    /**
     * Primary captured value whose type depends on kind: a NavBackStackEntry for 0, 7 and 9, a
     * HomeViewModel for 2, a CallViewModel for 4, a state object for 1, 3, 6 and 10, and the event
     * callback for the fallback; second holds the paired scope, state, callback or content lambda.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Dialog shortcut that stores the entry in first and the destination in second, which is the
     * layout the kind 7 branch casts back.
     */
    constructor(
        destination: DialogNavigator.Destination,
        entry: NavBackStackEntry,
    ) {
        this.kind = 7
        this.first = entry
        this.second = destination
    }

    /**
     * Produces no value; the block's output is the UI it emits into composer, and intValue is the
     * flags int the caller hands in, used only for the skip test and the trace event.
     */
    override fun invoke(composer: Composer, intValue: Int) {
        when (kind) {
            0 -> {
                // Skips the whole block only when the low two bits of intValue equal 2 and the
                // composer reports skipping; for example, intValue 6 gives 6 and 3 = 2 and can
                // skip, while intValue 1 gives 1 and always recomposes.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end trace events are only emitted while a trace is in progress,
                    // and each start here is matched by traceEventEnd after the content runs,
                    // keeping the trace sections balanced.
                    if (isTraceInProgress()) {
                        traceEventStart(902004454, intValue, -1,
                            "base.bottomSheet.SheetContentHost.<anonymous> (SheetContentHost.kt:42)")
                    }
                    // The entry's destination must be a BottomSheetDestination, and second must be
                    // the ColumnScope of the sheet; the destination's content is then drawn inside
                    // that column for this entry.
                    val entry = first as NavBackStackEntry
                    val destination = entry.destination as BottomSheetDestination
                    destination.content.invoke(second as ColumnScope, entry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            1 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(644885008, intValue, -1,
                            "view.webView.WebViewScreen.<anonymous> (WebViewPage.kt:40)")
                    }
                    val state = first as WebViewState
                    val title = state.titleResourceId ?: ""
                    // The callback is kept in the composer's next remembered slot and rebuilt only
                    // when onEvent no longer equals the value recorded last time or the slot is
                    // still empty on the first composition, so CustomTopAppBar receives the same
                    // lambda across recompositions.
                    composer.startReplaceGroup(5004770)
                    val onEvent = second as (Any?) -> Unit
                    val changed = composer.changed(onEvent)
                    var onBack = composer.rememberedValue()
                    if (changed || onBack === Composer.Empty) {
                        onBack = ActionInvoker(onEvent, 20)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    // The back action is the remembered ActionInvoker; the trailing ints are flags
                    // passed unchanged to CustomTopAppBar.
                    CustomTopAppBar(title, onBack as () -> Unit, null, false, false, null, composer, 0, 60)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            2 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1660650704, intValue, -1,
                            "view.HomePage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:329)")
                    }
                    // This branch always opens the capture screen in photo mode, unlike kinds 6
                    // and 10, which read the media type from state.
                    val mediaType = MediaType.Photo
                    composer.startReplaceGroup(5004770)
                    var onSelect = composer.rememberedValue()
                    val mutable = second as MutableState<*>
                    // This check has no key, so the StateAction over mutable is built once when
                    // the slot is empty and then reused for the life of the slot, even if later
                    // compositions pass another MutableState.
                    if (onSelect === Composer.Empty) {
                        onSelect = StateAction(mutable, 8)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1633490746)
                    val viewModel = first as HomeViewModel
                    // changedInstance compares by identity, so handing in a different
                    // HomeViewModel object, even an equal one, rebuilds the handler wrapping it.
                    val changedInstance = composer.changedInstance(viewModel)
                    var onRecordVideoStart = composer.rememberedValue()
                    if (changedInstance || onRecordVideoStart === Composer.Empty) {
                        // The start and stop handlers wrap the same view model and mutable state
                        // and differ only in the final 0 or 1 passed to MediaResultHandler.
                        onRecordVideoStart = MediaResultHandler(viewModel, mutable, 0)
                        composer.updateRememberedValue(onRecordVideoStart)
                    }
                    composer.endReplaceGroup()
                    // A second group with the same key holds the stop handler's slot; the groups
                    // and remembered reads must keep this order between compositions, or a slot
                    // would hand back the other handler.
                    composer.startReplaceGroup(-1633490746)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var onRecordVideoStop = composer.rememberedValue()
                    if (changedInstance1 || onRecordVideoStop === Composer.Empty) {
                        onRecordVideoStop = MediaResultHandler(viewModel, mutable, 1)
                        composer.updateRememberedValue(onRecordVideoStop)
                    }
                    composer.endReplaceGroup()
                    ChatCaptureCameraScreen(
                        mediaType,
                        onSelect as () -> Unit,
                        onRecordVideoStart as (Any?, Any?) -> Unit,
                        onRecordVideoStop as (Any?, Any?) -> Unit,
                        null,
                        composer,
                        54,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            3 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1209021936, intValue, -1,
                            "view.archivedChats.ArchivedChatsScreen.<anonymous> (ArchivedChatsPage.kt:152)")
                    }
                    val state = first as ArchivedChatsState
                    // Both values are read from state on every composition; selectedCount is just
                    // the size of selectedChatIds, so three selected ids show a count of 3.
                    val isSelectionMode = state.isSelectionMode
                    val selectedCount = state.selectedChatIds.size
                    composer.startReplaceGroup(5004770)
                    val onEvent = second as (Any?) -> Unit
                    val changed = composer.changed(onEvent)
                    var onSearchTextChange = composer.rememberedValue()
                    // Like the following four callbacks, this one wraps the same onEvent with a
                    // different number (14 here, 16 to 19 for the nullary ones) and is rebuilt
                    // only when onEvent changes.
                    if (changed || onSearchTextChange === Composer.Empty) {
                        onSearchTextChange = ActionForwarder(onEvent, 14)
                        composer.updateRememberedValue(onSearchTextChange)
                    }
                    // Each check closes the current replace group and opens the next one
                    val changedCancel = GroupChecks.changedInNextGroup(onEvent, composer, 5004770)
                    var onCancel = composer.rememberedValue()
                    if (changedCancel || onCancel === Composer.Empty) {
                        onCancel = NullaryActionDispatcher(onEvent, 16)
                        composer.updateRememberedValue(onCancel)
                    }
                    val changedMarkRead = GroupChecks.changedInNextGroup(onEvent, composer, 5004770)
                    var onMarkReadClick = composer.rememberedValue()
                    if (changedMarkRead || onMarkReadClick === Composer.Empty) {
                        onMarkReadClick = NullaryActionDispatcher(onEvent, 17)
                        composer.updateRememberedValue(onMarkReadClick)
                    }
                    val changedDelete = GroupChecks.changedInNextGroup(onEvent, composer, 5004770)
                    var onDeleteClick = composer.rememberedValue()
                    if (changedDelete || onDeleteClick === Composer.Empty) {
                        onDeleteClick = NullaryActionDispatcher(onEvent, 18)
                        composer.updateRememberedValue(onDeleteClick)
                    }
                    val changedPin = GroupChecks.changedInNextGroup(onEvent, composer, 5004770)
                    var onPinClick = composer.rememberedValue()
                    if (changedPin || onPinClick === Composer.Empty) {
                        onPinClick = NullaryActionDispatcher(onEvent, 19)
                        composer.updateRememberedValue(onPinClick)
                    }
                    // Closes the last group opened by the final changedInNextGroup call, so every
                    // group started in this branch is ended before the top bar is composed.
                    composer.endReplaceGroup()
                    ArchivedChatsTopBar(
                        isSelectionMode,
                        selectedCount,
                        state.searchText,
                        onSearchTextChange as (Any?) -> Unit,
                        onCancel as () -> Unit,
                        onMarkReadClick as () -> Unit,
                        onDeleteClick as () -> Unit,
                        onPinClick as () -> Unit,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            4 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1557113160, intValue, -1,
                            "view.call.CallPage.<anonymous> (CallPage.kt:389)")
                    }
                    composer.startReplaceGroup(-1633490746)
                    val viewModel = first as CallViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    var pending = composer.rememberedValue()
                    if (changedInstance || pending === Composer.Empty) {
                        // The effect block wraps the call view model and the MutableState from
                        // second; it is rebuilt when a different view model instance arrives.
                        pending = ClearPendingCallEffect(viewModel, second as MutableState<*>, null)
                        composer.updateRememberedValue(pending)
                    }
                    composer.endReplaceGroup()
                    // Keyed on Unit, the effect is launched once when this block enters
                    // composition and cancelled when it leaves; a rebuilt pending block on
                    // recomposition does not restart it.
                    LaunchedEffect(Unit, pending as suspend CoroutineScope.() -> Unit, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            5 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1003270997, intValue, -1,
                            "composeProvider.ProvideEveryThing.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ComposeProviders.kt:63)")
                    }
                    // second must be a ComposableLambda; it is wrapped in ComposeSlot and
                    // remembered as a composable lambda so that one lambda object is kept between
                    // recompositions.
                    val content = rememberComposableLambda(237002038, true,
                        ComposeSlot(second as ComposableLambda, 7), composer, 54)
                    // first is the callback handed to provideDynamicIsland together with the
                    // wrapped content.
                    ComposeProviders.provideDynamicIsland(first as (Any?) -> Unit, content, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            6 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1858248411, intValue, -1,
                            "view.direct.ChatDialogs.<anonymous>.<anonymous> (ChatPage.kt:703)")
                    }
                    val state = first as ChatScreenState
                    // The media type comes from state, so a null or non-MediaType value in it
                    // makes this cast throw before anything is composed.
                    val value = state.mediaType.value as MediaType
                    composer.startReplaceGroup(5004770)
                    val changed = composer.changed(state)
                    var onRetakePhoto = composer.rememberedValue()
                    if (changed || onRetakePhoto === Composer.Empty) {
                        onRetakePhoto = ChatActionCallback(state, 17)
                        composer.updateRememberedValue(onRetakePhoto)
                    }
                    // The second and third handlers depend on both state and onEvent; the checks
                    // are joined with or rather than ||, so every check runs each time and stores
                    // its argument for the next comparison, keeping the slot positions stable.
                    val stateChanged = ReplaceGroups.changedInGroup(composer, -1633490746, state)
                    val onEvent = second as (Any?) -> Unit
                    val changed1 = stateChanged or composer.changed(onEvent)
                    var onRetakeVideo = composer.rememberedValue()
                    if (changed1 || onRetakeVideo === Composer.Empty) {
                        // The retake and next handlers share state and onEvent and differ only in
                        // the final 0 or 1 passed to PathActionHandler.
                        onRetakeVideo = PathActionHandler(state, onEvent, 0)
                        composer.updateRememberedValue(onRetakeVideo)
                    }
                    val changed2 = ReplaceGroups.changedInGroup(composer, -1633490746, state) or composer.changed(onEvent)
                    var onNextVideo = composer.rememberedValue()
                    if (changed2 || onNextVideo === Composer.Empty) {
                        onNextVideo = PathActionHandler(state, onEvent, 1)
                        composer.updateRememberedValue(onNextVideo)
                    }
                    // Closes the replace group that is open at this point before the capture
                    // screen is composed with the three remembered callbacks.
                    composer.endReplaceGroup()
                    ChatCaptureCameraScreen(
                        value,
                        onRetakePhoto as () -> Unit,
                        onRetakeVideo as (Any?, Any?) -> Unit,
                        onNextVideo as (Any?, Any?) -> Unit,
                        null,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            7 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-497631156, intValue, -1,
                            "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous>.<anonymous> (DialogHost.kt:66)")
                    }
                    // Draws the dialog destination's own content for the back stack entry held in
                    // first, with no extra scope.
                    val content = (second as DialogNavigator.Destination).content
                    content.invoke(first as NavBackStackEntry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            8 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1808964477, intValue, -1,
                            "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:54)")
                    }
                    // first must be the SaveableStateHolder and second the content lambda; both
                    // are passed straight to provideSaveableState.
                    StateProviders.provideSaveableState(first as SaveableStateHolder, second as ComposableLambda, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            9 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1263531443, intValue, -1,
                            "androidx.navigation.compose.NavHost.<anonymous>.<anonymous> (NavHost.kt:702)")
                    }
                    val entry = first as NavBackStackEntry
                    // Requires a ComposeNavigator destination on the entry; its content is drawn
                    // inside the AnimatedContentScope held in second.
                    val destination = entry.destination as ComposeNavigator.Destination

                    destination.content.invoke(second as AnimatedContentScope, entry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            10 -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1411189400, intValue, -1,
                            "view.group.groupChat.GroupChatDialogs.<anonymous>.<anonymous> (GroupChatPage.kt:528)")
                    }
                    // Same flow as kind 6 for the group chat state: media type from state, one
                    // handler keyed on state alone, then two keyed on both state and onEvent.
                    val state = first as ChatUiState
                    val value = state.mediaType.value as MediaType
                    composer.startReplaceGroup(5004770)
                    val changed = composer.changed(state)
                    var onRetakePhoto = composer.rememberedValue()
                    if (changed || onRetakePhoto === Composer.Empty) {
                        onRetakePhoto = GroupChatAction(state, 12)
                        composer.updateRememberedValue(onRetakePhoto)
                    }
                    composer.endReplaceGroup()
                    // Each handler sits in its own replace group with a single remembered slot,
                    // opened and closed in a fixed order that must match between compositions.
                    composer.startReplaceGroup(-1633490746)
                    val stateChanged = composer.changed(state)
                    val onEvent = second as (Any?) -> Unit
                    val changed1 = stateChanged or composer.changed(onEvent)
                    var onRetakeVideo = composer.rememberedValue()
                    if (changed1 || onRetakeVideo === Composer.Empty) {
                        // The retake and next handlers share state and onEvent and differ only in
                        // the final 0 or 1 passed to PairCallback.
                        onRetakeVideo = PairCallback(state, onEvent, 0)
                        composer.updateRememberedValue(onRetakeVideo)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1633490746)
                    val changed2 = composer.changed(state) or composer.changed(onEvent)
                    var onNextVideo = composer.rememberedValue()
                    if (changed2 || onNextVideo === Composer.Empty) {
                        onNextVideo = PairCallback(state, onEvent, 1)
                        composer.updateRememberedValue(onNextVideo)
                    }
                    composer.endReplaceGroup()
                    ChatCaptureCameraScreen(
                        value,
                        onRetakePhoto as () -> Unit,
                        onRetakeVideo as (Any?, Any?) -> Unit,
                        onNextVideo as (Any?, Any?) -> Unit,
                        null,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(562412761, intValue, -1,
                            "view.group.newGroup.NewGroupScreen.<anonymous> (NewGroupPage.kt:103)")
                    }
                    // The title string is resolved again on every composition of this block and is
                    // not remembered.
                    val title = StringResources.resolveString(StringRes.newGroupTitle(), composer, 0)
                    composer.startReplaceGroup(5004770)
                    // In this branch the roles swap: first carries the event callback and second
                    // the NewGroupState.
                    val onEvent = first as (Any?) -> Unit
                    val changed = composer.changed(onEvent)
                    var onBack = composer.rememberedValue()
                    if (changed || onBack === Composer.Empty) {
                        // The back action wraps onEvent with the number 9 and is rebuilt only when
                        // onEvent changes.
                        onBack = ActionAdapter(onEvent, 9)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceGroup()
                    CustomTopAppBar(
                        title,
                        onBack as () -> Unit,
                        null,
                        false,
                        false,
                        rememberComposableLambda(-126619318, true,
                            TopBarCounterContent(second as NewGroupState), composer, 54),
                        composer,
                        196608,
                        28,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}

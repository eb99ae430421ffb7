/*
 * Holds many small composable bodies in one Function2 class, with the constructor-fixed kind
 * choosing which body runs on each invoke. Every call receives the Composer and a changed-flags
 * number, may skip itself, and brackets its work with trace events. Between those steps it casts
 * subject and extra to the types its branch needs and keeps click and capture callbacks in the
 * composer's remembered slots. It then hands them to a screen composable such as a camera screen,
 * top bar, tab row, dialog or navigation destination. Beyond the three constructor fields nothing
 * is shared, so all per-call state lives in the Composer, read and written in a fixed order.
 */
package app.messages.ordering

import android.support.v4.media.session.SaveableStateProviders
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.activity.support.ThemedComposableLambda
import app.archived.ArchivedChatItemAction
import app.archived.ArchivedSearchAction
import app.call.CallPageEffect
import view.call.CallViewModel
import app.callbacks.IndexedLambda
import app.chat.ChatComposerState
import app.chat.FilePickerCallback
import app.chat.StateResetAction
import sharedmedia.ActionMapper
import app.chat.actions.ChatActionArchived
import app.chat.camera.CaptureMode
import app.chat.camera.chatCaptureCameraScreen
import app.chat.resources.ChatLockStrings
import app.chat.selection.ChatActionSelected
import app.compose.groups.ComposerGroups
import app.compose.support.GroupSupport
import app.group.members.ListMembersGroupState
import app.groupchat.GroupChatStateAction
import app.groupchat.GroupChatUiState
import app.groupchat.PathSelectedHandler
import app.providers2.ProvideEverything
import app.core.AppUtils
import app.ui.text.TextResource
import userprofile.ActionDispatcher
import app.xlsx.XlsxSheetPreview
import kotlinx.coroutines.CoroutineScope
import view.BooleanStateLambda
import view.HomePageViewModel
import view.MediaPickedHandler
import view.archivedChats.ArchivedChatsState
import view.archivedChats.archivedChatsTopBar
import view.component.CustomTopAppBar
import view.document.TextLineComposable
import view.lockedChats.LockedChatsComponents
import view.lockedChats.LockedChatsState
import view.webView.WebViewState

/** Composable body taking (Composer, changed flags); [kind] selects which screen content it renders. */
class ScreenContentLambda(
    val kind: Int,
    val subject: Any,
    val extra: Any,
) : Function2<Any, Any, Any> {

    /**
     * Always builds a kind 6 body, the branch that renders a dialog destination. Note the swap:
     * the NavBackStackEntry becomes subject and the destination becomes extra, because branch 6
     * casts them that way round.
     */
    constructor(factory: DialogNavigator.Destination, scope: NavBackStackEntry) : this(6, scope, factory)

    /**
     * The branch casts assume the subject and extra types that go with the chosen kind; a
     * mismatched pair throws ClassCastException on the first invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        // Kinds 0 to 12 have explicit branches; every other value, including negatives and 13 or
        // more, falls to the else branch, which draws the web view top bar.
        when (kind) {
            0 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. For example, changed = 2 gives 2 and 3 = 2, so it may
                // skip, while changed = 3 or 1 gives 3 or 1 and always runs the body.
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // The trace start and end checks must stay paired. Both sit inside the
                    // non-skipped path, so a skipped call records no trace event.
                    if (isTraceInProgress()) {
                        traceEventStart(902004454, changed, -1,
                            "base.bottomSheet.SheetContentHost.<anonymous> (SheetContentHost.kt:42)")
                    }
                    val entry = subject as NavBackStackEntry
                    // The entry's destination must be a BottomSheetDestination; any other
                    // destination type fails this cast.
                    val bottomSheetDest = entry.destination as BottomSheetDestination
                    // The ColumnScope carried in extra becomes the receiver of the sheet content,
                    // with the entry passed through unchanged.
                    bottomSheetDest.content.invoke(extra as ColumnScope, entry, c, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1858248411, changed, -1,
                            "view.direct.ChatDialogs.<anonymous>.<anonymous> (ChatPage.kt:802)")
                    }
                    // Chat camera body: the composer state's mediaType value picks the capture
                    // mode handed to the camera screen.
                    val state = subject as ChatComposerState
                    val captureMode = state.mediaType.value as CaptureMode
                    // The replace group opened here stays open across all three remembered
                    // callbacks and is closed only after the video one. Its start and end must
                    // remain balanced.
                    c.startReplaceGroup(5004770)
                    val stateChanged = c.changed(state)
                    var onClose = c.rememberedValue()
                    // The close action is rebuilt only when the state instance changed or the slot
                    // is still empty on first composition; otherwise the remembered instance is
                    // reused, so the camera screen sees a stable lambda.
                    if (stateChanged || onClose === Composer.Empty) {
                        onClose = StateResetAction(state, 17)
                        c.updateRememberedValue(onClose)
                    }
                    // The photo and video callbacks both depend on state and on the callback in
                    // extra. Either one changing rebuilds that action.
                    val photoStateChanged = ComposerGroups.changedInNewGroup(c, -1633490746, state)
                    val callback = extra as Function1<Any?, Unit>
                    val photoKeysChanged = photoStateChanged or c.changed(callback)
                    var onPhotoCapture = c.rememberedValue()
                    if (photoKeysChanged || onPhotoCapture === Composer.Empty) {
                        // The photo and video handlers differ only in the trailing integer, 0
                        // against 1, and each keeps its own remembered slot.
                        onPhotoCapture = FilePickerCallback(state, callback, 0)
                        c.updateRememberedValue(onPhotoCapture)
                    }
                    // Remembered values are read back in slot order, so this second read must stay
                    // after the photo read; swapping them would hand each callback the other's
                    // slot.
                    val videoKeysChanged =
                        ComposerGroups.changedInNewGroup(c, -1633490746, state) or c.changed(callback)
                    var onVideoCapture = c.rememberedValue()
                    if (videoKeysChanged || onVideoCapture === Composer.Empty) {
                        onVideoCapture = FilePickerCallback(state, callback, 1)
                        c.updateRememberedValue(onVideoCapture)
                    }
                    c.endReplaceGroup()
                    // Runs after the group closes, so the camera screen's own slots come after the
                    // three remembered callbacks.
                    chatCaptureCameraScreen(
                        captureMode,
                        onClose as () -> Unit,
                        onPhotoCapture as Function2<Any?, Any?, Unit>,
                        onVideoCapture as Function2<Any?, Any?, Unit>,
                        null, c, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(528281453, changed, -1,
                            "view.document.ExcelDocumentViewer.<anonymous>.<anonymous>.<anonymous> (ExcelDocumentViewer.android.kt:77)")
                    }
                    (subject as List<XlsxSheetPreview>).forEachIndexed { index, sheet ->
                        val selectedIndex: IntState = extra as MutableIntState
                        // Each tab is selected only when its list position equals the shared
                        // index, so exactly one tab is highlighted when that index is in range and
                        // none when it is not.
                        val sel = index == selectedIndex.intValue
                        // A separate group is opened per sheet, so each tab's click lambda
                        // occupies its own slot and stays matched to its index across
                        // recompositions.
                        c.startReplaceGroup(-1633490746)
                        // Keyed on both the index state and the position, so a tab's click action
                        // is rebuilt when either differs from the last composition.
                        val keysChanged = c.changed(selectedIndex) or c.changed(index)
                        var onClick = c.rememberedValue()
                        if (keysChanged || onClick === Composer.Empty) {
                            // Holds the tab position together with the mutable index, so clicking
                            // a tab can update the shared selection.
                            onClick = IndexedLambda(index, selectedIndex, 2)
                            c.updateRememberedValue(onClick)
                        }
                        c.endReplaceGroup()
                        // The tab text is a remembered composable lambda wrapping the sheet, so
                        // its content follows the sheet object at this position.
                        Tab(
                            sel,
                            onClick as () -> Unit,
                            null,
                            false,
                            rememberComposableLambda(-1547580238, true, TextLineComposable(sheet), c, 54),
                            null,
                            Color(0UL),
                            Color(0UL),
                            null,
                            c, 24576, 492
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2078419791, changed, -1,
                            "view.group.groupChat.GroupChatDialogs.<anonymous>.<anonymous> (GroupChatPage.kt:610)")
                    }
                    // Group chat camera body: the same camera screen as the one-to-one chat, but
                    // driven by a GroupChatUiState.
                    val state = subject as GroupChatUiState
                    val captureMode = state.mediaType.value as CaptureMode
                    c.startReplaceGroup(5004770)
                    val stateChanged = c.changed(state)
                    var onClose = c.rememberedValue()
                    if (stateChanged || onClose === Composer.Empty) {
                        onClose = GroupChatStateAction(state, 14)
                        c.updateRememberedValue(onClose)
                    }
                    c.endReplaceGroup()
                    // Unlike the chat branch, every callback here gets its own start and end group
                    // pair, keeping each remembered slot isolated.
                    c.startReplaceGroup(-1633490746)
                    val photoStateChanged = c.changed(state)
                    val callback = extra as Function1<Any?, Unit>
                    val photoKeysChanged = photoStateChanged or c.changed(callback)
                    var onPhotoCapture = c.rememberedValue()
                    if (photoKeysChanged || onPhotoCapture === Composer.Empty) {
                        onPhotoCapture = PathSelectedHandler(state, callback, 0)
                        c.updateRememberedValue(onPhotoCapture)
                    }
                    c.endReplaceGroup()
                    c.startReplaceGroup(-1633490746)
                    // A change in either the group state or the callback rebuilds the video
                    // handler, so it never keeps a stale callback reference.
                    val videoKeysChanged = c.changed(state) or c.changed(callback)
                    var onVideoCapture = c.rememberedValue()
                    if (videoKeysChanged || onVideoCapture === Composer.Empty) {
                        onVideoCapture = PathSelectedHandler(state, callback, 1)
                        c.updateRememberedValue(onVideoCapture)
                    }
                    c.endReplaceGroup()
                    // Receives the three remembered actions after every group has been closed.
                    chatCaptureCameraScreen(
                        captureMode,
                        onClose as () -> Unit,
                        onPhotoCapture as Function2<Any?, Any?, Unit>,
                        onVideoCapture as Function2<Any?, Any?, Unit>,
                        null, c, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(222929543, changed, -1,
                            "view.group.newGroup.ListMembers.ListMembersGroupScreen.<anonymous> (ListMembersGroupPage.kt:225)")
                    }
                    val state = subject as ListMembersGroupState
                    // While the state is loading, only the trace events run and no top bar is
                    // drawn.
                    if (!state.isLoading) {
                        // pickSuccessor picks the text resource, the successor label when true and
                        // the members label when false, and totalCount is formatted into it. For
                        // example, with pickSuccessor false and totalCount 5, the members label is
                        // formatted with 5.
                        val label = AppUtils.stringResourceFormatted(
                            if (!state.pickSuccessor) ChatLockStrings.membersLabel.value as TextResource
                            else ChatLockStrings.successorLabel.value as TextResource,
                            arrayOf<Any?>(state.totalCount), c
                        )
                        c.startReplaceGroup(5004770)
                        val callback = extra as Function1<Any?, Unit>
                        val callbackChanged = c.changed(callback)
                        var onClick = c.rememberedValue()
                        if (callbackChanged || onClick === Composer.Empty) {
                            // The back action wraps only the callback, so it is rebuilt solely
                            // when that callback instance changes.
                            onClick = ChatActionArchived(callback, 16)
                            c.updateRememberedValue(onClick)
                        }
                        c.endReplaceGroup()
                        // The formatted label becomes the bar title and the remembered action
                        // becomes its navigation click.
                        CustomTopAppBar(label, onClick as () -> Unit, null, false, false, null, c, 0, 60)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1035824160, changed, -1,
                            "view.lockedChats.LockedChatsScreen.<anonymous> (LockedChatsPage.kt:265)")
                    }
                    val state = subject as LockedChatsState
                    // The selection flag and selected-id count are read once per composition and
                    // passed as plain values, so the top bar recomposes through this body when
                    // they change.
                    val isSelectionMode = state.isSelectionMode
                    val selectedCount = state.selectedChatIds.size
                    // One group holds all six remembered actions, and each changedInGroup call
                    // re-checks the same callback. All six therefore depend only on that callback
                    // instance.
                    c.startReplaceGroup(5004770)
                    val callback = extra as Function1<Any?, Unit>
                    val callbackChanged = c.changed(callback)
                    var onSearchChange = c.rememberedValue()
                    if (callbackChanged || onSearchChange === Composer.Empty) {
                        // The search action takes the new search text through Function1, while the
                        // five button actions below take no arguments.
                        onSearchChange = ActionMapper(callback, 23)
                        c.updateRememberedValue(onSearchChange)
                    }
                    val unlockChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onUnlockClick = c.rememberedValue()
                    if (unlockChanged || onUnlockClick === Composer.Empty) {
                        // The five button actions are the same class with different trailing
                        // integers, and each must keep its slot position. Reordering these blocks
                        // would swap which button fires which action.
                        onUnlockClick = ChatActionSelected(callback, 12)
                        c.updateRememberedValue(onUnlockClick)
                    }
                    val archiveChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onArchiveSelected = c.rememberedValue()
                    if (archiveChanged || onArchiveSelected === Composer.Empty) {
                        onArchiveSelected = ChatActionSelected(callback, 13)
                        c.updateRememberedValue(onArchiveSelected)
                    }
                    val deleteChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onDeleteSelected = c.rememberedValue()
                    if (deleteChanged || onDeleteSelected === Composer.Empty) {
                        onDeleteSelected = ChatActionSelected(callback, 14)
                        c.updateRememberedValue(onDeleteSelected)
                    }
                    val pinChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onPinClick = c.rememberedValue()
                    if (pinChanged || onPinClick === Composer.Empty) {
                        onPinClick = ChatActionSelected(callback, 15)
                        c.updateRememberedValue(onPinClick)
                    }
                    val markReadChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onMarkAllReadClick = c.rememberedValue()
                    if (markReadChanged || onMarkAllReadClick === Composer.Empty) {
                        onMarkAllReadClick = ChatActionSelected(callback, 16)
                        c.updateRememberedValue(onMarkAllReadClick)
                    }
                    // Closes the single group opened before the search action, after all five
                    // button slots.
                    c.endReplaceGroup()
                    // The current search text comes straight from the state, so each recomposition
                    // shows its latest value.
                    LockedChatsComponents.lockedChatsTopBar(
                        isSelectionMode,
                        selectedCount,
                        state.searchText,
                        onSearchChange as Function1<Any?, Unit>,
                        onUnlockClick as () -> Unit,
                        onArchiveSelected as () -> Unit,
                        onDeleteSelected as () -> Unit,
                        onPinClick as () -> Unit,
                        onMarkAllReadClick as () -> Unit,
                        c, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-497631156, changed, -1,
                            "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous>.<anonymous> (DialogHost.kt:66)")
                    }
                    (extra as DialogNavigator.Destination).content.invoke(subject as NavBackStackEntry, c, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1808964477, changed, -1,
                            "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:54)")
                    }
                    // Passes the state holder and the content lambda straight through, so the
                    // content composes inside whatever saveable scope that call provides.
                    SaveableStateProviders.saveableStateProvider(
                        subject as SaveableStateHolder,
                        extra as ComposableLambda, c, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            8 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1263531443, changed, -1,
                            "androidx.navigation.compose.NavHost.<anonymous>.<anonymous> (NavHost.kt:702)")
                    }
                    val entry = subject as NavBackStackEntry
                    // The destination must be a ComposeNavigator.Destination. The
                    // AnimatedContentScope in extra is the receiver of its content, with the entry
                    // as argument.
                    val navDest = entry.destination as ComposeNavigator.Destination
                    navDest.content.invoke(extra as AnimatedContentScope, entry, c, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            9 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1003270997, changed, -1,
                            "composeProvider.ProvideEveryThing.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ComposeProviders.kt:63)")
                    }
                    // Wraps the content from extra in ThemedComposableLambda and remembers it
                    // under a fixed key, so the same wrapper instance is reused across
                    // recompositions.
                    val content = rememberComposableLambda(
                        237002038, true,
                        ThemedComposableLambda(extra as ComposableLambda, 6), c, 54
                    )
                    // The callback in subject is passed alongside the wrapped content.
                    ProvideEverything(subject as Function1<Any?, Unit>, content, c, 0x30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            10 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1660650704, changed, -1,
                            "view.HomePage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:418)")
                    }
                    // Home page camera body: the capture mode is fixed to Photo rather than read
                    // from state.
                    val captureMode = CaptureMode.Photo
                    c.startReplaceGroup(5004770)
                    var onClose = c.rememberedValue()
                    val empty = Composer.Empty
                    val dialogState = extra as MutableState<*>
                    // The close action has no key and is built once, when the slot is still empty.
                    // Later recompositions keep the first instance even if extra holds a different
                    // MutableState.
                    if (onClose === empty) {
                        onClose = BooleanStateLambda(1, dialogState)
                        c.updateRememberedValue(onClose)
                    }
                    c.endReplaceGroup()
                    c.startReplaceGroup(-1633490746)
                    // The photo and video handlers are keyed on the view model instance alone. A
                    // new dialog state with the same view model keeps the handlers built with the
                    // old one.
                    val viewModel = subject as HomePageViewModel
                    val photoChanged = c.changedInstance(viewModel)
                    var onPhotoCapture = c.rememberedValue()
                    if (photoChanged || onPhotoCapture === Composer.Empty) {
                        onPhotoCapture = MediaPickedHandler(viewModel, dialogState, 0)
                        c.updateRememberedValue(onPhotoCapture)
                    }
                    c.endReplaceGroup()
                    c.startReplaceGroup(-1633490746)
                    // Sits in its own group after the photo group, so this slot is always read
                    // second.
                    val videoChanged = c.changedInstance(viewModel)
                    var onVideoCapture = c.rememberedValue()
                    if (videoChanged || onVideoCapture === Composer.Empty) {
                        onVideoCapture = MediaPickedHandler(viewModel, dialogState, 1)
                        c.updateRememberedValue(onVideoCapture)
                    }
                    c.endReplaceGroup()
                    // Unlike the chat branches, the camera screen here gets a nonzero flags value.
                    chatCaptureCameraScreen(
                        captureMode,
                        onClose as () -> Unit,
                        onPhotoCapture as Function2<Any?, Any?, Unit>,
                        onVideoCapture as Function2<Any?, Any?, Unit>,
                        null, c, 0x36
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            11 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1209021936, changed, -1,
                            "view.archivedChats.ArchivedChatsScreen.<anonymous> (ArchivedChatsPage.kt:154)")
                    }
                    // Archived chats top bar: it has the same structure as the locked chats
                    // branch, but with four buttons and different action classes.
                    val state = subject as ArchivedChatsState
                    val isSelectionMode = state.isSelectionMode
                    val selectedCount = state.selectedChatIds.size
                    c.startReplaceGroup(5004770)
                    val callback = extra as Function1<Any?, Unit>
                    val callbackChanged = c.changed(callback)
                    var onSearchChange = c.rememberedValue()
                    if (callbackChanged || onSearchChange === Composer.Empty) {
                        onSearchChange = ArchivedSearchAction(callback, 5)
                        c.updateRememberedValue(onSearchChange)
                    }
                    // Each button action is rebuilt only when the callback instance changes,
                    // because changedInGroup checks only the callback.
                    val unarchiveChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onUnarchiveClick = c.rememberedValue()
                    if (unarchiveChanged || onUnarchiveClick === Composer.Empty) {
                        // The unarchive, delete, more and close actions differ only in the
                        // trailing integers 4 to 7. Their order fixes which remembered slot each
                        // one reads.
                        onUnarchiveClick = ArchivedChatItemAction(callback, 4)
                        c.updateRememberedValue(onUnarchiveClick)
                    }
                    val deleteChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onDeleteClick = c.rememberedValue()
                    if (deleteChanged || onDeleteClick === Composer.Empty) {
                        onDeleteClick = ArchivedChatItemAction(callback, 5)
                        c.updateRememberedValue(onDeleteClick)
                    }
                    val moreChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onMoreClick = c.rememberedValue()
                    if (moreChanged || onMoreClick === Composer.Empty) {
                        onMoreClick = ArchivedChatItemAction(callback, 6)
                        c.updateRememberedValue(onMoreClick)
                    }
                    val closeChanged = GroupSupport.changedInGroup(callback, c, 5004770)
                    var onCloseSelection = c.rememberedValue()
                    if (closeChanged || onCloseSelection === Composer.Empty) {
                        onCloseSelection = ArchivedChatItemAction(callback, 7)
                        c.updateRememberedValue(onCloseSelection)
                    }
                    // Closes the group opened before the search action; all five remembered slots
                    // lie inside it.
                    c.endReplaceGroup()
                    archivedChatsTopBar(
                        isSelectionMode,
                        selectedCount,
                        state.searchText,
                        onSearchChange as Function1<Any?, Unit>,
                        onUnarchiveClick as () -> Unit,
                        onDeleteClick as () -> Unit,
                        onMoreClick as () -> Unit,
                        onCloseSelection as () -> Unit,
                        c, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            12 -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1557113160, changed, -1,
                            "view.call.CallPage.<anonymous> (CallPage.kt:415)")
                    }
                    // The call page body draws nothing and only starts a side effect.
                    c.startReplaceGroup(-1633490746)
                    val callVM = subject as CallViewModel
                    // Matched by instance, so a different CallViewModel object builds a new effect
                    // block holding it and the state from extra.
                    val vmChanged = c.changedInstance(callVM)
                    var effect = c.rememberedValue()
                    if (vmChanged || effect === Composer.Empty) {
                        effect = CallPageEffect(callVM, extra as MutableState<*>, null)
                        c.updateRememberedValue(effect)
                    }
                    c.endReplaceGroup()
                    // Keyed on Unit, the effect is launched when this body enters composition and
                    // cancelled when it leaves. A rebuilt effect block does not relaunch while the
                    // body stays composed.
                    LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit, c, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val c = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(644885008, changed, -1,
                            "view.webView.WebViewScreen.<anonymous> (WebViewPage.kt:40)")
                    }
                    // A null url gives an empty title instead of failing.
                    val title = (subject as WebViewState).url.orEmpty()
                    c.startReplaceGroup(5004770)
                    val callback = extra as Function1<Any?, Unit>
                    val callbackChanged = c.changed(callback)
                    var onBackClick = c.rememberedValue()
                    // Rebuilt only when the callback instance changes, so the back button keeps a
                    // stable action across url changes.
                    if (callbackChanged || onBackClick === Composer.Empty) {
                        onBackClick = ActionDispatcher(callback, 28)
                        c.updateRememberedValue(onBackClick)
                    }
                    c.endReplaceGroup()
                    // The same top bar call as in the group members branch, with the page url as
                    // its title.
                    CustomTopAppBar(title, onBackClick as () -> Unit, null, false, false, null, c, 0, 60)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Every branch, skipped or not, returns Unit; a body's output is the composition it writes
        // into the Composer, not a return value.
        return Unit
    }
}

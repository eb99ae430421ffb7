/*
 * Lays out the chat screen as one full-size box whose children are drawn in order: the chat area,
 * then a click-catching layer and a circularly clipped overlay while a reveal value is above zero,
 * then a jump button, an undo-delete snackbar, an optional modal scrim and a bottom bar. The
 * bottom bar's measured height is written into bottomInset, and the other bottom-aligned children
 * pad by that value, so this one MutableState ties later layout passes to earlier ones. The reveal
 * is driven by effects keyed on the view model's visibility flag and a computed radius. Its centre
 * is the view model's window-space anchor, converted into this box's local coordinates.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.files.CircularRevealDraw
import app.files.RevealRadius
import kotlinx.coroutines.CoroutineScope
import view.component.BlockedUserBar
import view.component.ModalScrim
import view.component.hashtagBrowseBottomBar
import view.component.messageInput
import view.component.messageViews.ChatArea
import view.component.messageViews.IntSizeToDpUpdater
import app.compose.providers.Dimens

/**
 * Every input arrives through the constructor, and bottomInset is the only field this class writes
 * to. invoke takes a ColumnScope because the jump button is placed through that scope's
 * AnimatedVisibility.
 */
class ChatScreenBody(
    private val viewModel: ChatViewState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val chatState: ChatState,
    private val inputState: InputState,
    private val onTextChange: (Any?) -> Unit,
    private val onSend: (Any?) -> Unit,
    private val showOverlay: Boolean,
    private val density: Density,
    private val bottomInset: MutableState<Dp>,
    private val messages: List<Any>,
    private val isAtBottom: Boolean,
    private val coroutineScope: CoroutineScope,
    private val actions: ChatActions,
    private val listState: MessageInputUiState
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Both values are read from state objects, so a change to either one recomposes this body.
        val callsScreenState = viewModel.isVisible.value
        // Remembered so the animation value survives recomposition. The overlay layers below are
        // composed only while it is above zero.
        val revealAnim = remember { Animatable(0f) }
        val anchorOffset = viewModel.anchorOffset.value
        val canvasSize = remember { mutableStateOf(IntSize.Zero) }
        val canvasWindowPos = remember { mutableStateOf(Offset.Zero) }
        // anchorOffset is in window coordinates, so subtracting the box's window position gives
        // the local centre. For example, an anchor at (300, 900) with the box at (0, 200) gives
        // (300, 700). Before the first positioning callback the position is Offset.Zero, so the
        // local anchor equals the window anchor.
        val localAnchorX = anchorOffset.x - canvasWindowPos.value.x
        val localAnchorY = anchorOffset.y - canvasWindowPos.value.y
        val localAnchorOffset = Offset(localAnchorX, localAnchorY)
        // Recomputed on every recomposition from the local anchor and the last measured size.
        // Until onSizeChanged fires, the size is IntSize.Zero.
        val maxCanvasRadius = RevealRadius.calculate(localAnchorOffset, canvasSize.value)

        // Keyed only on the visibility flag, so this runs on first composition and again each time
        // the flag changes.
        LaunchedEffect(callsScreenState) {
            ClearFocusAndHideKeyboardLambda(focusManager, keyboardController, callsScreenState)
        }

        // Keyed on both values, so a resize or anchor move that changes the radius cancels the
        // running effect and launches a new one.
        LaunchedEffect(callsScreenState, maxCanvasRadius) {
            ChatFilter(callsScreenState, revealAnim, maxCanvasRadius)
        }

        // These two modifiers update canvasWindowPos and canvasSize, which feed the anchor and
        // radius above. A layout change therefore leads to a recomposition with new values.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coords ->
                    canvasWindowPos.value = coords.positionInWindow()
                }
                .onSizeChanged { size: IntSize -> canvasSize.value = size },
            contentAlignment = Alignment.TopStart
        ) {
            // As the first child, this is drawn beneath everything else. messageInputBlocked
            // receives the raw float of bottomInset in dp.
            ChatArea(
                inputState = inputState,
                onInputChange = onTextChange,
                onSend = onSend,
                chatTitle = chatState.chatTitle,
                contactMobileNumber = chatState.contactMobileNumber,
                isContactBlocked = chatState.isContactBlocked,
                isContactSynced = chatState.isContactSynced,
                messageInputBlocked = bottomInset.value.value,
                isBlockActionInProgress = chatState.isBlockActionInProgress,
                modifier = Modifier.fillMaxSize()
            )

            // A full-size clickable box that sends clicks to onScrimClick. Passing a null
            // indication means no press feedback is drawn.
            if (revealAnim.value > 0f) {
                val interactionSource = remember { MutableInteractionSource() }
                // Remembered per view model, so recomposition passes the same callback instance.
                val onScrimClick = remember(viewModel) { ClearSelectionAction(viewModel, 20) }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onScrimClick
                        )
                )
            }

            if (revealAnim.value > 0f) {
                // The fraction resets to 0.55 each time this branch enters composition, because
                // leaving the branch discards the remembered state.
                val size24Fraction = remember { mutableFloatStateOf(0.55f) }
                // Relaunched whenever the visibility flag changes while this branch stays
                // composed.
                LaunchedEffect(callsScreenState) {
                    SetProgressLambda(callsScreenState, size24Fraction)
                }
                // The draw modifier gets the current animation value and the local anchor, so the
                // clip is redrawn around the anchor as the value changes.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawWithContent(
                            CircularRevealDraw(revealAnim.value, localAnchorOffset, 0)
                        )
                ) {
                    // The bottom padding of bottomInset stops the overlay content above the bottom
                    // bar column.
                    BoxWithConstraints(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = bottomInset.value)
                            .fillMaxSize()
                    ) {
                        ChatBoxContent(
                            size24Fraction,
                            viewModel,
                            messages,
                            isAtBottom,
                            coroutineScope,
                            onTextChange,
                            chatState,
                            actions
                        )
                    }
                }
            }

            // "Jump to present" button
            scope.AnimatedVisibility(
                visible = chatState.isChatListScrollable && !chatState.isUserAtEndOfList && chatState.messages.isNotEmpty(),
                modifier = Modifier
                    .align(AbsoluteAlignment.BottomRight)
                    .padding(bottom = bottomInset.value)
                    .padding(Dimens.edgePadding),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Shown only when the list can scroll, the user is not at its end and there is at
                // least one message. Its modifier stacks bottomInset and edge padding so the
                // button sits above the bar.
                ComposeSlotLambda(0, onTextChange, chatState)
            }

            // Undo delete messages snackbar — pinned at the lowest point above the message input
            run {
                // Read from the pending delete ids on every recomposition. The snackbar's offset
                // adds edge padding to bottomInset.
                val deleteMessagesInProgressCount = chatState.pendingDeleteMessageIds.size
                val cancelDeleteMessages = remember(onTextChange) { DispatchAction(onTextChange, 23) }
                undoDeleteMessagesSnackbar(
                    inProgressCount = deleteMessagesInProgressCount,
                    cancelDelete = cancelDeleteMessages,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = bottomInset.value + Dimens.edgePadding)
                        .padding(Dimens.itemPadding)
                )
            }

            // Composed after the jump button and snackbar, so when shown it covers them. The
            // bottom bar is composed later and stays above it.
            if (showOverlay) {
                ModalScrim(Modifier.fillMaxSize(), 0f)
            }

            // Remembered per density. onSizeChanged of the column below feeds its IntSize to this
            // updater, which writes into bottomInset.
            val bottomInsetUpdater = remember(density) { IntSizeToDpUpdater(density, bottomInset, 1) }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .onSizeChanged(bottomInsetUpdater),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The cases are checked in order. Browse mode wins even when the contact is
                // blocked, the input appears only for an unblocked contact, and every other case
                // shows the blocked bar.
                when {
                    chatState.isHashtagBrowseMode -> {
                        // searchMatchIndex is passed through as given, with no check against the
                        // match count.
                        val matchCount = chatState.searchMatchIds.size
                        val currentIndex = chatState.searchMatchIndex
                        // Each callback is remembered per onTextChange and dispatches through it
                        // with its own code.
                        val onPrev = remember(onTextChange) { DispatchAction(onTextChange, 24) }
                        val onNext = remember(onTextChange) { DispatchAction(onTextChange, 25) }
                        val onCancel = remember(onTextChange) { DispatchAction(onTextChange, 20) }
                        hashtagBrowseBottomBar(
                            matchCount = matchCount,
                            currentIndex = currentIndex,
                            onPrev = onPrev,
                            onNext = onNext,
                            onCancel = onCancel,
                            null
                        )
                    }

                    !chatState.isContactBlocked -> {
                        // Message input area
                        val messageInputEvents = remember(
                            viewModel,
                            messages,
                            isAtBottom,
                            coroutineScope,
                            onTextChange,
                            chatState
                        ) {
                            // Every value the handler captures is also a remember key, so a change
                            // to any of them builds a new handler rather than keeping stale
                            // references.
                            CallsEventHandler(
                                viewModel,
                                messages,
                                isAtBottom,
                                coroutineScope,
                                onTextChange,
                                chatState
                            )
                        }
                        // These three callbacks go to the view model rather than to onTextChange,
                        // and each is rebuilt only when viewModel changes.
                        val onScrollToBottom = remember(viewModel) { ChatAction(viewModel, 3) }
                        val onHashtagClick = remember(viewModel) { ClearSelectionAction(viewModel, 18) }
                        val noMessageToHashtag = remember(viewModel) { ClearSelectionAction(viewModel, 19) }
                        messageInput(
                            uiState = listState,
                            messageInputEvents = messageInputEvents,
                            mentionQuery = null,
                            scrollToBottom = onScrollToBottom,
                            onHashtagClick = onHashtagClick,
                            onNoMessagesToHashtag = noMessageToHashtag
                        )
                    }

                    else -> {
                        // Block and unblock both dispatch through onTextChange with separate
                        // codes. isLoading uses the same isBlockActionInProgress flag that
                        // ChatArea receives.
                        val onBlock = remember(onTextChange) { DispatchAction(onTextChange, 21) }
                        val onUnblock = remember(onTextChange) { DispatchAction(onTextChange, 22) }
                        BlockedUserBar(
                            onBlock = onBlock,
                            onUnblock = onUnblock,
                            isLoading = chatState.isBlockActionInProgress
                        )
                    }
                }
            }
        }
    }
}

/*
 * Builds the group chat screen as one full-size Box whose children are stacked in drawing order.
 * The message list comes first. A tap-catching layer and a bottom sheet opened by a circular
 * reveal sit above it, then a fading scroll button, an optional scrim, and last one footer picked
 * from the group state. Shared state links the layers. Each footer writes its size into
 * bottomPadding, which then sets the list's input padding and lifts the sheet and the button. The
 * reveal centre comes from the press offset in state, made relative to this Box's own position.
 */
package app.groupchat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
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
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.chat.ChatMessageInputUiState
import app.chat.ChatMessageListUiState
import app.chat.ComposeSlotLambda
import app.chat.camera.StateSetterLambda
import app.chat.resources.ChatLockStrings
import app.files.CircularRevealDraw
import app.files.RevealRadius
import app.util.ComparisonUtils
import view.component.CustomTexts
import view.component.ModalScrim
import view.component.hashtagBrowseBottomBar
import view.component.messageViews.ChatArea
import view.component.messageViews.IntSizeToDpUpdater
import view.component.messageInput
import app.compose.providers.Dimens

/**
 * Holds every input the screen needs, so composing it is just a call to invoke. The caller owns
 * bottomPadding, and this class both reads and writes it. The lambda parameters are passed
 * straight through to child composables or wrapped in action objects below.
 */
class GroupChatScreenContent(
    val state: GroupChatUiState,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val textState: ChatMessageListUiState,
    val onTextChange: (Any?) -> Unit,
    val onSend: (Any?) -> Unit,
    val groupData: GroupChatState,
    val showScrim: Boolean,
    val density: Density,
    val onMemberAction: (Any?) -> Unit,
    val bottomPadding: MutableState<Dp>,
    val callbacks: FilePickerManagers,
    val actions: ChatMessageInputUiState,
) {
    /**
     * Called as an operator with the caller's ColumnScope, which is used only for the
     * AnimatedVisibility extension on the scroll button. Every remembered value here keeps its
     * slot only while the call order stays the same, so moving or wrapping these calls in new
     * conditions resets them.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val isVisible = state.isContentVisible.value
        // Reveal progress starts at 0, so the sheet and its tap-catching layer are not composed
        // until the visibility effect starts animating it.
        val animatable = remember { Animatable(0f) }
        val currentPosition = state.pressOffset.value
        // Both start at zero until the first layout pass fills them, so the first frame measures
        // the reveal against an empty size and the window origin.
        val screenSize = remember { mutableStateOf(IntSize.Zero) }
        val pressPosition = remember { mutableStateOf(Offset.Zero) }
        // Press offset relative to this screen's box, the centre of the circular reveal
        val localPosition = Offset(
            currentPosition.x - pressPosition.value.x,
            currentPosition.y - pressPosition.value.y,
        )
        // Worked again on every composition, so a resize or a new press changes the value and
        // restarts the visibility effect below.
        val maxRadius = RevealRadius.compute(localPosition, screenSize.value)

        // Keyed on isVisible, so the focus-clearing block runs again whenever the content is shown
        // or hidden; enabled carries the current visibility into it.
        LaunchedEffect(
            isVisible,
            ClearFocusIfEnabled(
                enabled = isVisible,
                focusManager = focusManager,
                keyboardController = keyboardController,
                actions = null,
            ),
        )
        // Drives the reveal animatable towards the radius worked out above. Keying on maxRadius as
        // well as isVisible restarts the animation when the press point or the screen size moves
        // the target.
        LaunchedEffect(
            isVisible,
            maxRadius,
            VisibilityAnimation(
                isVisible = isVisible,
                animatable = animatable,
                maxRadius = maxRadius,
            ),
        )

        // The positioning callback records where this Box sits so the press offset can be made
        // local. The size callback feeds screenSize for the radius.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned(StateSetterLambda(16, pressPosition))
                .onSizeChanged(StateSetterLambda(17, screenSize)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first, so every later child paints over it. The footer's measured height
            // reaches the input padding here through bottomPadding.
            ChatArea(
                textState = textState,
                onTextChange = onTextChange,
                onSend = onSend,
                title = groupData.chatTitle,
                onCallClick = null,
                isCallConnecting = false,
                inputBottomPadding = bottomPadding.value.value,
                modifier = Modifier.fillMaxSize(),
            )

            // While any part of the reveal is showing, this invisible layer covers the list and
            // takes all taps. With indication null it shows no ripple, and a tap runs
            // dismismissBottomSheet, which is rebuilt only when state changes.
            if (animatable.value > 0f) {
                val interactionSource = remember { MutableInteractionSource() }
                val dismismissBottomSheet = remember(state) { StateResetAction(state, 17) }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = dismismissBottomSheet,
                        ),
                )
            }

            if (animatable.value > 0f) {
                // The sheet's own progress starts at 0.55f. It lives inside the conditional block,
                // so it is dropped when the reveal reaches 0 and starts again at 0.55f the next
                // time the sheet opens.
                val animateSheet = remember { mutableFloatStateOf(0.55f) }
                // Restarts the sheet progress animation each time visibility flips while the sheet
                // is composed.
                LaunchedEffect(
                    isVisible,
                    ProgressAnimation(
                        isVisible = isVisible,
                        animateSheet = animateSheet,
                    ),
                )
                // Clips the sheet to a growing circle centred on the local press point. For
                // example, a press at (300, 900) with this Box at (0, 200) centres the reveal at
                // (300, 700).
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawWithContent(
                            CircularRevealDraw(
                                progress = animatable.value,
                                center = localPosition,
                            ),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Bottom padding keeps the sheet above whichever footer is showing. The sheet
                    // content reads animateSheet and state, and onMemberAction is passed in as
                    // resetSheet.
                    BoxWithConstraints(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = bottomPadding.value)
                            .fillMaxSize(),
                        propagateMinConstraints = false,
                        content = BottomAlignedContainer(
                            animateSheet = animateSheet,
                            state = state,
                            resetSheet = onMemberAction,
                            callbacks = callbacks,
                        ),
                    )
                }
            }

            val dimens = Dimens
            // Shown only when the list can scroll, the user is not at its end, and at least one
            // message exists. For example, an empty list hides the button even if the other two
            // flags are true. It sits at the bottom right above the footer, padded by
            // bottomPadding plus floatingButtonPadding.
            scope.AnimatedVisibility(
                visible = groupData.isChatListScrollable &&
                    !groupData.isUserAtEndOfList &&
                    groupData.messages.isNotEmpty(),
                modifier = Modifier
                    .align(AbsoluteAlignment.BottomRight)
                    .padding(bottom = bottomPadding.value)
                    .padding(dimens.floatingButtonPadding),
                enter = fadeIn(),
                exit = fadeOut(),
                content = ComposeSlotLambda(2, onMemberAction, groupData),
            )

            // Sits above the list, sheet and scroll button but below the footer, because the
            // footer is added after it.
            if (showScrim) {
                ModalScrim.ModalScrim(modifier = Modifier.fillMaxSize(), 0f)
            }

            when {
                // Exactly one footer is composed and the first true branch wins. Hashtag browsing
                // beats every other flag, and a deleted group beats both send rights and removal.
                // For example, a group that is deleted but still allows sending shows only the
                // deleted notice.
                groupData.isHashtagBrowseMode -> {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .onSizeChanged(
                                remember(density) {
                                    // Every branch gives bottomPadding to its own updater,
                                    // remembered per density so the same object is reused across
                                    // recompositions. Switching branches swaps which footer's size
                                    // reaches bottomPadding.
                                    IntSizeToDpUpdater(
                                        density = density,
                                        sizeState = bottomPadding,
                                        tag = 6,
                                    )
                                },
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The match count comes from the size of searchMatchIds and the position
                        // from searchMatchIndex. The three buttons wrap onMemberAction with
                        // different tags and are rebuilt only when that lambda changes.
                        hashtagBrowseBottomBar(
                            totalMatches = groupData.searchMatchIds.size,
                            currentIndex = groupData.searchMatchIndex,
                            onPrevious = remember(onMemberAction) { ChatAction(onMemberAction, 17) },
                            onNext = remember(onMemberAction) { ChatAction(onMemberAction, 14) },
                            onClose = remember(onMemberAction) { ChatAction(onMemberAction, 15) },
                            null,
                        )
                    }
                }

                // A read-only notice on the surface colour with text at 60 percent alpha, centred
                // between the footer paddings.
                groupData.isGroupDeleted -> {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .onSizeChanged(
                                remember(density) {
                                    IntSizeToDpUpdater(
                                        density = density,
                                        sizeState = bottomPadding,
                                        tag = 2,
                                    )
                                },
                            )
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(horizontal = dimens.footerHorizontalPadding, vertical = dimens.footerVerticalPadding),
                        contentAlignment = Alignment.Center,
                    ) {
                        CustomTexts.customResourceText(
                            resource = ComparisonUtils.groupDeletedNotice(),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                // The input shows only when sending is allowed; a locked chat alone does not
                // show it.
                groupData.canSendMessages -> {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .onSizeChanged(
                                remember(density) {
                                    IntSizeToDpUpdater(
                                        density = density,
                                        sizeState = bottomPadding,
                                        tag = 3,
                                    )
                                },
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // These handlers are remembered per state, so a new state object yields
                        // new handlers for the input's file menu, search and AI buttons.
                        val togglePinnedGlobalShortcut = remember(state) { UiStateSetter(state, 3) }
                        val enableFindMode = remember(state) { StateResetAction(state, 15) }
                        val enableSearchMode = remember(state) { StateResetAction(state, 16) }
                        messageInput(
                            state = actions,
                            onTextChanged = onTextChange,
                            null,
                            onFileMenuToggle = togglePinnedGlobalShortcut,
                            onSearchClick = enableFindMode,
                            onAiClick = enableSearchMode,
                        )
                    }
                }

                // Reached only when none of the earlier cases hold. It uses the same layout as the
                // deleted notice with the removed-from-group text.
                groupData.isRemovedFromGroup -> {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .onSizeChanged(
                                remember(density) {
                                    IntSizeToDpUpdater(
                                        density = density,
                                        sizeState = bottomPadding,
                                        tag = 4,
                                    )
                                },
                            )
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(horizontal = dimens.footerHorizontalPadding, vertical = dimens.footerVerticalPadding),
                        contentAlignment = Alignment.Center,
                    ) {
                        CustomTexts.customResourceText(
                            resource = ChatLockStrings.removedFromGroupNotice.value,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                else -> {
                    // The fallback for every remaining state. Its unmute toggle sends
                    // onMemberAction with its own tag, and its height also feeds bottomPadding.
                    GroupChatPage.RestrictedSendFooter(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged(
                                remember(density) {
                                    IntSizeToDpUpdater(
                                        density = density,
                                        sizeState = bottomPadding,
                                        tag = 5,
                                    )
                                },
                            ),
                        onUnmuteToggle = remember(onMemberAction) { ChatAction(onMemberAction, 16) },
                    )
                }
            }
        }
    }
}

/*
 * Lays out the group chat screen as stacked layers in one full-size Box: the chat area, a
 * tap-to-dismiss overlay and a circular reveal that grow from the picker tap point, a
 * jump-to-bottom button, a loading scrim, and the message input pinned to the bottom. The picker
 * flag from pickerState drives three remembered tasks, each run through LaunchedEffect, and one of
 * them moves the Animatable that sets reveal progress. The container's root position and size are
 * captured at layout so the tap point can be turned into local coordinates. The input column
 * writes its measured height into bottomPadding, which the other layers read to stay clear of it.
 */
package app.chat4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import view.component.messageViews.ChatArea
import chat2.ChatMessageInputUiState
import chat2.ChatMessageListUiState
import app.effects.UiCounterState
import app.effects.circularRevealClip
import app.effects.maxCornerDistance
import app.theme.appDimensions
import app.widgets.MessageInput
import view.component.ModalScrim
import dataModel.Message

class GroupChatScreenContent(
    val pickerState: ChatPickerState,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val sessionState: UiCounterState,
    val messages: List<Message>,
    val inputState: ChatMessageInputUiState,
    val onInputValueChange: (String) -> Unit,
    val onInputAction: (ChatInputAction) -> Unit,
    val chatState: GroupChatState,
    val showLoading: Boolean,
    val density: Density,
    val bottomPadding: MutableState<Dp>,
    val onItemClick: (Message) -> Unit,
    val listContent: AppColors,
    val footerState: ChatMessageListUiState
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading the state's value here makes this composable recompose whenever the picker opens
        // or closes.
        val showPicker: Boolean = pickerState.showPicker.value
        // Reveal progress, starting at 0; the overlay and the reveal are only composed while it is
        // above 0.
        val animatable = remember { Animatable(0f) }

        val tapOffset: Offset = pickerState.tapPosition.value
        // Size and root position of the container, used to place the reveal center
        val size = remember { mutableStateOf(IntSize.Zero) }
        val offset = remember { mutableStateOf(Offset.Zero) }

        // Converts the root-space tap into container-local space, e.g. a tap at (300, 800) in a
        // Box placed at (0, 100) gives (300, 700).
        val localPicker = tapOffset - offset.value
        val maxRadius = maxCornerDistance(localPicker, size.value)

        // Keyed on showPicker, so each open or close creates a new task, and that new key restarts
        // the effect below.
        val focusTask = remember(showPicker, focusManager, keyboardController) {
            StoreChatTask(focusManager, keyboardController, showPicker)
        }
        LaunchedEffect(showPicker, focusTask)

        // maxRadius is a key, so a new tap point or container size yields a new task and restarts
        // the fade effect.
        val fadeTask = remember(showPicker, animatable, maxRadius) {
            FadeAnimationCoroutine(showPicker, animatable, maxRadius)
        }
        LaunchedEffect(showPicker, maxRadius, fadeTask)

        // Seeded once from sessionState.isEnabled on first composition and kept across
        // recompositions; the effects task receives this same state object.
        val hasLaunchedDelivered = remember { mutableStateOf(sessionState.isEnabled) }
        val effectsTask = remember(sessionState, showPicker, messages, pickerState) {
            ChatEffectsTask(sessionState, showPicker, messages, pickerState, hasLaunchedDelivered)
        }
        // The key is messages.isEmpty() rather than the list, but the task is remembered on
        // messages, so a new list still makes a new task and restarts the effect.
        LaunchedEffect(sessionState.isEnabled, showPicker, messages.isEmpty(), effectsTask)

        // The two callbacks store position and size, which feed localPicker and maxRadius on the
        // next composition.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { offset.value = it.positionInRoot() }
                .onSizeChanged { size.value = it }
        ) {
            val title = chatState.chatTitle
            val contentBottomPadding: Dp = bottomPadding.value

            val chatMainColumn = Modifier.fillMaxSize()

            // Composed first, so every later child of the Box is drawn above the chat area.
            ChatArea.Content(
                inputState,
                onInputValueChange,
                onInputAction,
                title,
                null,
                false,
                false,
                contentBottomPadding,
                false,
                chatMainColumn
            )

            // Still true while the reveal is animating shut, so taps are caught until progress
            // reaches 0.
            if (animatable.value > 0f) {
                // Tap-catching layer without ripple that closes the picker
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { pickerState.dismissPicker() }
                )
            }

            if (animatable.value > 0f) {
                // Remembered inside the conditional, so it is dropped and restarts at 0.55 each
                // time progress returns to 0 and the block leaves composition.
                val alpha = remember { mutableFloatStateOf(0.55f) }
                val alphaTask = remember(showPicker) { RevealAlphaTask(showPicker, alpha) }
                LaunchedEffect(showPicker, alphaTask)

                // Clips the picker content to a circle around the local tap point, sized by the
                // current progress.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .circularRevealClip(animatable.value, localPicker)
                ) {
                    BoxWithConstraints(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = bottomPadding.value)
                            .fillMaxSize()
                    ) {
                        RevealContent(alpha, pickerState, onItemClick, listContent)
                    }
                }
            }

            // Sits above the input by its measured height plus the theme's bottom spacing.
            val jumpToBottomModifier: Modifier = Modifier
                .padding(bottom = bottomPadding.value + appDimensions().bottomSpacing)
                .align(Alignment.BottomCenter)

            // Shown only when the list can scroll, the user is not at its end and there are
            // messages.
            scope.AnimatedVisibility(
                visible = chatState.isChatListScrollable && !chatState.isUserAtEndOfList && !chatState.messages.isEmpty(),
                modifier = jumpToBottomModifier,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                ChatArea.ChatJumpToBottomButton(chatState, onItemClick)
            }

            // Composed after the chat layers but before the input, so the input column is drawn
            // above the scrim.
            if (showLoading) {
                ModalScrim(Modifier.fillMaxSize(), 0f)
            }

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .onSizeChanged {
                        // Publishes the input's height in dp; this runs only when the size
                        // changes, and every layer that reads bottomPadding picks it up on
                        // recomposition.
                        bottomPadding.value = with(density) { it.height.toDp() }
                    }
            ) {
                // The picker open and dismiss callbacks go to pickerState, whose showPicker value
                // drives the tasks above.
                MessageInput(
                    footerState,
                    onInputValueChange,
                    null,
                    { pickerState.openPicker(it) },
                    { pickerState.dismissPicker() }
                )
            }
        }
    }
}

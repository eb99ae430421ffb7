/*
 * Builds the screen for creating, changing or confirming a chat-lock secret code in two steps:
 * enter a code, then retype it. The page composable connects a view model to a stateless screen.
 * It collects the view model's effects and UI state, sends system back to navBack, and passes
 * sendEvent down as the screen's single callback. The screen works out its title, visible code,
 * validation, border and button state from state.step. Every keystroke and continue tap goes back
 * as a CreateChatLockSecretCodeEvent. When the state sets showTurnOffDialog, a turn-off dialog is
 * drawn over the screen.
 */
package view.lockedChats

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens
import view.component.BaseScreen
import app.navigation.UseEffect
import app.chat.resources.ChatLockStrings
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.chat.resources.StringResourceSupplier5
import app.compose.providers.composeNavigator
import app.navigation.rememberEntryParameters
import org.jetbrains.compose.resources.StringResource
import view.component.CustomTopAppBar
import view.component.button.LoadingButton

// The turn-off message and the minimum-length line (StringResourceSupplier5 entries 16 and 5); the
// tree has no own string for an empty confirm field, the minimum-length line stands for it.
private val turnOffSecretCodeMessage: StringResource by lazy { StringResourceSupplier5(16)() as StringResource }
private val secretCodeMinLength: StringResource by lazy { StringResourceSupplier5(5)() as StringResource }

@Composable
private fun StringResource.stringResource(): String = org.jetbrains.compose.resources.stringResource(this)

/**
 * The Koin view model receives parameters from the current navigation entry when there is one, and
 * null parameters otherwise.
 */
@Composable
fun CreateChatLockSecretCodePage(
    viewModel: ChatLockSecretCodeViewModel = koinViewModel(
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) },
    ),
) {
    viewModel.events.UseEffect()
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // System back is routed to the view model's Back event, so the view model handles it instead of
    // the default back behaviour.
    BackHandler { viewModel.onEvent(CreateChatLockSecretCodeEvent.Back) }
    CreateChatLockSecretCodeScreen(
        state = state.value,
        onValueChange = viewModel::onEvent,
    )
    // The dialog overlays the screen rather than replacing it, and dismissing it also calls
    // Back, which closes the dialog.
    if (state.value.showTurnOffDialog)
        TurnOffSecretCodeDialog(
            onDismiss = { viewModel.onEvent(CreateChatLockSecretCodeEvent.Back) },
            onConfirm = { viewModel.onEvent(CreateChatLockSecretCodeEvent.TurnOffSecretCode) }
        )
}

@Composable
fun CreateChatLockSecretCodeScreen(
    state: CreateChatLockSecretCodeState,
    onValueChange: (CreateChatLockSecretCodeEvent) -> Unit,
) {
    val title = when (state.step) {
        // The same screen serves both setting and replacing a code, and isChanging only switches
        // the title of the create step.
        ChatLockStep.Create -> if (state.isChanging) ChatLockStrings.newSecretCodeTitle else ChatLockStrings.createSecretCodeTitle
        ChatLockStep.Confirm -> ChatLockStrings.confirmSecretCodeTitle
    }.stringResource()
    // A single field shows the code for the current step. Both steps send the same OnChangeCode
    // event, so the view model must decide which code to update.
    val code = when (state.step) {
        ChatLockStep.Create -> state.code
        ChatLockStep.Confirm -> state.confirmCode
    }
    val buttonText = when (state.step) {
        ChatLockStep.Create -> ChatLockStrings.createButtonText
        ChatLockStep.Confirm -> ChatLockStrings.confirmButtonText
    }.stringResource()
    // Only the confirm step compares both codes; null while there is nothing to compare
    val isCorrect = if (state.step == ChatLockStep.Confirm && !state.confirmCode.isBlank()) {
        state.confirmCode == state.code
    } else null
    // Length is counted after trimming, so "  12 " counts as 2 characters and is too short. Blank
    // input is never flagged.
    val isTooShort = state.step == ChatLockStep.Create && !code.isBlank() && code.trim().length < 4
    val borderColor = if (isCorrect == false || isTooShort) MaterialTheme.colorScheme.error
    else if (isCorrect == true) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.primary
    BaseScreen(
        toolbar = {
            SecretCodeScreen(
                title = title,
                onBack = onValueChange
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        innerModifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = Dimens.horizontalPadding)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        screenContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            ) {
                Text(
                    text = when (state.step) {
                        ChatLockStep.Create -> ChatLockStrings.createSecretCodeDescription
                        ChatLockStep.Confirm -> ChatLockStrings.createSecretCodeDescription
                    }.stringResource(),
                    style = MaterialTheme.typography.bodyMedium
                )
                // The width starts as the window width. After the first layout pass it is replaced
                // by the field's measured width, which recomposes the field with its real
                // maxWidth.
                val windowWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
                var textFieldMaxWidth by remember { mutableStateOf(windowWidth) }
                PasswordInputField(
                    countNumber = 20,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            textFieldMaxWidth = coordinates.size.width
                        },
                    value = code,
                    onSetValue = { onValueChange(CreateChatLockSecretCodeEvent.OnChangeCode(it)) },
                    maxWidth = textFieldMaxWidth,
                    onDeleteValue = { onValueChange(CreateChatLockSecretCodeEvent.OnChangeCode(it)) },
                    border = if (code.isBlank() || (isCorrect == null && !isTooShort)) null
                    else BorderStroke(width = 2.dp, color = borderColor),
                    onError = isCorrect == false || isTooShort
                )
                // The checks run in order of priority. An empty confirm field shows its own
                // message, and isCorrect is null in that case anyway. The view model's error shows
                // only when no local error applies.
                if (code.isBlank() && state.step == ChatLockStep.Confirm) {
                    ChatLockSecretCodeErrorText(title = secretCodeMinLength.stringResource())
                } else if (isCorrect == false) {
                    ChatLockSecretCodeErrorText(title = ChatLockStrings.codesMismatchError.stringResource())
                } else if (state.errorMessage != null) {
                    ChatLockSecretCodeErrorText(title = state.errorMessage)
                }
                CreateChatLockSecretCodeButton(
                    text = buttonText,
                    onClick = { onValueChange(CreateChatLockSecretCodeEvent.OnClickContinue) },
                    enabled = if (state.step == ChatLockStep.Confirm && !code.isBlank()) {
                        state.confirmCode == state.code
                    } else if (state.step == ChatLockStep.Create && !code.isBlank()) {
                        code.trim().length >= 4
                    } else false,
                    isLoading = state.isSubmitting,
                )
            }
        }
    )
}

/**
 * Cancel, a tap outside the dialog and back all call onDismiss. Only the turn-off button calls
 * onConfirm.
 */
@Composable
fun TurnOffSecretCodeDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = ChatLockStrings.turnOffButton.stringResource())
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = ChatLockStrings.cancelButton.stringResource())
            }
        },
        title = { Text(text = ChatLockStrings.secretCodeLabel.stringResource()) },
        text = { Text(text = turnOffSecretCodeMessage.stringResource()) },
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

/** The page's top bar: the step title and a back arrow that sends Back. */
@Composable
fun SecretCodeScreen(
    title: String,
    onBack: (CreateChatLockSecretCodeEvent) -> Unit,
) {
    CustomTopAppBar(title = title, onBackClick = { onBack(CreateChatLockSecretCodeEvent.Back) })
}

/**
 * The code field: masked, at most countNumber characters, at most maxWidth pixels wide. A longer
 * value goes to onSetValue, a shorter one (a deletion) to onDeleteValue; the error colour shows
 * when onError is set, the border when one is given.
 */
@Composable
fun PasswordInputField(
    countNumber: Int,
    modifier: Modifier,
    value: String,
    onSetValue: (String) -> Unit,
    maxWidth: Int,
    onDeleteValue: (String) -> Unit,
    border: BorderStroke?,
    onError: Boolean,
) {
    val maxWidthDp = with(LocalDensity.current) { maxWidth.toDp() }
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier
            .widthIn(max = maxWidthDp)
            .height(52.dp)
            .then(if (border != null) Modifier.border(border, shape) else Modifier)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f), shape)
            .padding(horizontal = Dimens.horizontalPadding),
        contentAlignment = androidx.compose.ui.Alignment.CenterStart,
    ) {
        BasicTextField(
            value = value,
            onValueChange = { if (it.length < value.length) onDeleteValue(it) else onSetValue(it.take(countNumber)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = if (onError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
            ),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** One error line under the field. */
@Composable
fun ChatLockSecretCodeErrorText(title: String) {
    Text(text = title, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
}

/** The step's action button; taps are dropped while disabled or loading. */
@Composable
fun CreateChatLockSecretCodeButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
) {
    LoadingButton(title = text, onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled, loading = isLoading)
}

/*
 * Builds the chat lock settings screen. A stateful page connects a view model to a stateless
 * screen with two rows: a switch for hiding locked chats and a row for the secret code. The page
 * handles the view model's one-off effects and reads its UI state in a lifecycle-aware way. System
 * back and every user action go to sendEvent, and the page reloads silently each time the host
 * lifecycle resumes.
 */
@file:JvmName("ChatLockSettingsPage")

package view.lockedChats

import app.compose.providers.LocalDimens
import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.UseEffect
import org.koin.compose.viewmodel.koinViewModel
import view.component.AppSpacer
import view.component.AppSwitch
import view.component.CustomTexts
import view.component.CustomTopAppBar
import view.component.BaseScreen

@Composable
fun ChatLockSettingsPage(
    viewModel: ChatLockSettingsViewModel = koinViewModel(),
) {
    // Collects the view model's one-off events (navigation, errors), kept separate from the
    // persistent uiState below.
    viewModel.events.UseEffect()

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, then
    // resumes and delivers the latest state when it returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // System back becomes the same Back event as the top bar's back button, so both reach one
    // handler in the view model.
    BackHandler {
        viewModel.sendEvent(ChatLockSettingsEvent.Back)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner removes the old observer in onDispose before
    // registering a new one; without the removal the old observer would stay attached and keep
    // triggering reloads.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME, including the one replayed when the observer is added
                // to an already resumed owner, so state changed while this screen was paused is
                // read again.
                viewModel.reloadSilent()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The method reference sends every event straight to sendEvent, so the screen below depends
    // only on the state and callback it is given.
    ChatLockSettingsScreen(state = state, onAction = viewModel::sendEvent)
}

@Composable
fun ChatLockSettingsScreen(
    state: ChatLockSettingsState,
    onAction: (ChatLockSettingsEvent) -> Unit,
) {
    val colors = MaterialTheme.colorScheme

    // Both modifiers fill the size and paint the surface colour; the first goes to the scaffold's
    // outer container, the second to its content area.
    val backgroundBrush =
        Modifier
            .fillMaxSize()
            .background(colors.surface)

    val contentModifier =
        Modifier
            .fillMaxSize()
            .background(colors.surface)



    BaseScreen(
        modifier = backgroundBrush,
        toolbar = {
            CustomTopAppBar(
                title = stringResource(ChatLockStrings.chatLockTitle.value),
                onBackClick = { onAction(ChatLockSettingsEvent.Back) },
            )
        },
        innerModifier = contentModifier,
        verticalArrangement = Arrangement.Top,
    ) {

            // The switch shows state.hideLockedChats, so it visibly flips only after the view
            // model updates that field in response to HideLockedChatsChanged.
            HideLockedChatsRow(
                hideLockedChats = state.hideLockedChats,
                onToggle = { onAction(HideLockedChatsChanged(it)) },
            )

            // Tapping sends Admin whatever hasSecretCode is; hasSecretCode only chooses the status
            // label shown in the row.
            SecretCodeSettingsRow(
                hasSecretCode = state.hasSecretCode,
                onClick = { onAction(ChatLockSettingsEvent.Admin) },
            )

    }
}

/**
 * The switch is controlled: it shows hideLockedChats and passes the requested new value to
 * onToggle without keeping any state of its own.
 */
@Composable
fun HideLockedChatsRow(
    hideLockedChats: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    val dimens = LocalDimens.current

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.rowHorizontalPadding, vertical = dimens.rowVerticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the text column all width left after the spacer and switch, so long
        // text wraps instead of pushing the switch off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomTexts.customStringText(
                text =
                    stringResource(
                        ChatLockStrings.hideLockedChatsTitle,
                    ),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
            )

            AppSpacer(height = dimens.textSpacing)

            // onSurface at 55% alpha marks the description as secondary to the title.
            CustomTexts.customStringText(
                text =
                    stringResource(
                        ChatLockStrings.hideLockedChatsDescription,
                    ),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        AppSpacer(width = dimens.contentSpacing)

        AppSwitch(
            checked = hideLockedChats,
            onCheckedChange = onToggle,

            )
    }
}

@Composable
fun SecretCodeSettingsRow(
    hasSecretCode: Boolean,
    onClick: () -> Unit,
) {
    val dimens = LocalDimens.current

    // clickable comes before padding, so the touch area includes the padded edges. Top alignment
    // keeps the status label level with the title when the description wraps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = dimens.rowHorizontalPadding, vertical = dimens.rowVerticalPadding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomTexts.customStringText(
                text =
                    stringResource(
                        ChatLockStrings.secretCodeTitle,
                    ),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
            )

            AppSpacer(height = dimens.textSpacing)

            CustomTexts.customStringText(
                text =
                    stringResource(
                        ChatLockStrings.secretCodeDescription,
                    ),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        AppSpacer(width = dimens.contentSpacing)

        // When hasSecretCode is true, the label reads secretCodeSet in the primary colour; when
        // false, it reads secretCodeNotSet in onSurface. Both use 55% alpha.
        CustomTexts.customStringText(
            text =
                stringResource(
                    if (hasSecretCode) ChatLockStrings.secretCodeSet else ChatLockStrings.secretCodeNotSet,
                ),
            color =
                if (hasSecretCode) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                },
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/*
 * Renders a privacy settings screen from view-model state. PrivacyPage collects the state flow and
 * passes a stable onAction reference to PrivacyScreen, which only reads PrivacyState and emits
 * PinChangeEvent values. Every row and sheet callback sends one PrivacyAction (plain taps) or one
 * On*Changed event (callbacks that carry a value).
 * Which sheets appear depends only on boolean flags in the state, so they open and close when the
 * view model updates state after an event. The helper rows and the two extension functions turn
 * nullable state values into display text.
 */
package app.di2

import view.privacy.OnCallsVisibilityChanged
import view.privacy.OnGroupsVisibilityChanged
import view.privacy.OnLastSeenVisibilityChanged
import view.privacy.OnProfilePhotoVisibilityChanged
import view.privacy.OnReadReceiptsChanged
import view.privacy.OnStatusVisibilityChanged
import view.privacy.OnVerifyPinChanged
import view.privacy.PinChangeEvent
import view.privacy.PrivacyAction
import view.privacy.PrivacyState
import view.privacy.PrivacyViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.common.GroupVisibilityBottomSheet
import app.imageloader.TwoStepVerificationSheet
import app.media.ProfilePhotoVisibilitySheet
import app.support.VerifyPinBottomSheet
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.StringResource
import app.navigation.UseEffect
import app.util.CallsVisibilitySheet
import labels.neverLabel
import labels.sectionHeader
import resources.hStrings
import security.showSecuritySettings
import separator.spacer
import theme.themedModifier
import org.koin.compose.viewmodel.koinViewModel
import view.component.AppSwitch
import view.component.CustomTopAppBar
import view.component.CustomTexts.customStringText
import view.component.spacerWithModifier
import app.compose.providers.Dimens

@Composable
fun PrivacyPage(viewModel: PrivacyViewModel = koinViewModel()) {
    viewModel.events.UseEffect()
    val uiStateFlow = viewModel.uiState.collectAsState()
    val state = uiStateFlow.value
    // Remembering keyed on viewModel keeps the same function reference across recompositions. As a
    // result, every remember(onEvent) callback below is rebuilt only when the view model instance
    // changes.
    val onAction: (PinChangeEvent) -> Unit = remember(viewModel) { viewModel::onAction }

    PrivacyScreen(
        state,
        onEvent = onAction
    )

}

@Composable
fun PrivacyScreen(state: PrivacyState, onEvent: (PinChangeEvent) -> Unit) {

    // The top bar sits in this outer column, outside the scrolling one, so it stays fixed while
    // only the inner column scrolls.
    Column(modifier = Modifier.fillMaxSize() .background(MaterialTheme.colorScheme.background)) {


        // Back navigation sends BackClk. Like every callback here, it is remembered against
        // onEvent so children receive a stable lambda.
        CustomTopAppBar(
            stringResource(hStrings.headerTitle), // headerTitle
            onBackClick = remember(onEvent) { { onEvent(PrivacyAction.BackClk) } }
        )


        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Dimens.screenPadding)
        ) {

            // All rows share one surface-coloured card, separated by horizontal spacers rather
            // than dividers inside each row.
            Column(modifier = Modifier
                .fillMaxWidth()
                .themedModifier(MaterialTheme)
                .background(MaterialTheme.colorScheme.surface)
            ) {
                // The value text comes from toVisibilityString, so a null lastSeenVisibility shows
                // a dash instead of a label.
                PrivacySettingClickableItem(
                    title = hStrings.lastSeenTitle,
                    subtitle= hStrings.lastSeenSummary,
                    value = (state.lastSeenVisibility).toVisibilityString(),
                    onClick=remember(onEvent) { { onEvent(PrivacyAction.OnlineOptionsDismissed) } }
                )
                spacer(isVertical = false)
                PrivacySettingClickableItem(
                    title = hStrings.profilePhotoTitle,
                    subtitle = hStrings.profilePhotoSummary,
                    value = state.profilePhotoVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { { onEvent(PrivacyAction.StatusOptionClk) } }
                )
                spacer(isVertical = false)
                // With enabled = false the row is drawn at 40% opacity and gets no click handler,
                // so its sheet is never opened from here.
                PrivacySettingClickableItem(
                    title = hStrings.aboutTitle,
                    subtitle = hStrings.aboutSummary,
                    value = state.statusVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { { onEvent(PrivacyAction.SelectImageClk) } },
                    enabled = false
                )
                spacer(isVertical = false)
                // This is a switch row rather than a clickable one. A null readReceiptsEnabled shows
                // as unchecked, and the switch's new Boolean goes out as OnReadReceiptsChanged.
                SettingsItemView(
                    title = hStrings.onlineTitle,
                    subtitle = hStrings.onlineSummary,
                    enabled = state.readReceiptsEnabled ?: false,
                    onCheckedChange = remember(onEvent) { { enabled: Boolean -> onEvent(OnReadReceiptsChanged(enabled)) } }

                )
                spacer(isVertical = false)
                PrivacySettingClickableItem(
                    title = hStrings.groupsTitle,
                    subtitle = hStrings.groupsSummary,
                    value = state.groupsVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { { onEvent(PrivacyAction.GroupsVisClk) } }
                )
                spacer(isVertical = false)
                PrivacySettingClickableItem(
                    title = hStrings.readReceiptsTitle,
                    subtitle = hStrings.readReceiptsSummary,
                    value = state.callsVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { { onEvent(PrivacyAction.CallsVisClk) } },
                    enabled = false
                )
                spacer(isVertical = false)
                // The title comes from sectionHeader() rather than hStrings. The value uses the
                // three-way toEnabledString, so null shows a dash.
                PrivacySettingClickableItem(
                    title = sectionHeader(),
                    subtitle = hStrings.sectionSummary,
                    value = state.twoStepVerificationPinEnabled.toEnabledString(),
                    onClick = remember(onEvent) { { onEvent(PrivacyAction.TwoFactorAuthenticationClk) } }
                )
            }
            // Adds spacing below the card at the end of the scroll content.
            spacerWithModifier(modifier = Modifier.padding(top = Dimens.sectionSpacing))
        }
    }


    // Sheets are composed after the main column, so they sit outside the scrolling content. Each
    // depends only on its own flag, so several can be composed at once if several flags are true.
    if (state.showLastSeenVisibilityDialog) {
        // ProfilePhotoVisibilitySheet is reused for last seen with a different title. A null
        // visibility is passed as an empty string so the sheet always gets a non-null selection.
        ProfilePhotoVisibilitySheet(
            title = hStrings.lastSeenSheetTitle,
            selected = state.lastSeenVisibility ?: "",
            onOptionSelected = remember(onEvent) { { visibility: String -> onEvent(OnLastSeenVisibilityChanged(visibility)) } },
            onDismiss = remember(onEvent) { { onEvent(PrivacyAction.ProfileOptionsDismissed) } }
        )
    }

    if (state.showProfilePhotoVisibilityDialog) {
        ProfilePhotoVisibilitySheet(
            title = hStrings.profilePhotoSheetTitle,
            selected = state.profilePhotoVisibility ?: "",
            onOptionSelected = remember(onEvent) { { visibility: String -> onEvent(OnProfilePhotoVisibilityChanged(visibility)) } },
            onDismiss = remember(onEvent) { { onEvent(PrivacyAction.ProfileOptionClk) } }
        )
    }

    if (state.showStatusVisibilityDialog) {
        ProfilePhotoVisibilitySheet(
            title = hStrings.aboutSheetTitle,
            selected = state.statusVisibility ?: "",
            onOptionSelected = remember(onEvent) { { visibility: String -> onEvent(OnStatusVisibilityChanged(visibility)) } },
            onDismiss = remember(onEvent) { { onEvent(PrivacyAction.RefreshAvatar) } }
        )
    }

    if (state.showCallsVisibilityDialog) {
        CallsVisibilitySheet(
            selected = state.callsVisibility ?: "",
            onOptionSelected = remember(onEvent) { { visibility: String -> onEvent(OnCallsVisibilityChanged(visibility)) } },
            onDismiss = remember(onEvent) { { onEvent(PrivacyAction.DismissCallVisibilityDialog) } }
        )
    }

    // The PIN setup sheet gets the whole state and the raw onEvent, so it sends its own PIN
    // actions.
    if (state.isTwoStepSetupSheetVisible) {
        TwoStepVerificationSheet(
            state = state,
            onAction = onEvent,
            onDismissRequest = remember(onEvent) { { onEvent(PrivacyAction.DismissTwoStepSetupSheet) } }
        )
    }
    if (state.isTwoStepOptionsSheetVisible) {
        showSecuritySettings(
            onChangePin = remember(onEvent) { { onEvent(PrivacyAction.OnChangePinClk) } },
            onTurnOff = remember(onEvent) { { onEvent(PrivacyAction.OnTurnOffPinClk) } },
            onDismiss = remember(onEvent) { { onEvent(PrivacyAction.DismissTwoStepOptionSheet) } }
        )
    }
    // The typed PIN and the lock status come from state; typing goes out as OnVerifyPinChanged.
    if (state.isTwoStepVerifySheetVisible) {
        VerifyPinBottomSheet(
            pin = state.verifyPinInput,
            status = state.verifyPinError,
            onPinChange = remember(onEvent) { { pin: String -> onEvent(OnVerifyPinChanged(pin)) } },
            onVerify = remember(onEvent) { { onEvent(PrivacyAction.OnPinVerifyClk) } },
            onDismiss = remember(onEvent) { { onEvent(PrivacyAction.DismissVerifyPinDialog) } }
        )
    }

    // The groups choice, preselected with the current groupsVisibility or an empty string.
    if (state.showGroupsVisibilityDialog) {
        GroupVisibilityBottomSheet(
            selected = state.groupsVisibility ?: "",
            onOptionSelected = remember(onEvent) { { visibility: String -> onEvent(OnGroupsVisibilityChanged(visibility)) } },
            onDismiss = remember(onEvent) { { onEvent(PrivacyAction.DismissGroupVisibilityDialog) } }
        )
    }


}

/**
 * The default modifier supplies full width and item padding. A caller passing its own modifier
 * loses both unless it adds them again.
 */
@Composable
fun PrivacySettingClickableItem(
    title: StringResource,
    subtitle: StringResource,
    value: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(Dimens.itemPadding)
) {
    // For example, enabled = false gives 0.4f, so the row is drawn at 40% opacity.
    val alpha = if (enabled) 1f else 0.4f

    // graphicsLayer dims the whole row, including the value text. The clickable modifier is
    // attached only when enabled, so disabled rows ignore taps as well as looking faded.
    Row(
        modifier = modifier
            .graphicsLayer { this.alpha = alpha }
            .then(
                if (enabled) Modifier.clickable(onClick = onClick)
                else Modifier
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take whatever width the value text leaves. The subtitle
        // is cut to two lines with an ellipsis, so long summaries never push the value off the
        // row.
        Column(modifier = Modifier.weight(1f).padding(start = Dimens.textStartPadding)) {
            customStringText(stringResource(title), style = MaterialTheme.typography.titleSmall,fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(Dimens.textSpacing))
            customStringText(
                stringResource(subtitle),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // The current value is drawn at 70% of the primary colour, on the right and centred
        // vertically.
        customStringText(
            value,
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
        )
    }
}


/**
 * Here enabled is the switch's checked state, not whether the row is interactive, so the switch
 * always accepts taps. The default modifier also applies themedModifier, which the clickable rows
 * leave to their parent.
 */
@Composable
fun SettingsItemView(
    title: StringResource,
    subtitle: StringResource,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier =  Modifier
        .fillMaxWidth()
        .themedModifier(MaterialTheme)
        .padding(Dimens.itemPadding)
) {
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f).padding(start = Dimens.textStartPadding)) {
            customStringText(stringResource(title), fontWeight = FontWeight.Bold)
            customStringText(
                stringResource(subtitle),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        AppSwitch(checked = enabled, onCheckedChange = onCheckedChange)
    }
}

/**
 * The mapping is composable because it calls stringResource. Null gives a dash, and only the exact
 * strings "everyone" and "contacts" get their own labels. Any other value, including an empty
 * string or "nobody", falls through to the never label.
 */
@Composable
fun String?.toVisibilityString() = when (this) {
    null        -> "—"
    "everyone"  -> stringResource(hStrings.everyoneLabel)
    "contacts"  -> stringResource(hStrings.contactsLabel)
    else        -> stringResource(neverLabel())
}

/**
 * The mapping is three-way: true and false map to the enabled and disabled labels, and null,
 * meaning not yet known, shows the same dash as toVisibilityString.
 */
@Composable
fun Boolean?.toEnabledString() = when (this) {
    true  -> stringResource(hStrings.enabledLabel)
    false -> stringResource(hStrings.disabledLabel)
    null  -> "—"
}

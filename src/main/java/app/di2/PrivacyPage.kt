/*
 * Renders a privacy settings screen from view-model state. PrivacyPage collects the state flow and
 * passes a stable sendEvent reference to PrivacyScreen, which only reads PinUiState and emits
 * PrivacyEvent values. Every row and sheet callback is built from onEvent plus a numeric code.
 * EventDispatcher is used for plain taps and ContactEventHandler for callbacks that carry a value.
 * Which sheets appear depends only on boolean flags in the state, so they open and close when the
 * view model updates state after an event. The helper rows and the two extension functions turn
 * nullable state values into display text.
 */
package app.di2

import view.privacy.PrivacyEvent
import state.collectState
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.common.GroupVisibilityBottomSheet
import app.contact.ContactEventHandler
import app.imageloader.TwoStepVerificationSheet
import app.media.ProfilePhotoVisibilitySheet
import app.notification.EventDispatcher
import app.support.VerifyPinBottomSheet
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.StringResource
import app.ui.text.collectEffectFlow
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
fun PrivacyPage(viewModel: ChatInfoMapper = koinViewModel()) {
    viewModel.events.collectEffectFlow()
    val uiStateFlow = viewModel.uiStateFlow.collectState()
    val state = uiStateFlow.value
    // Remembering keyed on viewModel keeps the same function reference across recompositions. As a
    // result, every remember(onEvent) callback below is rebuilt only when the view model instance
    // changes.
    val onAction = remember(viewModel) { viewModel::sendEvent }

    PrivacyScreen(
        state,
        onEvent = onAction
    )

}

@Composable
fun PrivacyScreen(state: PinUiState, onEvent: (PrivacyEvent) -> Unit) {

    // The top bar sits in this outer column, outside the scrolling one, so it stays fixed while
    // only the inner column scrolls.
    Column(modifier = Modifier.fillMaxSize() .background(MaterialTheme.colorScheme.background)) {


        // Back navigation sends code 17 through EventDispatcher. Like every callback here, it is
        // remembered against onEvent so children receive a stable lambda.
        CustomTopAppBar(
            stringResource(hStrings.headerTitle), // headerTitle
            onNavigateBack = remember(onEvent) { EventDispatcher(onEvent, 17) }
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
                    title = stringResource(hStrings.lastSeenTitle),
                    subtitle= stringResource(hStrings.lastSeenSummary),
                    value = (state.lastSeenVisibility).toVisibilityString(),
                    onClick=remember(onEvent) { EventDispatcher(onEvent, 12) }
                )
                spacer(isVertical = false)
                PrivacySettingClickableItem(
                    title = stringResource(hStrings.profilePhotoTitle),
                    subtitle = stringResource(hStrings.profilePhotoSummary),
                    value = state.profilePhotoVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { EventDispatcher(onEvent, 16) }
                )
                spacer(isVertical = false)
                // With enabled = false the row is drawn at 40% opacity and gets no click handler,
                // so code 18 is never sent from here.
                PrivacySettingClickableItem(
                    title = stringResource(hStrings.aboutTitle),
                    subtitle = stringResource(hStrings.aboutSummary),
                    value = state.aboutVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { EventDispatcher(onEvent, 18) },
                    enabled = false
                )
                spacer(isVertical = false)
                // This is a switch row rather than a clickable one. A null onlineEnabled shows as
                // unchecked, and ContactEventHandler receives the switch's new Boolean.
                SettingsItemView(
                    title = stringResource(hStrings.onlineTitle),
                    subtitle = stringResource(hStrings.onlineSummary),
                    enabled = state.onlineEnabled ?: false,
                    onCheckedChange = remember(onEvent) { ContactEventHandler(onEvent,19) }

                )
                spacer(isVertical = false)
                PrivacySettingClickableItem(
                    title = stringResource(hStrings.groupsTitle),
                    subtitle = stringResource(hStrings.groupsSummary),
                    value = state.groupsVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { EventDispatcher(onEvent, 19) }
                )
                spacer(isVertical = false)
                PrivacySettingClickableItem(
                    title = stringResource(hStrings.readReceiptsTitle),
                    subtitle = stringResource(hStrings.readReceiptsSummary),
                    value = state.readReceiptsVisibility.toVisibilityString(),
                    onClick = remember(onEvent) { EventDispatcher(onEvent, 20) },
                    enabled = false
                )
                spacer(isVertical = false)
                // The title comes from sectionHeader() rather than hStrings. The value uses the
                // three-way toEnabledString, so null shows a dash.
                PrivacySettingClickableItem(
                    title = sectionHeader(),
                    subtitle = stringResource(hStrings.sectionSummary),
                    value = state.securityEnabled.toEnabledString(),
                    onClick = remember(onEvent) { EventDispatcher(onEvent, 21) }
                )
            }
            // Adds spacing below the card at the end of the scroll content.
            spacerWithModifier(modifier = Modifier.padding(top = Dimens.sectionSpacing))
        }
    }


    // Sheets are composed after the main column, so they sit outside the scrolling content. Each
    // depends only on its own flag, so several can be composed at once if several flags are true.
    if (state.showLastSeenSheet) {
        // ProfilePhotoVisibilitySheet is reused for last seen with a different title. A null
        // visibility is passed as an empty string so the sheet always gets a non-null selection.
        ProfilePhotoVisibilitySheet(
            title = stringResource(hStrings.lastSeenSheetTitle),
            selected = state.lastSeenVisibility ?: "",
            onOptionSelected = remember(onEvent) { ContactEventHandler(onEvent, 20) },
            onDismiss = remember(onEvent) { EventDispatcher(onEvent, 22) }
        )
    }

    if (state.showProfilePhotoSheet) {
        ProfilePhotoVisibilitySheet(
            title = stringResource(hStrings.profilePhotoSheetTitle),
            selected = state.profilePhotoVisibility ?: "",
            onOptionSelected = remember(onEvent) { ContactEventHandler(onEvent, 21) },
            onDismiss = remember(onEvent) { EventDispatcher(onEvent, 23) }
        )
    }

    if (state.showAboutSheet) {
        ProfilePhotoVisibilitySheet(
            title = stringResource(hStrings.aboutSheetTitle),
            selected = state.aboutVisibility ?: "",
            onOptionSelected = remember(onEvent) { ContactEventHandler(onEvent, 22) },
            onDismiss = remember(onEvent) { EventDispatcher(onEvent, 24) }
        )
    }

    if (state.showReadReceiptsSheet) {
        GroupVisibilityBottomSheet(
            selected = state.readReceiptsVisibility ?: "",
            onOptionSelected = remember(onEvent) { ContactEventHandler(onEvent,23) },
            onDismiss = remember(onEvent) { EventDispatcher(onEvent, 25) }
        )
    }

    // This sheet gets the whole state and the raw onEvent rather than a coded callback, so it can
    // send any PrivacyEvent itself.
    if (state.showTwoStepSheet) {
        TwoStepVerificationSheet(
            state = state,
            onAction = onEvent,
            onDismissRequest = remember(onEvent) { EventDispatcher(onEvent, 26) }
        )
    }
    if (state.showSecuritySheet) {
        showSecuritySettings(
            onSetPin = remember(onEvent) { EventDispatcher(onEvent, 27) },
            onForgotPin = remember(onEvent) { EventDispatcher(onEvent, 10) },
            onDisable = remember(onEvent) { EventDispatcher(onEvent, 11) }
        )
    }
    // The title and hint come from state. The submitted value goes through ContactEventHandler
    // with code 17, while forgot and dismiss are plain taps.
    if (state.showVerifySheet) {
        VerifyPinBottomSheet(
            title = state.verifyTitle,
            hint = state.verifyHint,
            onSubmit = remember(onEvent) { ContactEventHandler(onEvent,17) },
            onForgotPin = remember(onEvent) { EventDispatcher(onEvent, 13) },
            onDismiss = remember(onEvent) { EventDispatcher(onEvent, 14) }
        )
    }

    // The groups choice reuses CallsVisibilitySheet, preselected with the current groupsVisibility
    // or an empty string.
    if (state.showGroupsSheet) {
        CallsVisibilitySheet(
            selected = state.groupsVisibility ?: "",
            onOptionSelected = remember(onEvent) { ContactEventHandler(onEvent,18) },
            onDismiss = remember(onEvent) { EventDispatcher(onEvent, 15) }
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
            stringResource(title).customStringText(style = MaterialTheme.typography.titleSmall,fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(Dimens.textSpacing))
            stringResource(subtitle).customStringText(
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // The current value is drawn at 70% of the primary colour, on the right and centred
        // vertically.
        value.customStringText(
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
            stringResource(title).customStringText(fontWeight = FontWeight.Bold)
            stringResource(subtitle).customStringText(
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

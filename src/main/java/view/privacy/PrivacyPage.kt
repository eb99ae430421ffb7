/*
 * Renders a privacy settings screen. PrivacyPage connects a view model to the stateless
 * PrivacyScreen, which draws rows from a PrivacyState snapshot and reports each tap or toggle as a
 * PrivacyEvent. The screen keeps no state of its own: each row's current value and each dialog's
 * visibility come from state fields, so a sheet opens or closes only when the view model publishes
 * a new state. The row helpers and the two extension functions turn nullable stored values into
 * display text, showing a dash where a value is null.
 */
package view.privacy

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import app.imageloader.CommonUtils
import app.util.compat.CompatHelpers
import org.jetbrains.compose.resources.StringResource
import app.profile.resources.AppPreferences
import view.component.otherViews.DividerViews
import view.component.CustomText
import view.component.CustomTopAppBar
import view.component.EncryptionNoticeListFooter
import view.component.AppSwitch
import view.component.sectionStyle

import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

@Composable
fun PrivacyPage(
    viewModel: PrivacyViewModel = koinViewModel(),
) {
    CommonUtils.UseEffect(viewModel.events,)
    // Collecting through a delegated State means PrivacyScreen recomposes with the new snapshot
    // each time uiState emits.
    val state by viewModel.uiState.collectAsState()

    // Passing the view model's sendEvent as a function reference means PrivacyScreen depends only
    // on a state value and a callback.
    PrivacyScreen(
        state = state,
        onEvent = viewModel::sendEvent
    )
}

@Composable
fun PrivacyScreen(
    state: PrivacyState,
    onEvent: (PrivacyEvent) -> Unit,
) {
    // Only the inner column scrolls, so the top bar stays fixed while the settings list moves
    // under it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Back only raises NavigateBack, so what happens on back is decided by whoever handles the
        // event.
        CustomTopAppBar(
            title = CompatHelpers.getComposeStringResource(AppPreferences.privacyTitle.value),
            onBack = { onEvent(PrivacyEvent.NavigateBack) }
        )

        // Padding comes after verticalScroll, so the padding sits inside the scrolled content and
        // scrolls with it. rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Dimens.paddingExtraLarge)
        ) {
            // Modifier order matters: the surface background is applied after sectionStyle, so it
            // is drawn within whatever sectionStyle sets up.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .sectionStyle()
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // Tapping a row only sends an event. The picker appears later, when the view model
                // sets the matching show flag in state.
                PrivacySettingClickableItem(
                    title = AppPreferences.profilePhotoTitle.value,
                    description = AppPreferences.profilePhotoDescription.value,
                    value = state.profilePhotoVisibility.toVisibilityString(),
                    onClick = { onEvent(PrivacyEvent.OnProfilePhotoVisibilityClicked) }
                )
                // Dividers sit only between rows, so none is drawn after the last item.
                DividerViews.Divider(indented = false)
                PrivacySettingClickableItem(
                    title = AppPreferences.bioTitle.value,
                    description = AppPreferences.bioDescription.value,
                    value = state.bioVisibility.toVisibilityString(),
                    onClick = { onEvent(PrivacyEvent.OnBioVisibilityClicked) }
                )
                DividerViews.Divider(indented = false)
                // Shown but not selectable
                PrivacySettingClickableItem(
                    title = AppPreferences.lastSeenTitle.value,
                    description = AppPreferences.lastSeenDescription.value,
                    value = state.lastSeenVisibility.toVisibilityString(),
                    onClick = { onEvent(PrivacyEvent.OnLastSeenVisibilityClicked) },
                    isEnabled = false
                )
                DividerViews.Divider(indented = false)
                // A null isPhoneVisibleInSearch is shown as off. The switch reports the new
                // checked value, but it keeps showing the state value until the view model
                // publishes the change.
                SettingsItemView(
                    title = AppPreferences.phoneSearchTitle.value,
                    subtitle = AppPreferences.phoneSearchDescription.value,
                    isChecked = state.isPhoneVisibleInSearch ?: false,
                    onCheckedChange = { onEvent(PrivacyEvent.TogglePhoneVisibility(it)) }
                )
                DividerViews.Divider(indented = false)
                PrivacySettingClickableItem(
                    title = AppPreferences.phoneNumberTitle.value,
                    description = AppPreferences.phoneNumberDescription.value,
                    value = state.phoneNumberVisibility.toVisibilityString(),
                    onClick = { onEvent(PrivacyEvent.OnPhoneNumberVisibilityClicked) }
                )
                DividerViews.Divider(indented = false)
                // Shown but not selectable
                PrivacySettingClickableItem(
                    title = AppPreferences.callsTitle.value,
                    description = AppPreferences.callsDescription.value,
                    value = state.callVisibility.toVisibilityString(),
                    onClick = { onEvent(PrivacyEvent.OnCallVisibilityClicked) },
                    isEnabled = false
                )
                DividerViews.Divider(indented = false)
                // The two-step row shows an enabled or disabled label from toEnabledString rather
                // than a visibility value. Its title comes from CommonUtils instead of
                // AppPreferences.
                PrivacySettingClickableItem(
                    title = CommonUtils.getTwoStepTitle(),
                    description = AppPreferences.twoStepDescription.value,
                    value = state.twoStepEnabled.toEnabledString(),
                    onClick = { onEvent(PrivacyEvent.OnTwoStepVerificationClicked) }
                )
            }
            // The footer sits outside the surface card, so it is drawn on the page background
            // below the settings.
            EncryptionNoticeListFooter(
                modifier = Modifier.padding(top = Dimens.paddingLarge)
            )
        }
    }

    // Dialogs are composed after the main column and are driven only by boolean flags. If several
    // flags are true at once, every matching sheet is composed, in the order listed here. A null
    // visibility is replaced so the sheet always receives a non-null string.
    if (state.showProfilePhotoVisibilityDialog) {
        PrivacyVisibilitySelectorBottomSheet(
            title = AppPreferences.profilePhotoDialogTitle.value,
            currentVisibility = state.profilePhotoVisibility ?: "",
            onSelect = { onEvent(PrivacyEvent.OnProfilePhotoVisibilitySelected(it)) },
            onDismiss = { onEvent(PrivacyEvent.DismissProfilePhotoVisibilityDialog) }
        )
    }

    if (state.showBioVisibilityDialog) {
        PrivacyVisibilitySelectorBottomSheet(
            title = AppPreferences.bioDialogTitle.value,
            currentVisibility = state.bioVisibility ?: "",
            onSelect = { onEvent(PrivacyEvent.OnBioVisibilitySelected(it)) },
            onDismiss = { onEvent(PrivacyEvent.DismissBioVisibilityDialog) }
        )
    }

    // The last-seen row is disabled, so tapping it never sends the event that opens this sheet. It
    // still appears whenever the state flag is true.
    if (state.showLastSeenVisibilityDialog) {
        PrivacyVisibilitySelectorBottomSheet(
            title = AppPreferences.lastSeenDialogTitle.value,
            currentVisibility = state.lastSeenVisibility ?: "",
            onSelect = { onEvent(PrivacyEvent.OnLastSeenVisibilitySelected(it)) },
            onDismiss = { onEvent(PrivacyEvent.DismissLastSeenVisibilityDialog) }
        )
    }

    // The call sheet is its own composable with no title parameter, unlike the shared visibility
    // selector used above.
    if (state.showCallVisibilityDialog) {
        CallVisibilitySelectorBottomSheet(
            currentVisibility = state.callVisibility ?: "",
            onSelect = { onEvent(PrivacyEvent.OnCallVisibilitySelected(it)) },
            onDismiss = { onEvent(PrivacyEvent.DismissCallVisibilityDialog) }
        )
    }

    // The two-step sheet gets the whole state and the raw onEvent, so it can send any
    // PrivacyEvent. Dismissal is still routed through its own event.
    if (state.showTwoStepVerificationSetup) {
        TwoStepVerificationBottomSheet(
            state = state,
            onEvent = onEvent,
            onDismiss = { onEvent(PrivacyEvent.DismissTwoStepVerificationSetup) }
        )
    }

    // This dialog has three exits (dismiss, confirm disable, change password), and each becomes a
    // separate event.
    if (state.showDisableTwoStepDialog) {
        DisableTwoStepVerificationDialog(
            onDismiss = { onEvent(PrivacyEvent.DismissDisableTwoStepDialog) },
            onConfirm = { onEvent(PrivacyEvent.ConfirmDisableTwoStepVerification) },
            onChangePassword = { onEvent(PrivacyEvent.OnChangeTwoStepPasswordClicked) }
        )
    }

    // The password field is controlled: its text is state.twoStepPassword and every keystroke is
    // sent as an event. The field therefore changes only when the view model writes the new text
    // back, and the error shown also comes from state.
    if (state.showTwoStepPasswordDialog) {
        TwoStepPasswordDialog(
            password = state.twoStepPassword,
            error = state.twoStepPasswordError,
            onPasswordChange = { onEvent(PrivacyEvent.OnTwoStepPasswordChanged(it)) },
            onConfirm = { onEvent(PrivacyEvent.ConfirmTwoStepPassword) },
            onDismiss = { onEvent(PrivacyEvent.DismissTwoStepPasswordDialog) }
        )
    }

    if (state.showPhoneNumberVisibilityDialog) {
        PhoneNumberVisibilitySelectorBottomSheet(
            currentVisibility = state.phoneNumberVisibility ?: "",
            onSelect = { onEvent(PrivacyEvent.OnPhoneNumberVisibilitySelected(it)) },
            onDismiss = { onEvent(PrivacyEvent.DismissPhoneNumberVisibilityDialog) }
        )
    }
}

/**
 * Shows a title, a two-line subtitle and a switch. A caller-supplied modifier replaces the whole
 * default chain, including sectionStyle and padding, rather than adding to it.
 */
@Composable
fun SettingsItemView(
    title: StringResource,
    subtitle: StringResource,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .sectionStyle()
        .padding(Dimens.paddingMedium)
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column whatever width the switch leaves, which keeps the
        // switch at the row's end. A long subtitle is cut to two lines with an ellipsis.
        Column(
            modifier = Modifier.weight(1f).padding(start = Dimens.paddingSmall)
        ) {
            CustomText(
                text = CompatHelpers.getComposeStringResource(title),
                fontWeight = FontWeight.Bold
            )
            CustomText(
                text = CompatHelpers.getComposeStringResource(subtitle),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        AppSwitch(
            checked = isChecked,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * value must already be display text, for example the output of toVisibilityString. As with
 * SettingsItemView, passing a modifier drops the default width and padding.
 */
@Composable
fun PrivacySettingClickableItem(
    title: StringResource,
    description: StringResource,
    value: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(Dimens.paddingMedium)
) {
    // Disabled items are dimmed and ignore clicks
    val alpha = if (isEnabled) 1f else 0.4f
    // graphicsLayer dims the whole row, children included. When disabled, then() adds an empty
    // Modifier, so the row has no click handler or ripple. Example: isEnabled false gives alpha
    // 0.4 and no clickable.
    Row(
        modifier = modifier
            .graphicsLayer { this.alpha = alpha }
            .then(if (isEnabled) Modifier.clickable(onClick = onClick) else Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f).padding(start = Dimens.paddingSmall)
        ) {
            CustomText(
                text = CompatHelpers.getComposeStringResource(title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            // Small fixed gap between the title and the description.
            Spacer(modifier = Modifier.height(Dimens.paddingExtraSmall))
            CustomText(
                text = CompatHelpers.getComposeStringResource(description),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The value has no weight, so Row measures it first. A long value therefore narrows the
        // title and description column rather than being cut itself.
        CustomText(
            text = value,
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
        )
    }
}

// Maps a stored visibility value to its display text; null shows a dash
@Composable
fun String?.toVisibilityString(): String {
    // Matching is exact and case-sensitive: "Everyone" is not matched by "everyone" and falls to
    // else. Both "nobody" and any unrecognized value render the same resource, the one returned by
    // getCaptionFont.
    return when (this) {
        null -> "\u2014"
        "everyone" -> CompatHelpers.getComposeStringResource(AppPreferences.everyone.value)
        "contacts" -> CompatHelpers.getComposeStringResource(AppPreferences.contacts.value)
        "nobody" -> CompatHelpers.getComposeStringResource(CommonUtils.getCaptionFont())
        else -> CompatHelpers.getComposeStringResource(CommonUtils.getCaptionFont())
    }
}

@Composable
fun Boolean?.toEnabledString(): String {
    // The when covers true, false and null, so it is exhaustive for Boolean? without an else
    // branch.
    return when (this) {
        true -> CompatHelpers.getComposeStringResource(AppPreferences.enabled.value)
        false -> CompatHelpers.getComposeStringResource(AppPreferences.disabled.value)
        // Uses the same em dash placeholder as toVisibilityString, so an unknown value looks the
        // same on every row.
        null -> "\u2014"
    }
}

/*
 * Builds the screen for creating or editing a contact, rendered from a single `NewContactState`
 * snapshot. Every user action is turned into a `NewContactEvent` and sent back through one
 * `onValueChange` callback. `NewContactPage` connects that callback to the view model, passing
 * each event to `onEvent` together with a callback for asking for SMS permission.
 * `InviteSmsPermissionHost` supplies that callback. It stores the two integers it is given and
 * drives `SmsPermissionRequester`. The other composables are stateless cards, each shown or hidden
 * by flags in the state.
 */
package app.contact

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import resources.Res
import resources.add_contact
import resources.add_mobile_number
import resources.contact_name
import resources.edit_contact
import resources.invite_contact
import resources.new_contact
import resources.phone_lookup_failed
import resources.phone_lookup_found
import resources.phone_lookup_not_registered
import resources.retry
import resources.save_changes
import resources.sync_contact
import resources.sync_contact_description
import resources.view_contact
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.shape.RoundedCornerShape
import app.logging.Log2
import app.navigation.UseEffect
import permission.SmsPermissionRequester
import view.component.AppSwitch
import view.component.CustomTopAppBar
import view.component.CustomWeightedText as AppText
import view.component.button.LoadingButton
import view.component.textField.NormalTextField
import view.newContact.PhoneNumberSectionContent
import app.compose.providers.Dimens
import app.chat.ui.Permission
import utils.getRequiredPermissions

/**
 * A card showing a checkbox and a label. The `toggleable` modifier on the whole row handles taps,
 * so tapping anywhere on the card sends the inverted value to `onCheckedChange`.
 */
@Composable
fun AddMobileNumberSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(Dimens.spacingLarge))
                .toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = onCheckedChange,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox's own `onCheckedChange` is null so it does not take clicks itself.
        // Otherwise a tap on the box would be handled both here and by the row's `toggleable`.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
        )
        AppText(
            stringResource(Res.string.add_mobile_number),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f).padding(start = Dimens.spacingMedium),
        )
    }
}

/**
 * Gives `content` a callback that stores two integers and starts a permission request. When the
 * request completes, the stored pair is passed to `permissionsCallback`. If the request fails, the
 * error is logged, the pair is cleared and `onDismiss` is called.
 */
@Composable
fun InviteSmsPermissionHost(
    permissionsCallback: (Int, Int) -> Unit,
    onDismiss: () -> Unit,
    content: @Composable (permissionsCallback: (Int, Int) -> Unit) -> Unit,
) {
    // Bumped by each request made through `content`. For example, counter 1 against count 0 means
    // one request is still waiting to be handled.
    var permissionRequestCounter by remember { mutableIntStateOf(0) }
    // Set to the counter's value once the requester acknowledges the request, which turns the
    // pending flag back to false.
    var permissionRequestCount by remember { mutableIntStateOf(0) }
    // Holds the first value passed through the callback given to `content`, so it is still
    // available when the requester reports its outcome.
    var permissions by remember { mutableStateOf<Int?>(null) }
    var grantResults by remember { mutableStateOf<Int?>(null) }
    val log = Log2
    // A request is pending while the two counters differ.
    SmsPermissionRequester(
        permissionRequestCounter != permissionRequestCount,
        { permissionRequestCount = permissionRequestCounter },
        {
            // The stored values are copied into locals so the null check also smart-casts them. If
            // either one was never set, nothing is forwarded.
            val first = permissions
            val second = grantResults
            if (first != null && second != null) {
                permissionsCallback(first, second)
            }
        },
        { error: String ->
            log.error(error)
            // Only this failure path clears the stored pair. The success path leaves both values
            // as they were.
            permissions = null
            grantResults = null
            onDismiss()
        },
    )
    // Both values are stored before the counter is incremented. This way they are already in place
    // when the pending flag flips and the requester reads them back.
    content(
        { first: Int, second: Int ->
            permissions = first
            grantResults = second
            permissionRequestCounter++
        },
    )
}

/**
 * A full-width card holding a single text field for the contact's name. It shows the name as given
 * and passes every edit on unchanged.
 */
@Composable
fun NameSection(
    name: String,
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(Dimens.cornerRadius)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NormalTextField(
            value = name,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(Res.string.contact_name),
            textDirection = TextDirection.Content,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Wires the screen to the view model: events go to `onEvent`. The invite sheet with its SMS
 * permission host is not composed here.
 */
@Composable
fun NewContactPage(viewModel: NewContactPageViewModel = koinViewModel()) {
    viewModel.events.UseEffect()
    // Collected with lifecycle awareness, so state updates are only collected while the lifecycle
    // is at least started.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    // The sync switch, and a save that writes the contact to the phone, ask for the contacts permission (the state's
    // requestContactsPermission); the answer goes back as CheckContactPermission.
    val contactsPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        viewModel.onEvent(NewContactEvent.CheckContactPermission(granted.isNotEmpty() && granted.values.all { it }))
    }
    LaunchedEffect(viewState.requestContactsPermission) {
        if (viewState.requestContactsPermission) contactsPermission.launch(Permission.CONTACT.getRequiredPermissions())
    }
    NewContactScreen(
        state = viewState,
        onValueChange = viewModel::onEvent,
    )
}

/**
 * Lays out a top bar, a scrolling middle area and a bottom action button. `isEditing` selects both
 * the title text and the button label.
 */
@Composable
fun NewContactScreen(
    state: NewContactState,
    onValueChange: (NewContactEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            CustomTopAppBar(
                stringResource(if (state.isEditing) Res.string.edit_contact else Res.string.new_contact),
                { onValueChange(NewContactEvent.Back) },
            )
            // `weight(1f)` gives this column all the height left over between the top bar and the
            // button. The fields scroll inside it while the button stays at the bottom. The
            // padding comes after `verticalScroll`, so it is applied to the scrolled content.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimens.screenPadding)
                        .padding(top = Dimens.contentTopPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NameSection(state.name) { onValueChange(NewContactEvent.NameChanged(it)) }
                // Each spacer sits inside the same condition as the card it separates, so a hidden
                // card leaves no gap.
                if (state.isPhoneNumberOptional) {
                    Spacer(Modifier.height(Dimens.spacingLarge))
                    AddMobileNumberSection(state.isPhoneNumberEnabled) {
                        onValueChange(NewContactEvent.AddMobileNumberChanged(it))
                    }
                }
                if (state.isPhoneNumberAllowed()) {
                    Spacer(Modifier.height(Dimens.spacingLarge))
                    // The lookup status and the sync switch are nested under
                    // `showPhoneNumberSection`, so they are never shown without the phone field.
                    PhoneNumberSection(state.isMobileNumberEditable, state.phoneNumber, state.selectedCountry) {
                        onValueChange(NewContactEvent.PhoneNumberChanged(it))
                    }
                    if (state.isPhoneLookupEnabled) {
                        PhoneLookupStatusSection(
                            state.phoneLookupStatus,
                            { onValueChange(NewContactEvent.FoundContactClicked) },
                            { onValueChange(NewContactEvent.InviteClicked) },
                            { onValueChange(NewContactEvent.RetryPhoneLookup) },
                        )
                    }
                    Spacer(Modifier.height(Dimens.spacingLarge))
                    SyncContactSection(state.syncContactToPhone) {
                        onValueChange(NewContactEvent.SyncToPhoneChanged(it))
                    }
                }
            }
            // Focus is cleared before `Save` is sent, so no text field is still focused when the
            // save begins. `isLoading` shows progress while `isSaving` is true.
            LoadingButton(
                modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding),
                title = stringResource(if (state.isEditing) Res.string.save_changes else Res.string.add_contact),
                enabled = state.isSubmittable(),
                onClick = {
                    focusManager.clearFocus()
                    onValueChange(NewContactEvent.SaveContact)
                },
                loading = state.isLoading,
            )
        }
    }
}

/**
 * Shows a small status message, in the error color when `isError` is set. It adds a text button
 * only when both `actionText` and `onAction` are given. For example, the no-match case passes
 * neither and shows only the message.
 */
@Composable
fun PhoneLookupMessageRow(
    message: String,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    isError: Boolean = false,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {
        AppText(
            message,
            style = MaterialTheme.typography.bodySmall,
            color =
                if (isError) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
            textAlign = TextAlign.Start,
        )
        if (actionText != null && onAction != null) {
            TextButton(
                onClick = onAction,
                modifier = Modifier.padding(top = Dimens.spacingSmall),
            ) {
                AppText(actionText)
            }
        }
    }
}

/**
 * Maps each lookup status to its row. Only the found, not-registered and failed cases offer an
 * action, each wired to its own callback. Every visible case begins with the same medium spacer.
 */
@Composable
fun PhoneLookupStatusSection(
    status: PhoneLookupStatus,
    onFoundContactClick: () -> Unit,
    onInviteClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    when (status) {
        // The idle case draws nothing at all, not even the spacer, so no space is reserved below
        // the phone field.
        LookupIdle -> {}
        // While loading, only a small 16 dp spinner is shown, with no message.
        LookupInProgress -> {
            Spacer(Modifier.height(Dimens.spacingMedium))
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp,
                )
            }
        }
        is AlreadySaved -> {
            Spacer(Modifier.height(Dimens.spacingMedium))
            PhoneLookupMessageRow(
                stringResource(Res.string.phone_lookup_found),
                stringResource(Res.string.view_contact),
                onFoundContactClick,
            )
        }
        PhoneLookupFound -> {
            Spacer(Modifier.height(Dimens.spacingMedium))
            PhoneLookupMessageRow(stringResource(Res.string.phone_lookup_found))
        }
        PhoneLookupNotFound -> {
            Spacer(Modifier.height(Dimens.spacingMedium))
            PhoneLookupMessageRow(
                stringResource(Res.string.phone_lookup_not_registered),
                stringResource(Res.string.invite_contact),
                onInviteClick,
            )
        }
        LookupFailed -> {
            Spacer(Modifier.height(Dimens.spacingMedium))
            PhoneLookupMessageRow(
                stringResource(Res.string.phone_lookup_failed),
                stringResource(Res.string.retry),
                onRetryClick,
                isError = true,
            )
        }
    }
}

/**
 * A card wrapping the phone input. `enabled`, `phoneNumberInfo` and the text are passed straight
 * to `PhoneNumberField`.
 */
@Composable
fun PhoneNumberSection(
    enabled: Boolean,
    phoneNumber: String,
    selectedCountry: Country,
    onValueChange: (String) -> Unit,
) {
    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The placeholder is only set while the field is empty. Once any digit is typed it becomes
    // null.
    val placeholder = if (phoneNumber.isNotEmpty()) null else "\u200e_ _ _   _ _ _   _ _ _ _"
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(Dimens.cornerRadius)),
    ) {
        // Phone numbers are always laid out left to right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            PhoneNumberSectionContent(
                phoneNumber = phoneNumber,
                onPhoneNumberChanged = onValueChange,
                isEnabled = enabled,
                label = placeholder ?: "",
                interactionSource = interactionSource,
                selectedCountry = selectedCountry,
            )
        }
    }
}

/**
 * A card with a title, a description and a switch. The label column takes all the width left over,
 * which keeps the switch at the end of the row.
 */
@Composable
fun SyncContactSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(Dimens.spacingLarge)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            AppText(
                stringResource(Res.string.sync_contact),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )
            AppText(
                stringResource(Res.string.sync_contact_description),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Start,
            )
        }
        // Only the switch responds to taps. Unlike `AddMobileNumberSection`, the row has no
        // `toggleable`, so tapping the text does nothing.
        AppSwitch(checked, onCheckedChange)
    }
}

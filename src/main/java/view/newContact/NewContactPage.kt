/*
 * Renders the screen for creating or editing a contact, where the name field is always shown and a
 * phone number with a sync-to-phone switch is shown only when the state allows phone input.
 * NewContactPage gets its view model from Koin, collects its state and passes it with the model's
 * onEvent into NewContactScreen, which does not hold the form values itself. Each section reports
 * user input only as NewContactEvent values. The view model then sends back a new state that
 * drives the next recomposition.
 */
package view.newContact

import app.contact.NewContactEvent
import app.contact.NewContactPageViewModel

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import app.config.LazyProviders
import app.effect.useEffect
import app.time.format.addBackground
import app.permission.PermissionsHandler
import app.phone.isValidPhoneNumber
import app.util.compat.CompatHelpers
import view.component.CustomTopAppBar
import view.component.CustomWeightedText
import view.component.button.LoadingButton
import view.component.textField.NormalTextField
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

/**
 * The whole row is one toggleable target with the checkbox role, so tapping the label flips the
 * value as well as tapping the box.
 */
@Composable
fun AddMobileNumberSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .addBackground(MaterialTheme.colorScheme.surface, Dimens.sectionSpacing)
                .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange is null so the box has no click handler of its own. Row taps reach only
        // the row's toggleable, and accessibility services see one control instead of two.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
        )
        CustomWeightedText(
            text = CompatHelpers.getComposeStringResource(LazyProviders.addMobileNumber.value),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f).padding(start = Dimens.itemSpacing),
        )
    }
}

/**
 * Any change in the field is passed straight to onNameChange, and the field shows only the name it
 * is given.
 */
@Composable
fun NameSection(
    name: String,
    onNameChange: (String) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .addBackground(MaterialTheme.colorScheme.surface, Dimens.textFieldSectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // TextDirection.Content picks the direction from the typed text, so a right-to-left name
        // is laid out right to left while TextAlign.Start keeps it at the leading edge.
        NormalTextField(
            text = name,
            onValueChange = onNameChange,
            placeholder = CompatHelpers.getComposeStringResource(LazyProviders.namePlaceholder.value),
            modifier = Modifier.fillMaxWidth(),
            textDirection = TextDirection.Content,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Entry point that wires the view model to the stateless NewContactScreen, which keeps the screen
 * usable with any state and event handler.
 */
@Composable
fun NewContactPage(viewModel: NewContactPageViewModel = koinViewModel()) {
    useEffect(viewModel.effect)
    // collectAsState recomposes this function each time the view model emits a new state.
    val state = viewModel.stateFlow.collectAsState()
    // A granted permission request sends OpenContactsList. A denied or dismissed request both send
    // CloseContactsList, so the view model sees the same event either way.
    PermissionsHandler(
        state = state.value.requestContactsPermission,
        granted = { viewModel.onEvent(NewContactEvent.OpenContactsList) },
        notGranted = { viewModel.onEvent(NewContactEvent.CloseContactsList) },
        onDismiss = { viewModel.onEvent(NewContactEvent.CloseContactsList) },
    )
    NewContactScreen(state.value, viewModel::onEvent)
}

/**
 * Lays out a top bar, a scrolling column of form sections and a confirm button under it. Every
 * change is sent through onEvent.
 */
@Composable
internal fun NewContactScreen(
    state: NewContactState,
    onEvent: (NewContactEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // 主容器，确保填满屏幕并设置背景色
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // 内容列，填满可用空间并垂直排列
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same screen serves both modes, and isEditing only switches the title and confirm
            // labels.
            val title =
                if (state.isEditing) {
                    CompatHelpers.getComposeStringResource(
                        resource = LazyProviders.editContactTitle.value,
                    )
                } else {
                    CompatHelpers.getComposeStringResource(
                        resource = LazyProviders.newContactTitle.value,
                    )
                }
            CustomTopAppBar(
                title = title,
                onBackClick = { onEvent(NewContactEvent.Back) },
            )
            // weight(1f) gives this column all height left after the top bar and button, so only
            // the fields scroll and the confirm button stays in view. Because the padding comes
            // after verticalScroll, it is applied inside the scrolled content.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimens.screenPadding)
                        .padding(top = Dimens.contentTopPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val name = state.name
                NameSection(
                    name = name,
                    onNameChange = {
                        onEvent(NewContactEvent.NameChanged(it))
                    },
                )
                // The add-number checkbox appears only when a phone number is optional. When it is
                // mandatory, isPhoneInputAllowed alone decides whether the number fields show.
                if (state.isPhoneNumberOptional) {
                    Spacer(Modifier.height(Dimens.sectionSpacing))
                    // The new Boolean from the checkbox is ignored, and the view model flips
                    // isPhoneNumberEnabled itself.
                    AddMobileNumberSection(
                        checked = state.isPhoneNumberEnabled,
                        onCheckedChange = {
                            onEvent(NewContactEvent.TogglePhoneNumberEnabled)
                        },
                    )
                }

                // The number field and the sync switch are both hidden whenever this returns
                // false.
                val hasPhoneNumber = state.isPhoneInputAllowed()
                val phoneNumber = state.phoneNumber
                if (hasPhoneNumber) {
                    Spacer(Modifier.height(Dimens.sectionSpacing))
                    PhoneNumberSection(
                        isMobileNumberEditable = state.isMobileNumberEditable,
                        phoneNumber = phoneNumber,
                        selectedCountry = state.selectedCountry,
                        onEvent = onEvent,
                    )
                    Spacer(Modifier.height(Dimens.sectionSpacing))
                    // The sync switch only makes sense with a number, so it sits inside the same
                    // condition as the phone field.
                    SyncContactSection(
                        checked = state.syncContactToPhone,
                        onCheckedChange = {
                            onEvent(NewContactEvent.ToggleSyncToPhone)
                        },
                    )
                }
            }
            // The enabled rule needs a non-blank name, a valid number only when phone input is
            // allowed, and no save already running. For example, name "Ann" with phone input
            // allowed and number "12" is disabled until isValidPhoneNumber accepts the number. A
            // name of spaces alone is always disabled.
            LoadingButton(
                text =
                    CompatHelpers.getComposeStringResource(
                        resource = if (state.isEditing) LazyProviders.editContactConfirm.value else LazyProviders.newContactConfirm.value,
                    ),
                onClick = {
                    focusManager.clearFocus()
                    onEvent(NewContactEvent.Done)
                },
                modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding),
                enabled = !state.name.isBlank() && (!state.isPhoneInputAllowed() || isValidPhoneNumber(state.phoneNumber)) && !state.isLoading,
                isLoading = state.isLoading,
            )
        }
    }
}

/**
 * Wraps the phone input in a surface section and forces left-to-right layout, so the number keeps
 * its order under right-to-left locales.
 */
@Composable
fun PhoneNumberSection(
    isMobileNumberEditable: Boolean,
    phoneNumber: String,
    selectedCountry: Country?,
    onEvent: (NewContactEvent) -> Unit,
) {
    // remember keeps a single interaction source across recompositions, so the child receives the
    // same instance each time.
    val source = remember { MutableInteractionSource() }
    // Placeholder is only shown while no number has been entered
    val mobileNumberPlaceholder = if (phoneNumber.isNotEmpty()) null else "\u200e_ _ _   _ _ _   _ _ _ _"
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .addBackground(MaterialTheme.colorScheme.surface, Dimens.textFieldSectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Phone number input is always laid out left to right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The number, the selected country, the editable flag and the placeholder are passed
            // through unchanged. Edits come back only as NewContactEvent values.
            AndroidSystemContactDirectory(
                field = phoneNumber,
                onEvent = onEvent,
                isMobileNumberEditable = isMobileNumberEditable,
                mobileNumberPlaceholder = mobileNumberPlaceholder,
                source = source,
                selectedCountry = selectedCountry,
            )
        }
    }
}

/**
 * Unlike AddMobileNumberSection, only the Switch is clickable here, so tapping the title or
 * description does nothing.
 */
@Composable
fun SyncContactSection(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .addBackground(MaterialTheme.colorScheme.surface, Dimens.sectionSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the two text lines take all the width the Switch leaves, which keeps the
        // Switch at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomWeightedText(
                text =
                    CompatHelpers.getComposeStringResource(
                        LazyProviders.syncContactTitle.value,
                    ),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )
            CustomWeightedText(
                text =
                    CompatHelpers.getComposeStringResource(
                        LazyProviders.syncContactDescription.value,
                    ),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Start,
            )
        }
        // The caller ignores the Boolean from the Switch and sends ToggleSyncToPhone, so the shown
        // value changes only when the view model updates syncContactToPhone.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

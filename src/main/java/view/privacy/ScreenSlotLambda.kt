/*
 * Collects small composable slot bodies that pass screen state and callbacks on to shared
 * components. They cover a privacy visibility picker, two contact lists wrapped in a contacts
 * permission request, and the call-detail top bar actions, whose menu state belongs to the caller.
 * None keeps state of its own beyond remembered lambdas.
 */
package view.privacy

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.chat.ui.Permission
import app.chat.ui.permissionRequestScreen
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import view.callDetail.CallDetailIntent
import view.callDetail.CallDetailState
import view.callDetail.CallDetailTopBarActions
import view.newChat.NewChatContent
import view.newChat.NewChatIntent
import view.newChat.NewChatState
import app.contactcall.SelectContactContent2
import view.selectContact.SelectContactForCallIntent
import app.selectcontact.SelectContactForCallState

/** Sheet body listing the visibility options of one privacy setting. */
@Composable
internal fun ColumnScope.PrivacyVisibilitySection(
    title: StringResource,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
) {
    // The subtitle is passed as null, so only the resolved title string appears above the options.
    PrivacySheetTitle(
        title = stringResource(title),
        subtitle = null,
    )
    // The caller controls the selection: the options show selectedOption and report taps through
    // onOptionSelected without storing them here.
    PrivacyVisibilityOptions(
        selectedOption = selectedOption,
        onOptionSelected = onOptionSelected,
    )
}

/** Contact list for starting a call, shown once the contacts permission is granted. */
@Composable
internal fun ColumnScope.SelectContactForCallBody(
    state: SelectContactForCallState,
    onIntent: (SelectContactForCallIntent) -> Unit,
    onBack: () -> Unit,
) {
    // The contact list is passed as the content lambda of permissionRequestScreen for the CONTACT
    // permission, so that screen decides when it is composed.
    permissionRequestScreen(Permission.CONTACT) {
        SelectContactContent2(state, onIntent, onBack)
    }
}

/** Top bar actions of the call detail screen with their menu state. */
@Composable
internal fun BoxScope.CallDetailTopBarContent(
    state: CallDetailState,
    menuExpanded: MutableState<Boolean>,
    onIntent: (CallDetailIntent) -> Unit,
) {
    val expanded = menuExpanded.value
    val isMenuEnabled = state.isMenuEnabled
    // Remembered without keys, so one lambda instance is reused across recompositions and writes
    // straight into menuExpanded.
    val onExpandedChange = remember { { value: Boolean -> menuExpanded.value = value } }
    // Keyed on onIntent, so a new wrapper is built only when the caller passes a different
    // callback.
    val onAction = remember(onIntent) { { intent: CallDetailIntent -> onIntent(intent) } }
    // The first argument is passed as null; the expanded and enabled values are read again on each
    // recomposition before this call.
    CallDetailTopBarActions(null, expanded, isMenuEnabled, onExpandedChange, onAction)
}

/** New chat contact list, shown once the contacts permission is granted. */
@Composable
internal fun ColumnScope.NewChatBody(
    onBack: () -> Unit,
    onIntent: (NewChatIntent) -> Unit,
    state: NewChatState,
) {
    // Same wrapping as the call contact list: NewChatContent is handed to permissionRequestScreen
    // for the CONTACT permission.
    permissionRequestScreen(Permission.CONTACT) {
        NewChatContent(onBack, onIntent, state)
    }
}

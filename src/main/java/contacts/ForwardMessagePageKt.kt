/*
 * Builds the screen for choosing which contacts receive a forwarded message. ForwardMessagePage
 * gets its view model from Koin and collects its state and one-off effects. It shows a session
 * dialog or a secret-code sheet when state flags ask for them, then always draws the main screen.
 * User actions go back to the view model as events. The contact list is split into the
 * saved-messages chat, selected contacts and the rest, and each group is drawn as keyed rows.
 */
package contacts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import collections.StableList
import dataModel.Contact
import dataModel.SavedMessages
import icons.searchIcon
import org.jetbrains.compose.resources.stringResource as localizedString
import org.koin.compose.viewmodel.koinViewModel
import view.chatlock.EnterSecretCodeUnlockBottomSheet
import strings.searchHint
import theme.appLocals
import ui.common.CollectEffects
import ui.common.SectionHeader
import ui.common.TitleIcon
import ui.common.iconPainter
import ui.common.rememberNavigator
import ui.input.TextInput
import ui.modifier.roundedOutline
import view.component.BaseScreen
import util.collectUiState
import util.rememberEntryParameters
import app.compose.providers.Dimens

@Composable
fun ForwardMessagePage(
    viewModel: ForwardMessageViewModel = koinViewModel(
        parameters = appLocals().navigation.currentEntry()?.let { rememberEntryParameters(it) }
    )
) {
    CollectEffects(viewModel.effects)
    val state by viewModel.uiState().collectUiState()
    val scope = rememberCoroutineScope()
    val navigator = rememberNavigator()
    // Keyed on the target, so the effect runs again each time the target changes. The scope and
    // navigator are passed in so the view model can carry out the navigation itself.
    LaunchedEffect(state.navigationTarget) {
        viewModel.onNavigationTarget(state, scope, navigator)
    }
    if (state.showSessionDialog) {
        io.sentry.config.a_2.b { viewModel.dismissSessionDialog() }
    }
    // While the flag is set, the sheet only shows the code, error, checking and locked values from
    // state. Every digit or button action is sent to the view model, which updates those values.
    if (state.showSecretCodeSheet) {
        EnterSecretCodeUnlockBottomSheet(
            state.secretCode,
            state.isSecretCodeError,
            state.isSecretCodeChecking,
            state.isSecretCodeLocked,
            onDigitChanged = { viewModel.onSecretCodeDigitChanged(it) },
            onCancel = { viewModel.cancelSecretCode() },
            onConfirm = { viewModel.confirmSecretCode() },
            onForgotCode = { viewModel.forgotSecretCode() },
            dismissBottomSheet = { viewModel.dismissSecretCodeSheet() },
        )
    }

    // Composed after the overlays, so it is still drawn while a dialog or sheet is showing.
    ForwardMessageScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}

@Composable
internal fun ForwardMessageScreen(
    state: ForwardMessageState,
    onEvent: (ForwardMessageEvent) -> Unit
) {
    BaseScreen(
        toolbar = { ForwardMessageTopBar(onEvent) },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        isLoading = state.isLoading,
        isEmpty = state.hasLoaded && state.contacts.isEmpty(),
    ) {
        ForwardMessageContent(state, onEvent)
    }
}

@Composable
fun SearchBox(
    modifier: Modifier,
    query: String,
    onQueryChange: (String) -> Unit
) {
    Row(
        modifier = modifier.roundedOutline(MaterialTheme.colorScheme.outline, Dimens.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null, so the icon is decorative and screen readers skip it.
        Image(
            painter = iconPainter(searchIcon()),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Dimens.medium)
                .size(Dimens.iconSize)
                .padding(vertical = Dimens.small)
        )
        TextInput(
            value = query,
            onValueChange = { onQueryChange(it) },
            modifier = Modifier
                .width(Dimens.extraSmall)
                .weight(1f)
                .padding(end = Dimens.medium),
            placeholder = localizedString(searchHint())
        )
    }

}

@Composable
fun ContactsListSection(
    contacts: StableList<Contact>,
    selectedIds: Set<String>,
    lockedIds: Set<String>,
    recentIds: List<String>,
    myUserId: String,
    onItemClick: (Contact) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier
) {
    // The user's own saved-messages chat is kept apart from the other contacts
    val (selfContacts, otherContacts) = remember(contacts, myUserId) {
        val self = mutableListOf<Contact>()
        val others = mutableListOf<Contact>()
        contacts.forEach { contact ->
            if (SavedMessages.isSelf(contact, myUserId)) {
                self.add(contact)
            } else {
                others.add(contact)
            }
        }
        self to others
    }
    // This is recomputed only when the other contacts or the selection change. Both groups keep
    // their order from contacts. For example, contacts [A, B, C] with selectedIds {C} give
    // selected [C] and unselected [A, B], so C is listed first.
    val (selectedContacts, unselectedContacts) = remember(otherContacts, selectedIds) {
        val selected = mutableListOf<Contact>()
        val unselected = mutableListOf<Contact>()
        otherContacts.forEach { contact ->
            if (selectedIds.contains(contact.id)) {
                selected.add(contact)
            } else {
                unselected.add(contact)
            }
        }
        selected to unselected
    }
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        contentPadding = PaddingValues(Dimens.large),
    ) {
        // Groups are added in a fixed order: self, then selected, then unselected. With null
        // titles, no section headers are shown.
        addContactItems(null, null, selfContacts, lockedIds, recentIds, myUserId, onItemClick)
        addContactItems(null, null, selectedContacts, lockedIds, recentIds, myUserId, onItemClick)
        addContactItems(null, null, unselectedContacts, lockedIds, recentIds, myUserId, onItemClick)
    }
}

fun LazyListScope.addContactItems(
    title: String?,
    titleIcon: TitleIcon?,
    items: List<Contact>,
    lockedIds: Set<String>,
    recentIds: List<String>,
    myUserId: String,
    onItemClick: (Contact) -> Unit
) {
    // An empty group adds nothing, not even its header.
    if (items.isEmpty()) return
    // A header appears only when both a title and an icon are given. The title is its list key, so
    // titles must be unique within the list.
    if (title != null && titleIcon != null) {
        item(key = title) {
            SectionHeader(titleIcon)
        }
    }
    // Rows are keyed by contact id, and the lazy list does not allow duplicate keys. An id must
    // therefore appear only once across all groups in the same list.
    items(items, key = { it.id }) { contact ->
        ContactItem(
            contact = contact,
            isSelf = SavedMessages.isSelf(contact, myUserId),
            isLocked = lockedIds.contains(contact.id),
            isRecent = recentIds.contains(contact.id),
            onClick = { onItemClick(contact) }
        )
    }
}

/*
 * Builds the forward-message screen in Compose. ForwardMessagePage gets the view model from Koin,
 * collects its state and passes it, with sendEvent, to ForwardMessageScreen, which wraps the
 * content in BaseScreen with loading and empty flags. contactsListSection splits contacts into
 * self, selected and remaining groups and renders each one through addContactSections as keyed
 * rows with a trailing checkmark. searchBox is a controlled search field that reports each edit to
 * its caller.
 */
package app.chat.contacts

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dataModel.Contact
import dataModel.SavedMessages
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import view.component.textField.NormalTextField
import view.component.BaseScreen
import app.navigation.UseEffect
import app.time.format.addBackground
import app.compose.providers.composeNavigator
import androidx.compose.foundation.shape.RoundedCornerShape
import app.chat.resources.ActionKind
import resources.Res
import resources.ic_search
import app.navigation.rememberEntryParameters
import app.compose.providers.Dimens

/**
 * Appends one optional header and one row per contact to a lazy list. Rows are keyed by contact
 * id, so ids must be unique across the whole column. Each row's checkmark depends on whether the
 * contact is in selectedContacts.
 */
fun LazyListScope.addContactSections(
    headerKey: String?,
    unselectedHeader: StringResource?,
    unselectedContacts: List<Contact>,
    selectedContacts: List<Contact>,
    currentUserId: String,
    onClick: (Contact) -> Unit,
) {
    // Returning early also skips the header, so an empty group adds nothing to the list.
    if (unselectedContacts.isEmpty()) return
    // The header is only shown when both a key and a title are given
    if (headerKey != null && unselectedHeader != null) {
        item(key = headerKey) {
            Text(text = stringResource(unselectedHeader))
        }
    }

    items(
        items = unselectedContacts,
        key = { it.id },
    ) { contact ->
        ListItemContent(
            contact = contact,
            isSelf = SavedMessages.isSelf(
                contact = contact,
                myUserId = currentUserId,
            ),
            onClick = { onClick(contact) },
            trailingContent = { SelectedCheckmark(selected = contact in selectedContacts)() },
        )
    }
}

@Composable
fun contactsListSection(
    contacts: List<Contact>,
    selectedIds: Set<String>,
    smsPermissionContacts: List<Contact>,
    currentUserId: String,
    onClick: (Contact) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    // The first partition separates self contacts from the rest. Because remember returns the same
    // Pair until contacts or currentUserId change, nonSelectedContacts keeps its identity, and the
    // second remember stays cached.
    val (selfContacts, nonSelectedContacts) =
        remember(contacts, currentUserId) {
            contacts.partition {
                SavedMessages.isSelf(
                    contact = it,
                    myUserId = currentUserId,
                )
            }
        }
    // Example: contacts [me, a, b], selectedIds {b} and currentUserId me give self [me], selected
    // [b] and unselected [a].
    val (selectedContacts, unselectedContacts) =
        remember(nonSelectedContacts, selectedIds) {
            nonSelectedContacts.partition {
                it.id in selectedIds
            }
        }

    androidx.compose.foundation.lazy.LazyColumn(
        modifier = modifier,
        contentPadding =
            PaddingValues(
                all = Dimens.contentPadding,
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // Sections render in the order self, selected, unselected, so the example shows me, b, a.
        // Every call passes null header arguments, so no headers appear, and every checkmark
        // reflects smsPermissionContacts.
        addContactSections(
            headerKey = null,
            unselectedHeader = null,
            unselectedContacts = selfContacts,
            selectedContacts = smsPermissionContacts,
            currentUserId = currentUserId,
            onClick = onClick,
        )
        addContactSections(
            headerKey = null,
            unselectedHeader = null,
            unselectedContacts = selectedContacts,
            selectedContacts = smsPermissionContacts,
            currentUserId = currentUserId,
            onClick = onClick,
        )
        addContactSections(
            headerKey = null,
            unselectedHeader = null,
            unselectedContacts = unselectedContacts,
            selectedContacts = smsPermissionContacts,
            currentUserId = currentUserId,
            onClick = onClick,
        )
    }
}

@Composable
fun ForwardMessageScreen(
    state: ForwardMessageState,
    onAction: (ForwardIntent) -> Unit,
) {
    val modifier =
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    // isEmpty also requires contactsLoaded, so the empty state does not show before contacts have
    // loaded.
    BaseScreen(
        toolbar = {
            ForwardMessageTopBar(onAction = onAction)
        },
        modifier = modifier,
        isLoading = state.isLoading,
        isEmpty = state.contactsLoaded && state.contacts.isEmpty(),
        screenContent = {
            ForwardMessageContent(
                state = state,
                onAction = onAction,
            )
        },
    )
}

/**
 * The view model is resolved through Koin with the current back stack entry's parameters; when
 * there is no entry, the parameters are null.
 */
@Composable
fun ForwardMessagePage(
    viewModel: ForwardMessageViewModel =
        koinViewModel(
            parameters =
                composeNavigator.currentBackStackEntry?.let {
                    rememberEntryParameters(it)
                },
        ),
) {
    viewModel.events.UseEffect()
    // collectAsState recomposes the screen on every uiState emission, and user actions go back
    // through sendEvent.
    val state by viewModel.uiState.collectAsState()
    ForwardMessageScreen(
        state = state,
        onAction = viewModel::sendEvent,
    )
}

@Composable
fun searchBox(
    modifier: Modifier,
    query: String,
    onQueryChange: (String) -> Unit,
) {
    val boxModifier =
        modifier.addBackground(
            backgroundColor = MaterialTheme.colorScheme.outline,
            shape = RoundedCornerShape(Dimens.cornerRadius),
        )
    Row(
        modifier = boxModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description marks the icon as decorative, so accessibility services skip it.
        // The vertical padding after size shrinks the drawn image inside the fixed icon box.
        Image(
            painter = painterResource(Res.drawable.ic_search),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(start = Dimens.horizontalPadding)
                    .size(Dimens.iconSize)
                    .padding(vertical = Dimens.iconPadding),
        )

        // The field only shows query and reports edits, so the caller must pass the new text back
        // for typing to appear. remember keeps the placeholder resource across recompositions.
        NormalTextField(
            value = query,
            onValueChange = { onQueryChange(it) },
            modifier =
                Modifier
                    .width(Dimens.cornerRadius)
                    .weight(1f)
                    .padding(end = Dimens.horizontalPadding),
            placeholder = stringResource(remember { ActionKind(15).invoke() as StringResource }),
        )
    }
}

/*
 * Builds the new-chat contact list by adding rows to a LazyListScope in a fixed order: the
 * new-group and new-contact buttons, a loading row, the contacts, an invite section of device
 * contacts, and an empty-state message. Each section is switched on or off only by the values
 * given to the constructor. Clicks go straight to the supplied callbacks, and the class keeps no
 * state of its own.
 */
package view.newChat

import H.g_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.core.IncomingShare
import app.lazy.LazyFactory
import app.util.compat.getComposeStringResource
import app.util2.painterOf
import dataModel.Contact
import dataModel.DeviceContact
import view.component.CustomWeightedText
import view.component.button.TitleDescriptionButton
import app.compose.providers.Dimens

/**
 * Being a (LazyListScope) -> Unit lets an instance be passed wherever a lazy-list content lambda
 * is expected; since all inputs are fixed vals, changed data needs a new instance.
 */
class ContactsLazyList(
    private val group: IncomingShare?,
    private val loading: Boolean,
    private val contacts: List<Contact>,
    private val deviceContacts: List<DeviceContact>,
    private val selectedIds: Set<String>,
    private val onNewGroupClick: () -> Unit,
    private val onNewContactClick: () -> Unit,
    private val searchQuery: String,
    private val onContactClick: (Contact) -> Unit,
    private val onInviteClick: (ContactAction) -> Unit,
    private val onDeviceContactClick: (DeviceContact) -> Unit,
    private val isSearching: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The two action buttons appear only when no IncomingShare is given, so a non-null group
        // starts the list at the loading or contact rows.
        if (group == null) {
            // Compose requires keys to be unique within one list, so these fixed keys must not
            // equal any Contact or DeviceContact id.
            scope.item(key = "new_group") {
                TitleDescriptionButton(
                    title = getComposeStringResource(g_2.J()),
                    description = getComposeStringResource(StringKeys.newGroupTitle),
                    leadingIcon = painterOf(ChatResources.newGroupIcon),
                    onClick = onNewGroupClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            scope.item(key = "new_contact") {
                TitleDescriptionButton(
                    title = getComposeStringResource(g_2.I()),
                    description = getComposeStringResource(StringKeys.newContactTitle),
                    leadingIcon = painterOf(LazyFactory.icon()),
                    onClick = onNewContactClick,
                    modifier = Modifier
                        .padding(vertical = Dimens.gap)
                        .fillMaxWidth()
                )
            }
        }

        // The loading row is added next to any contacts already present, not in place of them.
        if (loading) {
            scope.item(key = "loading") { contactsListLoading() }
        }

        if (contacts.isNotEmpty()) {
            // Keys come from contact ids, so two contacts with the same id would break the list.
            scope.items(contacts, key = { it.id }) { contact ->
                ContactItem(contact, selectedIds, searchQuery, onContactClick, onInviteClick)
            }
        }

        // Device contacts show only after loading ends and while nothing is selected; one selected
        // id hides the whole section, header included.
        if (!loading && deviceContacts.isNotEmpty() && selectedIds.isEmpty()) {
            // This header row has no key, so Compose keys it by its position.
            scope.item { newChatEmpty() }
            scope.items(deviceContacts, key = { it.id }) { deviceContact ->
                DeviceContactItem(onDeviceContactClick, deviceContact)
            }
        }

        // If contacts is empty but device contacts exist while something is selected, neither this
        // message nor the device section appears.
        if (!loading && contacts.isEmpty() && deviceContacts.isEmpty()) {
            scope.item(key = "empty") {
                CustomWeightedText(
                    text = getComposeStringResource(
                        if (isSearching) StringKeys.noResultsText
                        else StringKeys.noContactsText
                    ),
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(top = Dimens.sectionGap),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Companion.Center
                )
            }
        }
}}

/*
 * Draws the new-group screen as a top-aligned column: a search field, the selected-contacts
 * header, the contact list and a create button. Every user action becomes a NewGroupIntent passed
 * to onAction, so the screen holds no state of its own and only reads the NewGroupState it was
 * built with. Tracing brackets the body when a trace is running.
 */
package ui.newgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import button.PrimaryButton

import kotlinx.collections.immutable.toImmutableList

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.create_group
import app.compose.providers.Dimens


/**
 * Composition of Select Contacts screen
 */
class NewGroupScreenContent(
    private val state: NewGroupState,
    private val onAction: (NewGroupIntent) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // When p2 masked with 0x3 equals 0x2 and the composer reports that it is skipping, the
        // whole body is skipped with skipToGroupEnd and nothing is redrawn.
        if ((p2 and 0x3) == 0x2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // traceEventStart and traceEventEnd are each called only while a trace is in progress,
            // so they stay paired around the column.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1279178287,
                    p2,
                    -1,
                    "view.group.newGroup.NewGroupScreen.<anonymous>.<anonymous> (NewGroupPage.kt:124)",
                )
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SearchSection(
                    searchText = state.searchText,
                    onSearchTextChanged = { onAction(OnSearchTextChanged(it)) },
                    modifier =
                        Modifier
                            .padding(Dimens.contentPadding),
                )

                GroupHeaderSection(
                    selectedContacts = state.selectedContacts,
                    onRemoveSelectedContact = { contact ->
                        onAction(OnRemoveSelectedContact(contact))
                    },
                    modifier =
                        Modifier.padding(
                            horizontal = Dimens.contentPadding,
                            vertical = Dimens.itemSpacing,
                        ),
                )

                // The list gets the filtered contacts as an immutable list and the selected ids as
                // a set, so selection is matched by id, not by object.
                ContactsListSection(
                    state.filteredContacts.toImmutableList(),
                    state.selectedContacts.map { it.id }.toSet(),
                    { contact ->
                        onAction(OnClickContact(contact))
                    },
                )

                // Create stays disabled until at least one contact is selected.
                PrimaryButton(
                    text = stringResource(Res.string.create_group),
                    onClick = { onAction(OnCreateGroupClick) },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(Dimens.contentPadding),
                    isEnabled = state.selectedContacts.isNotEmpty(),

                    )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

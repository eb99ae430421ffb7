/*
 * Renders the first row of the contacts list, a full-width chip that invites adding a new contact,
 * spaced from the top by the theme's medium Dimens.
 */
package view.group.newGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import resources.Res
import resources.ic_person_add
import resources.new_contact
import resources.new_contact_description
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ui.compose.ChipComposable
import app.compose.providers.Dimens

@Composable
fun LazyItemScope.NewContactItemContent(
    onNewContact: () -> Unit
) {
    // The title, description and person-add icon come from shared resources, and a tap goes
    // straight to onNewContact with no extra state.
    ChipComposable(
        mainText = stringResource(Res.string.new_contact),
        secondaryText = stringResource(Res.string.new_contact_description),
        icon = painterResource(Res.drawable.ic_person_add),
        onClick = onNewContact,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.medium)
    )
}

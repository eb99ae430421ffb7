/*
 * Draws a shimmer placeholder row for the contact list, with a divider above every row but the
 * first.
 */
package app.selectcontact

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ui.contacts.ChatListsSpacer
import ui.contacts.ContactShimmerView
import app.compose.providers.Dimens

internal class ContactsListItemContent(val contactsState: State<Float>) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {

        if (index > 0) ChatListsSpacer(color = MaterialTheme.colorScheme.outline)

        val modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacing)

        // Widths cycle by index, e.g. index 7 picks avatar entry 2 and action entry 3; the pattern
        // repeats every 20 rows, and the width lists need at least five and four entries.
        ContactShimmerView(
            progress = contactsState,
            modifier = modifier,
            firstLineFraction = contactShimmerWidths[index % 5],
            secondLineFraction = callActionShimmerWidths[index % 4]
        ) {}
    }
}

/*
 * Shows the card of already selected contacts. Its remove and view-all actions become
 * onContactClick calls through wrappers given the constants 7 and 14.
 */
package view.group.newGroup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import view.group.info.DraftActionMapper
import view.group.info.EventSender
import app.compose.providers.Dimens

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an AnimatedVisibility
 * content block, which is how NewGroupBody calls it.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedContactList(
    state: NewGroupState,
    onContactClick: (Int) -> Unit
    
) {
    SelectedMembersCard(
        members = state.selectedContacts,
        onRemove = DraftActionMapper(onContactClick, 7),
        onViewAllClick = EventSender(onContactClick, 14),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.spacingMedium)
            
    )
}

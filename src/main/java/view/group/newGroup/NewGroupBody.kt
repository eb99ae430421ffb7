/*
 * Lays out the contact picker body: a selection counter, an animated card of chosen contacts, then
 * the searchable member list filling the remaining height. Everything is read from one
 * NewGroupState. Every user action is routed into the single onItemClick callback through
 * DraftActionMapper or EventSender wrappers, each given its own constant. NewGroupBody is a class
 * with a composable invoke, so callers construct it and call it straight away.
 */
package view.group.newGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.toImmutableList
import view.component.Text
import view.group.info.DraftActionMapper
import view.group.info.EventSender
import app.compose.providers.Dimens

class NewGroupBody(
    val count: Int,
    val state: NewGroupState,
    val onItemClick: (Int) -> Unit
    
) {
    @Composable
    operator fun invoke() {
        val dimens = Dimens
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimens.screenPadding)
                .padding(bottom = dimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shows the selection count against maxSelectedMembers; with count 3 it reads "3/"
            // followed by that limit.
            Text(
                text = "$count/$maxSelectedMembers",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimens.spacingSmall, bottom = dimens.spacingSmall)
            )
            // The selected-contacts card expands and fades in over 220 ms when the first contact
            // is picked. It collapses over 180 ms once the last one is removed.
            AnimatedVisibility(
                visible = state.selectedContacts.isNotEmpty(),
                enter = expandVertically(
                    animationSpec = tween(durationMillis = 220)
                ) + fadeIn(animationSpec = tween(durationMillis = 220)),
                exit = shrinkVertically(
                    animationSpec = tween(durationMillis = 180)
                ) + fadeOut(animationSpec = tween(durationMillis = 180))
            ) {
                AnimatedContactList(state, onItemClick)
            }
            // selectedIds is rebuilt as a set on each recomposition so the list can check
            // membership by id. canAdd stays false until the state has a group chat id. weight(1f)
            // gives the list whatever height remains below the counter and the card.
            MembersCard(
                searchText = state.searchText,
                selectedIds = state.selectedContacts.map { it.id }.toSet(),
                members = state.filteredContacts.toImmutableList(),
                existingUserIds = state.existingMemberUserIds,
                canAdd = state.hasGroupChatId(),
                onToggleSelection = DraftActionMapper(onItemClick, 5),
                onToggleHidden = DraftActionMapper(onItemClick, 6),
                onAddClick = EventSender(onItemClick, 13),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }
}

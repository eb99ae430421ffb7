/*
 * Checks the new-group form state, reloads the owner, waits 300 ms, then navigates to the group
 * chat screen built from the trimmed form values.
 */
package app.group.info

import kotlinx.coroutines.delay
import navigation.destinations.ChatGraphDestinations

internal class GroupChatCreationTask(
    private val owner: GroupInfoViewModel,
) {
    suspend fun run() {
        val state = owner.currentState as NewGroupInfoState
        val name = state.groupName
        // A blank name or no selected members ends the run without reloading or navigating.
        if (name.isNullOrBlank() || state.selectedMembers.isEmpty()) return
        owner.reload()
        delay(300L)
        val chatName = name.trim()
        // One more than the selected members, so three picks give four.
        val participants = state.selectedMembers.size + 1
        val bio = state.groupDescription?.trim()
        owner.navigate(
            ChatGraphDestinations.GroupChatDestination(
                "test-group-chat",
                chatName,
                participants,
                state.groupImageUri,
                bio?.ifBlank { null },
                true,
            ),
            ChatGraphDestinations.ChatGraph::class,
            false,
        )
    }
}

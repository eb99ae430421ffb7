/*
 * Looks up a user's name among a group's locally stored members once per run and writes it into
 * memberName.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import repository.GroupRepository

private class GroupMemberNameResolver(
    private val rawUserId: String?,
    private val rawGroupId: String,
    private val groupRepository: GroupRepository,
    private val memberName: MutableState<String?>
) {
    suspend fun run() {
        val userId = rawUserId
            ?.takeIf { !it.isBlank() }
        if (userId == null || rawGroupId.isBlank()) {
            memberName.value = null
            return
        }
        val members = groupRepository.getLocalMembers(rawGroupId)
        val member = members.firstOrNull { it.userId == userId }
        // Display name wins over username; any value for which sanitizeValue returns null is
        // skipped, and a missing member gives null.
        memberName.value = listOf(member?.displayName, member?.username)
            .firstNotNullOfOrNull { MessageDefaults.sanitizeValue(it, userId) }
    }
}

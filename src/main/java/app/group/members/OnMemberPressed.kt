package app.group.members

// ─── Data classes ───────────────────────────────────────────────────────────

/**
 * Event sent when a group member in the list is pressed.
 */
data class OnMemberPressed(
    val member: GroupMemberItem
) : GroupEvent

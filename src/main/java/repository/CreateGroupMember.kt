package repository

/**
 * A group member identified by their user id.
 *
 * @property userId    User id of the member.
 * @property displayName    Human-readable display name (may be null).
 * @property username  Account username (may be null).
 */
data class CreateGroupMember(
    val userId: String,
    val displayName: String? = null,
    val username: String? = null
)

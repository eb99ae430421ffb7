/*
 * Holds what is locally known about a contact and derives account, online and added-contact flags
 * from those fields. effectiveDisplayName passes the three name fields and isUserAddedContact to
 * resolveContactDisplayName. The id prefix and sync flag therefore decide which name is shown.
 */
package dataModel

data class Contact(
    val id: String,
    val userId: String? = null,
    val displayName: String? = null,
    val mobileNumber: String? = null,
    val lastSeen: Long? = null,
    val directChatId: String? = null,
    val status: String? = "OFFLINE",
    val isBlocked: Boolean = false,
    val isSyncedWithServer: Boolean = false,
    val userSetDisplayName: String?     = null,
    val lastUpdate: Long? = null,
    val profileDisplayName: String? = null,
    val isNotificationsMuted: Boolean = false,
    val hasDevicesAvailable: Boolean = false,
    val missingCommonGroup: Boolean = false
) {
    /** True if they have a direct‐account chat. */
    val hasAccount: Boolean
        get() = directChatId != null

    /** True if they’re currently online. */
    val isOnline: Boolean
        get() = status == "ONLINE"

    /** True for any local contact we actually have/added — i.e. not an unsaved remote placeholder. */
    val isUserAddedContact: Boolean
        get() = when {
            // An "unknown_" id counts as added only once synced, even with a direct chat. For
            // example, id "unknown_5" with directChatId "c1" and no sync gives false, while any
            // other id would give true.
            id.startsWith("unknown_") -> isSyncedWithServer
            else                      -> hasAccount || isSyncedWithServer
        }

    /**
     * Effective UI‐friendly name, falling back safely when user-set names are blank.
     * Mirrors [resolveContactDisplayName].
     */
    val effectiveDisplayName: String?
        get() = resolveContactDisplayName(
            userSetDisplayName = userSetDisplayName,
            displayName = displayName,
            profileDisplayName = profileDisplayName,
            isUserAddedContact = isUserAddedContact
        )
}

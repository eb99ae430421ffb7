/*
 * Models structural changes to a group as a closed set of immutable data classes, each holding
 * only the payload for one kind of change and reporting a fixed string key from the companion
 * object. Because the interface is sealed, a `when` over GroupStatusAction can be exhaustive, so
 * adding a subtype makes every such `when` need a new branch. Data-class equality compares
 * payloads only, so two actions of one subtype with the same fields are equal. Created is the only
 * subtype with defaults: a null description and a default-constructed GroupStatusSettings.
 */
package dataModel

/**
 * Sealed interface representing semantic group-state actions.
 *
 * These describe structural changes to a group/channel, each identified by
 * its [actionName].
 */
sealed interface GroupStatusAction {
    /**
     * The key is fixed per subtype, not per instance: MemberAdded(listOf("a")) and
     * MemberAdded(listOf("b")) both report "group.member_added", so it names the kind of change
     * and never tells one change from another.
     */
    val actionName: String

    // -- Lifecycle ----------------------------------------------------------

    /**
     * A group was created.
     *
     * @param name group name.
     * @param description optional group description.
     * @param settings initial group settings.
     */
    data class Created(
        val name: String,
        val description: String? = null,
        val settings: GroupStatusSettings = GroupStatusSettings(),
    ) : GroupStatusAction {
        /**
         * Declared in the class body rather than the constructor, so data-class equals, hashCode,
         * copy and toString ignore it; the same pattern holds in every subtype below.
         */
        override val actionName = ACTION_CREATED
    }

    // -- Member actions ------------------------------------------------------

    /**
     * One or more members were added to the group.
     *
     * @param userIds IDs of the newly added members.
     */
    data class MemberAdded(val userIds: List<String>) : GroupStatusAction {
        /**
         * No check is made on the list, so an empty list or repeated IDs are kept as given.
         */
        override val actionName = ACTION_MEMBER_ADDED
    }

    /**
     * A member left the group.
     *
     * @param userId ID of the departing member.
     */
    data class MemberLeft(val userId: String) : GroupStatusAction {
        override val actionName = ACTION_MEMBER_LEFT
    }

    /**
     * A member was removed from the group.
     *
     * @param userId ID of the removed member.
     */
    data class MemberRemoved(val userId: String) : GroupStatusAction {
        override val actionName = ACTION_MEMBER_REMOVED
    }

    /**
     * A member's role was changed.
     *
     * @param userId ID of the affected member.
     * @param role new role string.
     */
    data class MemberRoleChanged(
        val userId: String,
        val role: String,
    ) : GroupStatusAction {
        override val actionName = ACTION_MEMBER_ROLE_CHANGED
    }

    // -- Group property changes ----------------------------------------------

    /**
     * Group name was changed.
     *
     * @param name the new group name.
     */
    data class NameChanged(val name: String) : GroupStatusAction {
        override val actionName = ACTION_NAME_CHANGED
    }

    /**
     * Group description was changed.
     *
     * @param description the new description.
     */
    data class DescriptionChanged(val description: String) : GroupStatusAction {
        override val actionName = ACTION_DESCRIPTION_CHANGED
    }

    /**
     * Group avatar was changed.
     *
     * @param avatarUrl URL of the new avatar.
     */
    data class AvatarChanged(val avatarUrl: String) : GroupStatusAction {
        override val actionName = ACTION_AVATAR_CHANGED
    }

    /**
     * Group settings were changed.
     *
     * @param settings the updated settings.
     */
    data class SettingsUpdated(val settings: GroupStatusSettings) : GroupStatusAction {
        override val actionName = ACTION_SETTINGS_UPDATED
    }

    /**
     * Group ownership was transferred.
     *
     * @param newOwnerId ID of the new group owner.
     */
    data class OwnershipTransferred(val newOwnerId: String) : GroupStatusAction {
        override val actionName = ACTION_OWNERSHIP_TRANSFERRED
    }

    /**
     * These are compile-time constants, inlined where used, and every key shares the "group."
     * prefix followed by a snake_case verb phrase.
     */
    companion object {
        const val ACTION_CREATED = "group.created"
        const val ACTION_MEMBER_ADDED = "group.member_added"
        const val ACTION_MEMBER_LEFT = "group.member_left"
        const val ACTION_MEMBER_REMOVED = "group.member_removed"
        const val ACTION_MEMBER_ROLE_CHANGED = "group.member_role_changed"
        const val ACTION_NAME_CHANGED = "group.name_changed"
        const val ACTION_DESCRIPTION_CHANGED = "group.description_changed"
        const val ACTION_AVATAR_CHANGED = "group.avatar_changed"
        const val ACTION_SETTINGS_UPDATED = "group.settings_updated"
        const val ACTION_OWNERSHIP_TRANSFERRED = "group.ownership_transferred"

        // Wire message type codes
        const val WIRE_MESSAGE_TYPE_BODY = 1
        /**
         * No subtype refers to these integer codes; they are declared out of numeric order, with
         * the values 1 to 4 each used once.
         */
        const val WIRE_MESSAGE_TYPE_STATUS = 4
        const val WIRE_MESSAGE_TYPE_EDIT = 3
        const val WIRE_MESSAGE_TYPE_DELETE = 2
    }
}

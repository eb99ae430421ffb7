/*
 * Builds a state transformer that merges a group content update into one of three screen states.
 * The target picks the state type, and the function takes and returns Any, so the caller must pass
 * a state of the matching type.
 */
package app.groupchat

import app.groupedit.GroupEditState
import group.GroupSettingsState
import dataModel.GroupContentUpdate

/**
 * Applies a [GroupContentUpdate] to the chat state (target 0), the settings state (target 1)
 * or the edit state (any other target).
 */
class GroupContentUpdater(
    private val update: GroupContentUpdate,
    private val target: Int,
) : (Any) -> Any {
    /**
     * A state of the wrong type for the target throws ClassCastException, and a blank name keeps
     * the existing name in every branch.
     */
    override fun invoke(state: Any): Any =
        when (target) {
            0 -> {
                val chatState = state as GroupChatState
                // The URL changes only when avatarChanged is true, so a URL carried with
                // avatarChanged false is ignored.
                val avatarUrl = if (update.avatarChanged) update.avatarUrl else chatState.groupAvatarUrl
                // Unlike the other two branches, a blank description is stored as null here rather
                // than copied as given.
                chatState.copy(
                    groupName = update.name.takeIf { it.isNotBlank() } ?: chatState.groupName,
                    groupAvatarUrl = avatarUrl,
                    description = update.description.takeIf { it.isNotBlank() },
                    // A new avatar gets a fresh timestamp
                    avatarRefreshTimestamp = if (avatarUrl != chatState.groupAvatarUrl) {
                        // Example: an old URL "a" and a changed URL "b" get the current time,
                        // while a changed URL equal to "a" keeps the old timestamp.
                        System.currentTimeMillis()
                    } else {
                        chatState.avatarRefreshTimestamp
                    },
                )
            }
            1 -> {
                val settingsState = state as GroupSettingsState
                // Description is copied as given, blank included, and avatar follows the same
                // avatarChanged rule as the chat branch.
                settingsState.copy(
                    groupName = update.name.takeIf { it.isNotBlank() } ?: settingsState.groupName,
                    groupDescription = update.description,
                    avatarUrl = if (update.avatarChanged) update.avatarUrl else settingsState.avatarUrl,
                )
            }
            else -> {
                val editState = state as GroupEditState
                editState.copy(
                    name = update.name.takeIf { it.isNotBlank() } ?: editState.name,
                    description = update.description,
                )
            }
        }
}

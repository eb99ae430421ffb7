/*
 * Builds a state-update function that writes a group's resolved name and description into either
 * the chat state or the group info state, choosing the target by mode.
 */
package app.groupchat

import entity.response.GroupServiceEntity
import view.group.info.GroupInfoState

// mode 0 updates the chat state, any other mode the group info state.
class GroupCopyUpdater(
    private val group: GroupServiceEntity.Group?,
    private val fallbackName: String?,
    private val fallbackDescription: String?,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if mode 0 is paired with a state that is not
                // a ChatUiState.
                val current = state as ChatUiState
                return current.copy(
                    name = resolveName(),
                    description = resolveDescription(),
                    hasNext = ""
                )
            }
            else -> {
                val current = state as GroupInfoState
                return current.copy(
                    name = resolveName(),
                    description = resolveDescription(),
                    createdAt = ""
                )
            }
        }
    }

    // A missing or blank group name falls back to the given name.
    private fun resolveName(): String? = group?.name?.takeIf { it.isNotBlank() } ?: fallbackName

    /**
     * Unlike the name, a blank description is kept; only a null group or a null description takes
     * fallbackDescription.
     */
    private fun resolveDescription(): String? = group?.description ?: fallbackDescription
}

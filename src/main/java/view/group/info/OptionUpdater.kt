/*
 * Builds a state transform that stores the given permissions as editingPermissions on a
 * GroupInfoState copy and sets disallowEditingOptions from mode.
 */
package view.group.info

import view.group.GroupMemberPermissions

class OptionUpdater(val option: GroupMemberPermissions, val mode: Int) : Function1<GroupInfoState, GroupInfoState> {
    override fun invoke(it: GroupInfoState): GroupInfoState {
        // Only DISALLOW_OPTION (0) sets the flag; ALLOW_OPTION and any other value clear it, so
        // unknown modes act as allow.
        return when(mode) {
            DISALLOW_OPTION -> {
                it.copy(
                    disallowEditingOptions = true,
                    editingPermissions = option
                )
            }

            else -> {
                it.copy(
                    disallowEditingOptions = false,
                    editingPermissions = option
                )
            }
        }
    }

    companion object {
        const val DISALLOW_OPTION = 0
        const val ALLOW_OPTION = 1
    }
}

/*
 * Builds a state-update function that opens the call dialog for a chosen group member with a given
 * call type, in whichever of three screen states mode picks.
 */
package app.groupchat

import dataModel.CallType
import app.group.members.GroupMemberItem
import app.group.members.ListMembersGroupState
import view.group.info.GroupInfoState

// mode 0 updates the chat state, 1 the group info state, any other mode the members list state.
class CallTypeUpdater(
    private val content: GroupMemberItem,
    private val source: CallType,
    private val mode: Int
) : (Any?) -> Any? {
    /**
     * Every branch sets the same three fields, and the cast throws ClassCastException when the
     * state does not match the mode; for example, mode 2 needs a ListMembersGroupState.
     */
    override fun invoke(state: Any?): Any? {
        when (mode) {
            0 -> {
                return (state as ChatUiState).copy(
                    callMember = content,
                    isCallDialogVisible = true,
                    callType = source
                )
            }
            1 -> {
                return (state as GroupInfoState).copy(
                    callMember = content,
                    isCallDialogVisible = true,
                    callType = source
                )
            }
            else -> {
                return (state as ListMembersGroupState).copy(
                    callMember = content,
                    isCallDialogVisible = true,
                    callType = source
                )
            }
        }
    }
}

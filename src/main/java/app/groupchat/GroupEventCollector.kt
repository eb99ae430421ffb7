/*
 * Routes values from several flows into GroupChatViewModel state, with the constructor's kind
 * choosing how each value is read and which reducer or refresh runs. Kinds 1, 3, 4 and 5 cast the
 * value to String only as a type check and ignore its content, so any other type throws
 * ClassCastException.
 */
package app.groupchat

import app.chat.PlaybackStateReducer
import app.chats.GlobalZalveRioState
import app.groupinfo.MemberCountReducer
import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate
import kotlinx.coroutines.flow.FlowCollector
import view.group.GroupAccessRules

class GroupEventCollector(private val owner: GroupChatViewModel, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> owner.updateState(PlaybackStateReducer(value as GlobalZalveRioState, 1))
            1 -> {
                value as String
                owner.updateState(GroupStateReducer(9))
            }
            2 -> owner.updateState(ContentUpdateReducer(value as GroupContentUpdate, 0))
            3 -> {
                value as String
                // Member count, text and flag are loaded first, so resolveGroupState runs against
                // state that already holds them.
                val memberCount = owner.groupRepository.getMemberCount(owner.groupId)
                val text = owner.loadGroupText()
                val flag = owner.loadGroupFlag()
                owner.updateState(MemberCountReducer(memberCount, flag, text))
                owner.resolveGroupState()
            }
            4 -> {
                value as String
                owner.updateState(GroupStateReducer(10))
                owner.resolveGroupState()
            }
            5 -> {
                value as String
                owner.updateState(GroupStateReducer(11))
            }
            else -> {
                // Any kind outside 0 to 5 expects a GroupSettingsUpdate and passes its access
                // rules to resolveRole.
                val p = GroupAccessRules.fromUpdate(value as GroupSettingsUpdate)
                owner.resolveRole(p, null, null)
            }
        }
    }
}

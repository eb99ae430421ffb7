/*
 * Adapts UI callbacks into GroupInfoViewModel events, with kind choosing which callback this
 * instance serves. Most branches cast the argument, wrap it in an event and return whatever
 * vm.onEvent returns. Kind 0 instead ranks a member by role and does not touch the view model.
 */
package view.group.info

import app.compose.wrappers.FirstOption
import app.compose.wrappers.OptionKey
import app.compose.wrappers.SecondOption
import app.compose.wrappers.ThirdOption
import app.group.members.GroupMemberItem
import entity.response.GroupServiceEntity

class ActionDispatcher(val vm: GroupInfoViewModel, val kind: Int) : (Any?) -> Any? {

    override fun invoke(args: Any?): Any? {
        when (this.kind) {
            0 -> {
                val pair = args as Pair<*, *>
                val item = pair.second as GroupMemberItem
                // ADMIN gives 0, MEMBER gives 1, and OWNER and MODERATOR share 2; only the pair's
                // second element is read.
                return when (item.role) {
                    GroupServiceEntity.MemberRole.ADMIN -> 0
                    GroupServiceEntity.MemberRole.MEMBER -> 1
                    GroupServiceEntity.MemberRole.OWNER, GroupServiceEntity.MemberRole.MODERATOR -> 2
                }
            }
            1 -> {
                val token = args as String
                return this.vm.onEvent(FieldEditorDraftChanged(token))
            }
            2 -> {
                val token = args as String
                return this.vm.onEvent(GroupViewModel2(token))
            }
            // Kinds 3 and 4 send the same event type, each built from the string received.
            3 -> {
                val id = args as String
                return this.vm.onEvent(ChatIdEvent(id))
            }
            4 -> {
                val eventId = args as String
                return this.vm.onEvent(ChatIdEvent(eventId))
            }
            5 -> {
                val groupId = args as String
                return this.vm.onEvent(ChatLockEvent2(groupId))
            }
            6 -> {
                val key = args as OptionKey
                // An OptionKey other than these three throws NoWhenBranchMatchedException.
                return when (key) {
                    FirstOption -> this.vm.onEvent(AttachmentWriteAction)
                    SecondOption -> this.vm.onEvent(AppState)
                    ThirdOption -> this.vm.onEvent(ChatLockStepAction)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // The string is only type-checked; the event sent is the same object whatever its
                // value.
                args as String
                return this.vm.onEvent(BoundLambda)
            }
        }
    }
}

/*
 * Hands a GroupMembersSaveJob for the group and its new member list to the repository's
 * databaseManager runner.
 */
package app.chat.sync

import dataModel.GroupMember

class GroupMembersJob(
    private val repository: ChatDataHolder,
    private val groupId: String,
    private val members: ArrayList<GroupMember>
){
    suspend operator fun invoke(){
        repository.databaseManager.withDatabase(GroupMembersSaveJob(groupId,members))
    }
}

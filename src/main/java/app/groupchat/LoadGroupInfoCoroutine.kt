/*
 * Loads the group name and member count, merging them into state only if either is present, then
 * always applies the repository's group info through GroupInfoReducer.
 */
package app.groupchat

import app.groupinfo.GroupInfoReducer
import dataModel.GroupInfo

private suspend fun GroupChatViewModel.loadGroupInfoCoroutine() {
    val groupName = loadGroupName()
    val memberCount = groupRepository.getMemberCount(chatId)
    if (groupName.isNotBlank() || memberCount > 0) {
        val countUpdate = DeferredAction(groupName, memberCount, 0)
        updateState(countUpdate)
    }
    val groupInfo: GroupInfo = groupRepository.getGroupInfo(chatId)
    val infoUpdate = GroupInfoReducer(groupInfo, 13)
    updateState(infoUpdate)

}

/*
 * Sends one add-member request with a group ID and a list of user IDs through a newly created
 * stub. It maps the reply into a result that keeps added user IDs apart from skipped ones.
 */
package app.group

import entity.response.GroupServiceEntity
import group.v1.AddMemberRequest

class AddMemberAction(
    private val groupId: String,
    private val userIds: List<String>,
    private val controller: GroupServiceRepository,
) {

    suspend fun execute(): GroupServiceEntity.AddMemberResult {
        val request = AddMemberRequest.newBuilder()
            .setGroupId(groupId)
            .addAllUserIds(userIds)
            .build()
        val response = controller.createStub().addMember(request)
        return GroupServiceEntity.AddMemberResult(
            addedUserIds = response.addedUserIdsList,
            skippedUserIds = response.skippedUserIdsList,
        )
    }
}

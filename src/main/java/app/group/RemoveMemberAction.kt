/*
 * Sends a remove request naming one user in one group through a newly created stub. Nothing from
 * the reply is read.
 */
package app.group

import group.v1.RemoveMemberRequest

class RemoveMemberAction(
    private val groupId: String,
    private val userId: String,
    private val controller: GroupServiceRepository,
) {

    suspend fun execute() {
        val request = RemoveMemberRequest.newBuilder()
            .setGroupId(groupId)
            .setUserId(userId)
            .build()
        controller.createStub().removeMember(request)
    }
}

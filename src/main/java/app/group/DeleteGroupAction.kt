/*
 * Sends a delete request for one group ID through a newly created stub. Nothing from the reply is
 * used.
 */
package app.group

import group.v1.DeleteGroupRequest

class DeleteGroupAction(
    private val groupId: String,
    private val controller: GroupServiceRepository,
) {

    suspend fun execute() {
        val request = DeleteGroupRequest.newBuilder()
            .setGroupId(groupId)
            .build()
        controller.createStub().deleteGroup(request)
    }
}

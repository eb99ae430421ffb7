/*
 * Sends an exit request for one group ID through a newly created stub. The reply is not read.
 */
package app.group

import group.v1.ExitGroupRequest

class ExitGroupAction(
    private val groupId: String,
    private val controller: GroupServiceRepository,
) {

    suspend fun execute() {
        val request = ExitGroupRequest.newBuilder()
            .setGroupId(groupId)
            .build()
        controller.createStub().exitGroup(request)
    }
}

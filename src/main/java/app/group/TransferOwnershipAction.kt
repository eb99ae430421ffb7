/*
 * Sends one request moving ownership of a group to newOwnerId through a fresh repository stub. The
 * response is discarded, so only errors thrown by the stub call reach the caller.
 */
package app.group

import group.v1.GroupServiceGrpcKt
import group.v1.TransferOwnershipRequest

class TransferOwnershipAction(
    private val groupId: String,
    private val newOwnerId: String,
    private val repository: GroupServiceRepository
) {
    suspend operator fun invoke() {
        val request = TransferOwnershipRequest.newBuilder()
            .setGroupId(groupId)
            .setNewOwnerId(newOwnerId)
            .build()
        repository.createStub().transferOwnership(request)
    }
}

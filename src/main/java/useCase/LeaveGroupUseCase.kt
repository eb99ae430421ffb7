/*
 * Declares leaving a group by id, with local data deleted by default, and reports the outcome as
 * ResultState<Unit> instead of throwing.
 */
package useCase

import entity.ResultState

interface LeaveGroupUseCase {
    /**
     * Leave the specified group.
     * @param groupId The group ID to leave
     * @param deleteLocally If true, delete all group data locally after leaving (default: true)
     * @return ResultState indicating success or failure
     */
    suspend operator fun invoke(groupId: String, deleteLocally: Boolean = true): ResultState<Unit>
}

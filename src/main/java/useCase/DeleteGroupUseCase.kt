/*
 * Contract for deleting a group by its id, returning a Unit result or an error.
 */
package useCase

import entity.ResultState

interface DeleteGroupUseCase {
    suspend operator fun invoke(groupId: String): ResultState<Unit>
}

/*
 * Contract for deleting a group by its id; no result is returned.
 */
package useCase

interface DeleteGroupUseCase {
    suspend operator fun invoke(groupId: String)
}

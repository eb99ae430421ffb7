/*
 * Declares a suspending migration call; a failed sync is only logged, so it returns nothing.
 */
package useCase

interface MigratePendingFolderContactsUseCase {
    suspend operator fun invoke()
}

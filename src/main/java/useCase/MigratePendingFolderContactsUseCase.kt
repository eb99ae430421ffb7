/*
 * Declares a suspending migration call whose success carries an Int.
 */
package useCase

import entity.ResultState

interface MigratePendingFolderContactsUseCase {
    suspend operator fun invoke(): ResultState<Int>
}

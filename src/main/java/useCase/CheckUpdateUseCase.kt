/*
 * Passes the given version number to the user repository's update check and returns its result.
 */
package useCase

import repository.UserRepository

class CheckUpdateUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(currentVersion: Int) =
        userRepository.checkUpdate(currentVersion)
}

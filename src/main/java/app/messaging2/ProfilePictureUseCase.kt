package app.messaging2

import repository.ProfilePictureRepository

/**
 * Removes the signed-in user's profile picture through the repository.
 */
class ProfilePictureUseCase(private val profilePictureRepository: ProfilePictureRepository) {
    suspend operator fun invoke() = profilePictureRepository.deleteProfilePicture()
}

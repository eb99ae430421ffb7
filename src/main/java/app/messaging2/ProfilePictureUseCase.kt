package app.messaging2

import repository.ProfilePictureRepository

/**
 * Holds only the repository and declares no members.
 */
class ProfilePictureUseCase(private val profilePictureRepository: ProfilePictureRepository)

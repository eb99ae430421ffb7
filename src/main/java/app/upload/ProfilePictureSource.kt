/*
 * Holds a ProfilePictureRepository and declares no members of its own.
 */
package app.upload

import repository.ProfilePictureRepository

class ProfilePictureSource(
    private val profilePictureRepository: ProfilePictureRepository
)

/*
 * Contract for uploading, reading and deleting a user's profile picture, with every result wrapped
 * in ResultState.
 */
package repository

import entity.ResultState

interface ProfilePictureRepository {
    suspend fun uploadProfilePicture(contentType: String, bytes: ByteArray): ResultState<Unit>
    suspend fun getProfilePictureUrl(userId: String): ResultState<String?>
    suspend fun deleteProfilePicture(): ResultState<Unit>
}

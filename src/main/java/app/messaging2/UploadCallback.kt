package app.messaging2

import entity.ResultState

/**
 * Uploads a profile picture from a local file (ProfilePictureUploader: compressed, then sent with
 * its media type).
 */
interface UploadCallback {
    suspend fun prepareAndUpload(path: String, mediaType: String): ResultState<*>
}

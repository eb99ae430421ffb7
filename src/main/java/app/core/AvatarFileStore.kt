package app.core

import co.touchlab.kermit.Logger
import java.io.File
import java.io.FileOutputStream

class AvatarFileStore(private val fileUtils: FileUtils) : ProfileAvatarStore {

    /**
     * Saves profile picture bytes for a given user ID.
     * Returns the absolute path on success, or null on failure.
     */
    override fun saveProfileAvatar(userId: String, bytes: ByteArray): String? {
        // Empty bytes are rejected, so a saved avatar always has length > 0, which
        // getProfileAvatarPath relies on.
        if (userId.isBlank() || bytes.isEmpty()) return null
        return try {
            // There is one file per sanitized user id, and saving again overwrites it.
            val file = File(fileUtils.getAvatarDir(), fileUtils.sanitizeFileName(userId))
            FileOutputStream(file).use { fos ->
                fos.write(bytes)
                fos.flush()
            }
            file.absolutePath
        } catch (e: Exception) {
            Logger.e("FileUtils: saveProfileAvatar failed for $userId — ${e.message}")
            null
        }
    }

    /**
     * Returns the local absolute path for a saved profile picture, or null if not found.
     */
    override fun getProfileAvatarPath(userId: String): String? {
        if (userId.isBlank()) return null
        val file = File(fileUtils.getAvatarDir(), fileUtils.sanitizeFileName(userId))
        // A zero-length file counts as not found.
        return if (file.isFile && file.length() > 0) file.absolutePath else null
    }

    /**
     * Deletes the stored avatar for a given user ID.
     */
    override fun deleteProfileAvatar(userId: String): Boolean {
        if (userId.isBlank()) return false
        return try {
            val file = File(fileUtils.getAvatarDir(), fileUtils.sanitizeFileName(userId))
            // A file that is already absent counts as deleted.
            !file.exists() || file.delete()
        } catch (e: Exception) {
            Logger.e("FileUtils: deleteProfileAvatar failed for $userId — ${e.message}")
            false
        }
    }

    /**
     * Deletes ALL cached profile avatars.
     */
    override fun clearAllProfileAvatars(): Boolean {
        return try {
            val avatarDir = File(fileUtils.context.filesDir, "profile_avatars")
            // listFiles is null when the directory does not exist, which still returns true.
            // Subdirectories are skipped.
            avatarDir.listFiles()?.forEach { if (it.isFile) it.delete() }
            true
        } catch (e: Exception) {
            Logger.e("FileUtils: clearAllProfileAvatars failed — ${e.message}")
            false
        }
    }
}

package app.core

/** Profile pictures kept on this device, one file per user id. */
interface ProfileAvatarStore {
    /** The saved file's path, or null when nothing was saved. */
    fun saveProfileAvatar(userId: String, bytes: ByteArray): String?

    /** The saved picture's path, or null when there is none. */
    fun getProfileAvatarPath(userId: String): String?

    fun deleteProfileAvatar(userId: String): Boolean

    fun clearAllProfileAvatars(): Boolean
}

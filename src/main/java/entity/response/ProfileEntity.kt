/*
 * Models profile response data as a sealed hierarchy, so a `when` over ProfileEntity must cover
 * the profile and its notification, privacy and personalization settings. Only Profile derives
 * values, and its fallbacks end at the username and then an empty string.
 */
package entity.response

sealed class ProfileEntity {

    data class Profile(
        val displayName: String?,
        val firstName: String?,
        val lastName: String?,
        val username: String?,
        val bio: String?,
        val email: String? = null,
        val profilePictureId: String?,
        val birthDate: String?,
        val createdAt: String?,
        val updatedAt: String?,
        val isBlocked: Boolean = false
    ) : ProfileEntity() {

        /**
         * A null or blank display name falls back to username, then "", so this is never null;
         * displayName " " with username "ann" gives "ann".
         */
        val displayNameOrUsername: String
            get() = displayName?.takeIf { !it.isBlank() } ?: username ?: ""

        val fullName: String
            get() {
                val parts = mutableListOf<String>()
                if (!firstName.isNullOrBlank()) parts.add(firstName)
                if (!lastName.isNullOrBlank()) parts.add(lastName)
                // Blank names are skipped; firstName "Ann" and lastName null give "Ann", and both
                // blank give username or "".
                return if (parts.isEmpty()) username ?: "" else parts.joinToString(" ")
            }

        /**
         * An id of only whitespace counts as no picture.
         */
        val hasProfilePicture: Boolean
            get() = !profilePictureId.isNullOrBlank()
    }

    data class NotificationSettings(
        val pushNotificationsEnabled: Boolean?,
        val showPreview: Boolean?,
        val muteAllChats: Boolean?,
        val muteGroupChats: Boolean?,
        val mutePrivateChats: Boolean?,
        val doNotDisturbMode: Boolean?
    ) : ProfileEntity()

    data class PrivacySettings(
        val lastSeenVisibility: String?,
        val profilePhotoVisibility: String?,
        val statusVisibility: String?,
        val readReceiptsEnabled: Boolean?,
        val callsVisibility: String?,
        val groupsVisibility: String?,
        val twoStepVerificationPinEnabled: Boolean?
    ) : ProfileEntity()

    data class PersonalizeSettings(
        val language: String?,
        val theme: String?,
        val fontSize: String?,
        val messageTextSize: String?
    ) : ProfileEntity()
}

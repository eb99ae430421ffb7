package dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed so that, when a value is encoded through the UserRequest type, kotlinx.serialization adds
 * a class discriminator naming the subclass; encoding a subclass through its own type adds none.
 */
@Serializable
sealed class UserRequest {
    /**
     * No property here or in the subclasses below has a default value, so the default Json
     * configuration requires every key to be present in the input, though any value may be null.
     */
    @Serializable
    data class UpdateUserInfoRequestBody(
        val displayName: String?,
        val bio: String?,
        val birthDate: String?
    ) : UserRequest()

    @Serializable
    data class UpdateNameRequestBody(
        val firstName: String?,
        val lastName: String?,
    ) : UserRequest()

    @Serializable
    data class UpdateProfilePictureRequestBody(
        val profilePictureId: String?
    ) : UserRequest()

    @Serializable
    data class UpdateBioRequestBody(
        val bio: String?
    ) : UserRequest()

    /**
     * The JSON key is "username" while the Kotlin property stays userName, so renaming the
     * property leaves the wire format unchanged.
     */
    @Serializable
    data class ChangeUserNameRequestBody(
        @SerialName("username")
        val userName: String?
    ) : UserRequest()

    @Serializable
    data class UpdatePrivacySettingsBody(
        val lastSeenVisibility: String?,
        val profilePhotoVisibility: String?,
        val statusVisibility: String?,
        val readReceiptsEnabled: Boolean?,
        val callsVisibility: String?,
        val groupsVisibility: String?,
        val twoStepVerificationPinEnabled: Boolean?
    ) : UserRequest()

    @Serializable
    data class UpdateNotificationSettingsBody(
        val pushNotificationsEnabled: Boolean?,
        val showPreview: Boolean?,
        val muteAllChats: Boolean?,
        val muteGroupChats: Boolean?,
        val mutePrivateChats: Boolean?
    ) : UserRequest()

    @Serializable
    data class UpdatePersonalizeSettingsBody(
        val language: String?,
        val theme: String?,
        val fontSize: String?,
        val messageTextSize: String?
    ) : UserRequest()
}

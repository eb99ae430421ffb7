/*
 * Defines the serializable response shapes for a user's profile and for its notification,
 * personalization and privacy settings, all grouped under one sealed parent. Every property is
 * nullable and has a default, so a payload that omits any key still decodes.
 */
package dto.response

import kotlinx.serialization.Serializable

/**
 * When a value is encoded through the ProfileDto type rather than a concrete subclass,
 * kotlinx.serialization adds a type discriminator naming the subclass.
 */
@Serializable
sealed class ProfileDto {
    /**
     * Each flag defaults to null, so an absent key stays distinguishable from an explicit false.
     */
    @Serializable
    data class NotificationSettingsResponse(
        val pushNotificationsEnabled: Boolean? = null,
        val showPreview: Boolean? = null,
        val muteAllChats: Boolean? = null,
        val muteGroupChats: Boolean? = null,
        val mutePrivateChats: Boolean? = null,
        val doNotDisturbMode: Boolean? = null
    ) : ProfileDto()

    @Serializable
    data class PersonalizeSettingsResponse(
        val language: String? = null,
        val theme: String? = null,
        val fontSize: String? = null,
        val messageTextSize: String? = null
    ) : ProfileDto()

    @Serializable
    data class PrivacySettingsResponse(
        val lastSeenVisibility: String? = null,
        val profilePhotoVisibility: String? = null,
        val statusVisibility: String? = null,
        val readReceiptsEnabled: Boolean? = null,
        val callsVisibility: String? = null,
        val groupsVisibility: String? = null,
        val twoStepVerificationPinEnabled: Boolean? = null
    ) : ProfileDto()

    /**
     * The text fields default to an empty string, while email, the dates and block default to
     * null. A missing displayName therefore decodes as "", but an explicit JSON null still yields
     * null.
     */
    @Serializable
    data class ProfileResponse(
        val displayName: String? = "",
        val firstName: String? = "",
        val lastName: String? = "",
        val username: String? = "",
        val bio: String? = "",
        val email: String? = null,
        val profilePictureId: String? = "",
        val birthDate: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val block: Boolean? = null
    ) : ProfileDto()
}

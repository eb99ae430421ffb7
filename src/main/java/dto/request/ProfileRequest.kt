/*
 * Groups the profile request bodies as serializable subclasses of one sealed type, with every
 * field nullable.
 */
package dto.request

import kotlinx.serialization.Serializable

/**
 * When encoded or decoded as ProfileRequest, a body carries a class discriminator naming its
 * subclass.
 */
@Serializable
sealed class ProfileRequest{
    @Serializable
    data class SurveyBody(
        val message: String?
    ) : ProfileRequest()

    @Serializable
    data class TerminateSessionBody(
        val sessionId: String?
    ) : ProfileRequest()

    @Serializable
    data class ChangePasswordBody(
        val oldPassword: String?,
        val newPassword: String?
    ) : ProfileRequest()
}

package dto.request

import kotlinx.serialization.Serializable

/**
 * Upload Signal Protocol public keys
 */
@Serializable
data class UploadSignalKeysRequest(
    val registrationId: Int,
    val identityPublicKey: String,
    val signedPreKey: SignedPreKeyDto,
    val oneTimePreKeys: List<OneTimePreKeyDto>,
    // Device metadata
    val os: String? = null,
    val osVersion: String? = null,
    val appVersion: String? = null,
    val screenResolution: String? = null,
)

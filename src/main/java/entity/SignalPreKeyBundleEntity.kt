/*
 * Bundles registration id, identity key, signed prekey and one-time prekeys, with optional client
 * details defaulting to null.
 */
package entity

data class SignalPreKeyBundleEntity(
    val registrationId : Int,
    val identityPublicKey : String,
    val signedPreKey : SignedPreKeyEntity,
    val oneTimePreKeys : List<OneTimePreKeyEntity>,
    val os : String? = null,
    val osVersion: String? = null,
    val appVersion: String? = null,
    val screenResolution: String? = null,
)

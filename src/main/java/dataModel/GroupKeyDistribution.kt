/*
 * Immutable record carrying one Base64 skdm payload for a single recipient device.
 */
package dataModel

data class GroupKeyDistribution(
    val recipientUserId: String,
    val recipientDeviceId: String,
    val skdmBase64: String
)

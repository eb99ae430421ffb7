package dataModel

/**
 * One sender device's sender key distribution message (SKDM) for a group.
 */
data class GroupSkdmEntry(
    val groupId: String,
    val senderUserId: String,
    val senderDeviceId: String,
    val epoch: Long,
    val skdmBase64: String,       // Base64-encoded SKDM
)

package dataModel

/** Metadata for a group's sender key. */
data class GroupSenderKeyMeta(
    val groupId: String,
    val epoch: Long,
    val distributionId: String,
    /** Base64-encoded SKDM for this epoch. */
    val skdmBase64: String = ""
)

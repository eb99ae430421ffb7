package dataModel

/** Per-recipient delivery/read snapshot. */
data class GroupMessageReceipt(
    val userId: String,
    val deliveredAtMs: Long = 0L,
    val readAtMs: Long = 0L,
)

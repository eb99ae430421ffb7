package app.contacts2

/** One Quantum-published raw contact as read from CP2. */
data class PublishedRaw(
    val rawContactId: Long,
    val phoneNumber: String,
    val userId: String?,
    val directChatId: String,
    val displayName: String,
    val profileDataId: Long?,
    val nameDataId: Long?,
)

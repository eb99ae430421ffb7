package app.contacts

/**
 * Immutable snapshot of one of this app's published raw contacts.
 */
internal data class PublishedRaw(
    val rawContactId: Long,
    val phoneNumber: String,
    val userId: String?,
    val directChatId: String,
    val displayName: String,
    val profileDataId: Long?,
    val nameDataId: Long?
)

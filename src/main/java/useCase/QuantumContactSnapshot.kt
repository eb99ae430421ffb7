package useCase

/**
 * Subset of the full `Contact` model: phone number, optional user id,
 * direct chat id and display name.
 */
data class QuantumContactSnapshot(
    val phoneNumber: String,
    val userId: String?,
    val directChatId: String,
    val displayName: String,
)

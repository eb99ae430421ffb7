package ui.messageinfo

/**
 * Load status of the message-info screen: a load in progress, or the last load failed.
 */
data class MessageInfo(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)

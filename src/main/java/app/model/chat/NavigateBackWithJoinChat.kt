package app.model.chat

import app.screen.NavigationRequest

/**
 * Navigate back and join chat.
 */
data class NavigateBackWithJoinChat(
    val chatId: String,
    val userId: String
) : NavigationRequest

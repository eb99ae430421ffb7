package userprofile

import app.base.UiEvent

/** Navigate back and trigger join chat. */
data class NavigateBackWithJoinChat(val chatId: String, val userId: String) : UiEvent

package app.chat

/** How the chat's wallpaper is drawn: its image, blur, dimming and offset. */
data class ChatBackgroundStyle(
    val uri: String?,
    val isBlurred: Boolean,
    val blur: Float,
    val dim: Float,
    val offsetX: Float,
    val offsetY: Float,
)

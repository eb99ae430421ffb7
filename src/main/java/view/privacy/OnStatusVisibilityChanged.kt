package view.privacy

/** Emitted when the user selects a different Status visibility. */
data class OnStatusVisibilityChanged(
    val visibility: String,
) : PinChangeEvent

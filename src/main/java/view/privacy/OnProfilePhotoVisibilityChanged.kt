package view.privacy

/** Emitted when the user selects a different Profile Photo visibility. */
data class OnProfilePhotoVisibilityChanged(
    val visibility: String,
) : PinChangeEvent

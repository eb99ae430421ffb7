package app.base

/** Event asking the screen to hide the software keyboard; it touches neither navigation nor messages. */
data object HideKeyboard : StatefulComponent

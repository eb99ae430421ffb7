package app.notify

/** How the screen is kept awake: not at all, fully on, or on but allowed to dim. */
enum class VisibilityMode {
    Off,
    KeepOn,
    KeepOnAllowDim,
}

package app.incomingcall

/** A system setting that can keep the incoming-call screen from showing, in the order they are checked. */
enum class AccessIssue {
    FULL_SCREEN_INTENT,
    BATTERY_OPTIMIZATION,
    XIAOMI_LOCK_SCREEN_AND_POPUP,
    XIAOMI_AUTOSTART,
    OEM_BACKGROUND_AUTOSTART
}

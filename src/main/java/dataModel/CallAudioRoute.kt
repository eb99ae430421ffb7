package dataModel

/**
 * The three outputs a call's audio can be routed to.
 */
enum class CallAudioRoute {
    SPEAKER,
    EARPIECE,
    BLUETOOTH,
}

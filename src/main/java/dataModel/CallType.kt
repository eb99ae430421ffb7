package dataModel

/** Media of a call; the name is what the socket (callType) and the calls table carry. */
enum class CallType {
    AUDIO,
    VIDEO
}

package dataModel

/** Outcome of a call in the call history; the name is what the calls table stores. */
enum class CallStatus {
    COMPLETED,
    MISSED,
    REJECTED
}

/*
 * Marks whether the local side answered or started the call.
 */
package dataModel

/**
 * Call direction
 */
enum class CallDirection {
    INCOMING,    // Call answerer
    OUTGOING     // Call initiator
}

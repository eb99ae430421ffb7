/*
 * Reasons CallTimeoutController reports: UNREACHABLE for a caller stuck initiating, NO_ANSWER for
 * ringing.
 */
package repository.call

internal enum class CallTimeoutReason {
    UNREACHABLE,
    NO_ANSWER
}

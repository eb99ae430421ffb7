/*
 * Three boolean flags describing an ICE restart result, all false by default.
 */
package dataModel

data class CallIceRestartOutcome(
    val recovered: Boolean = false,
    val needsFullReconnect: Boolean = false,
    val transportsGone: Boolean = false,
)

/*
 * Result flags of an ICE restart attempt, each defaulting to false.
 */
package zendanex.transport

data class IceRestartOutcome(
    val recovered: Boolean = false,
    val needsFullReconnect: Boolean = false,
    val transportsGone: Boolean = false,
)

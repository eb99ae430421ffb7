/*
 * Immutable record of one cached outgoing send: its kind, receiver and wire JSON.
 */
package app.socket

data class Entry(
    val kind: CachedSendType,
    val receiverUserId: String,
    val wireJson: String,
)

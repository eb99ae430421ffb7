/*
 * Pairs a list of messages with the set of plaintext-ready IDs.
 */
package app.socket

internal data class PendingHomePreview(val messages: List<Any?>, val plaintextReadyIds: Set<Any?>)

/*
 * Builds a message ID by prefixing the call ID with a fixed tag.
 */
package dataModel

fun callLogMessageId(callId: String): String = "call_log_$callId"

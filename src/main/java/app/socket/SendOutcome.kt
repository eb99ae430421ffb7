/*
 * What became of one outbound queue entry: sent to the server, deferred for a later pass, failed
 * or completed without the server.
 */
package app.socket

enum class SendOutcome { SENT, DEFERRED, FAILED_LOCALLY, COMPLETED_LOCALLY }

/*
 * RefreshResult variant holding an optional error code and HTTP status.
 */
package app.token

data class TerminalFailure(val code: String?, val httpStatus: Int?) : RefreshResult

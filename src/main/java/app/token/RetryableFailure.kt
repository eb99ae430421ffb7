/*
 * RefreshResult variant with an error code, optional HTTP status and retry delay.
 */
package app.token

data class RetryableFailure(val code: String?, val httpStatus: Int? = null, val retryAfterSeconds: Long? = null) : RefreshResult

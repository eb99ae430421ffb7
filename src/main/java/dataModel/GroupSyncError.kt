/*
 * Reports a failed sync request as a code tied to the request's id.
 */
package dataModel

data class GroupSyncError(
    val requestId: String,
    val code: String,
)

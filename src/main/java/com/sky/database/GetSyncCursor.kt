/*
 * Wraps one nullable syncCursor string, so callers must handle its absence.
 */
package com.sky.database

data class GetSyncCursor(
    val syncCursor: String?,
)

/*
 * Wraps a single total count, which may be null.
 */
package entity

data class HeaderEntity(
    val totalCount: Int?
)

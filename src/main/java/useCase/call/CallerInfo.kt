/*
 * Holds the display name and optional avatar for a caller.
 */
package useCase.call

data class CallerInfo(
    val name: String,
    val avatar: String?
)

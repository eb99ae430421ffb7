/*
 * Pairs a possibly null avatar image address with its isDirectImageAddress flag.
 */
package view.group.info

data class GroupAvatarAddress(
    val isDirectImageAddress: Boolean,
    val imageAddress: String?
)

/*
 * Pairs an optional image address with a flag telling whether it is direct.
 */
package app.model.newgroup

data class GroupAvatarAddress(
    val isDirectImageAddress: Boolean,
    val imageAddress: String?,
)

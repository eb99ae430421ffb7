/*
 * Immutable key pairing a sender device with an epoch; data-class equality compares both fields.
 */
package dataModel

data class GroupKeyQuery(
    val senderDeviceId: String,
    val epoch: Long
)

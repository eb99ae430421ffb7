/*
 * One user id paired with one device id; data-class equality compares both.
 */
package dataModel

data class GroupDevice(
    val userId: String,
    val deviceId: String
)

/*
 * Immutable pair of a contact's display name and mobile number, compared by value.
 */
package dataModel

data class DeviceContact(
    val displayName: String,
    val mobileNumber: String
)

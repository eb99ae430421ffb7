/*
 * Groups quantumContacts with device contacts offered for invitation, as two separate lists.
 */
package dataModel

data class SelectableContacts(
    val quantumContacts: List<Contact>,
    val inviteContacts: List<DeviceContact>,
)

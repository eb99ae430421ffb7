/*
 * Wraps a device contact tapped for invite as a contact action.
 */
package view.newChat

import dataModel.DeviceContact

internal data class OnClickInviteContact(val contact: DeviceContact) : ContactAction

/*
 * Intent sent when a contact row is tapped, carrying that contact.
 */
package ui.newgroup

import dataModel.Contact

data class OnClickContact(val contact: Contact) : NewGroupIntent

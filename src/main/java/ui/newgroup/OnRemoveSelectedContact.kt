/*
 * Intent to drop a contact from the selected header row.
 */
package ui.newgroup

import dataModel.Contact

data class OnRemoveSelectedContact(val contact: Contact) : NewGroupIntent

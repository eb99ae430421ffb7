/*
 * Wraps the tapped contact as an action for the contact handler.
 */
package view.newChat

import dataModel.Contact

internal data class OnClickContact(val contact: Contact) : ContactAction

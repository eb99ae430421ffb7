/*
 * Intent that carries the contact the user tapped in the forward list.
 */
package app.chat.contacts

import dataModel.Contact

data class OnClickContact(val contact: Contact) : ForwardIntent

/*
 * Chat event raised by a long click, carrying the clicked contact.
 */
package view.newChat

import dataModel.Contact

data class OnLongClickContact(val contact: Contact) : NewChatEvent

/*
 * Event carrying a new phone number, dropped while the number isn't editable.
 */
package view.newContact

import app.contact.NewContactEvent

data class OnPhoneNumberChanged(val phoneNumber: String) : NewContactEvent

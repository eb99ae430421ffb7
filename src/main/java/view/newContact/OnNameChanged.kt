/*
 * Event carrying a new name, copied into the state's name.
 */
package view.newContact

import app.contact.NewContactEvent

data class OnNameChanged(val name: String) : NewContactEvent

/*
 * Action carrying the contact whose voice call button was clicked.
 */
package app.selectcontact

import dataModel.Contact

data class OnClickVoiceCall(val contact: Contact) : SelectContactAction

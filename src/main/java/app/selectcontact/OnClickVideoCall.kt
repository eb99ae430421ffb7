/*
 * Action carrying the contact whose video call button was clicked.
 */
package app.selectcontact

import dataModel.Contact

data class OnClickVideoCall(val contact: Contact) : SelectContactAction

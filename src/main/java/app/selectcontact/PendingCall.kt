package app.selectcontact

import dataModel.CallType
import dataModel.Contact

/**
 * A call of the given type to a contact, held in the state as pending.
 */
data class PendingCall(
    val contact: Contact,
    val callType: CallType
)
